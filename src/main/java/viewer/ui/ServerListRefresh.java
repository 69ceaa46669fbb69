/*
 * Coroutine block with three modes, chosen by kind, that work on two shared states whose value
 * types change with the mode. Kind 0 sets hasStarted to true when the serversReady flag is clear.
 * Kind 1 reads a list of PlaybackServerTree from serversReady and adds a key for each server to
 * the set in hasStarted. Any other kind clears both states to null. q copies the kind into a new
 * instance, and i runs that instance.
 */
package viewer.ui;

import androidx.compose.runtime.MutableState;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import app.alerts.PlaybackServerTree;

import app.camera.StateUtils;

public final class ServerListRefresh extends ha.j_2 implements oa.e_2 {
    /**
     * kind decides which types the states hold: Boolean values for 0, an Iterable and a Set for 1,
     * and any type for the rest, since both are only set to null.
     */
    public final int kind;
    public final MutableState hasStarted;
    public final MutableState serversReady;

    public ServerListRefresh(MutableState mutableState, MutableState mutableState2, kotlin.coroutines.Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.serversReady = mutableState;
        this.hasStarted = mutableState2;
    }

    @Override
    public final kotlin.coroutines.Continuation q(kotlin.coroutines.Continuation continuation, Object obj) {
        switch (this.kind) {
            case 0:
                return new ServerListRefresh(this.serversReady, this.hasStarted, continuation, 0);
            case 1:
                return new ServerListRefresh(this.serversReady, this.hasStarted, continuation, 1);
            default:
                return new ServerListRefresh(this.serversReady, this.hasStarted, continuation, 2);
        }
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return ((ServerListRefresh) q((kotlin.coroutines.Continuation) obj2, (kotlinx.coroutines.CoroutineScope) obj)).t(ba.b0_2.a);
            case 1:
                return ((ServerListRefresh) q((kotlin.coroutines.Continuation) obj2, (kotlinx.coroutines.CoroutineScope) obj)).t(ba.b0_2.a);
            default:
                return ((ServerListRefresh) q((kotlin.coroutines.Continuation) obj2, (kotlinx.coroutines.CoroutineScope) obj)).t(ba.b0_2.a);
        }
    }

    @Override
    public final Object t(Object obj) {
        boolean z;
        switch (this.kind) {
            case 0:
                ba.a_2.e(obj);
                // This only turns hasStarted on. When the flag is set, hasStarted is left as it
                // is.
                if (!StateUtils.getFlag(this.serversReady)) {
                    this.hasStarted.setValue(Boolean.TRUE);
                }
                return ba.b0_2.a;
            case 1:
                ba.a_2.e(obj);
                // Only servers whose tree is not null are kept. The later key step reads server
                // from these entries only.
                Iterable<PlaybackServerTree> iterable = (Iterable) this.serversReady.getValue();
                ArrayList arrayList = new ArrayList();
                for (Object next : iterable) {
                    if (((PlaybackServerTree) next).getTree() != null) {
                        z = true;
                    } else {
                        z = false;
                    }
                    if (z) {
                        arrayList.add(next);
                    }
                }
                // Add a "srv:" key for every server that has a tree.
                ArrayList arrayList2 = new ArrayList(ca.n_2.H0(arrayList, 10));
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    arrayList2.add("srv:" + ((PlaybackServerTree) it.next()).getServer().getId());
                }
                // The new keys are combined with the current set through ca.e0_2.N and written
                // back. For example, servers A with a tree and B without one add only "srv:"
                // followed by A's id.
                this.hasStarted.setValue(ca.e0_2.N((Set) this.hasStarted.getValue(), arrayList2));
                return ba.b0_2.a;
            default:
                ba.a_2.e(obj);
                // Both states become null, so a later kind 1 run on the same states would fail
                // when it reads them.
                this.serversReady.setValue(null);
                this.hasStarted.setValue(null);
                return ba.b0_2.a;
        }
    }
}
