/*
 * A no-argument action whose behaviour depends on which constructor built it. The four generic
 * fields hold different types in each mode, and invoke casts them back. Mode 1 passes the scope to
 * ab.e0_2.r, together with an androidx.lifecycle.h0_2 built from the state, repository and
 * context. Mode 0 reads the text state, runs it through xa.l_2.E0 and toString, and passes it to a
 * three-argument callback with the holder's current value and an int read from a second state.
 */
package viewer.ui;

import androidx.compose.runtime.snapshots.SnapshotStateList;
import kotlinx.coroutines.CoroutineScope;
import android.content.Context;

import net.torravan.dideban.viewer.data.CameraRepository;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import app.ui.ComposeUtils;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;

// Submits the trimmed text input or launches a repository request, depending on mode
public final class ErrorNotifier implements Function0 {
    public final Object scope;
    public final MutableState state;
    public final Object repository;
    public final Object context;
    public final int mode;

    // Mode 1: launches a repository request in the given scope
    public ErrorNotifier(Context context, CoroutineScope scope, CameraRepository repository, MutableState state) {
        this.mode = 1;
        this.scope = scope;
        this.state = state;
        this.repository = repository;
        this.context = context;
    }

    // Mode 0: passes the trimmed text, the holder's current value and an int state to the callback
    public ErrorNotifier(Function3 callback, SnapshotStateList holder, MutableState textState, MutableState intState) {
        // In this mode scope holds the callback, repository the holder, state the text and context
        // the int state, so the mode 0 branch of invoke must cast in this same layout.
        this.mode = 0;
        this.scope = callback;
        this.repository = holder;
        this.state = textState;
        this.context = intState;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 1:
                // Each cast must match the constructor that set the mode; a mismatch throws
                // ClassCastException.
                CoroutineScope scope = (CoroutineScope) this.scope;
                CameraRepository repository = (CameraRepository) this.repository;
                MutableState state = this.state;
                Context context = (Context) this.context;
                ab.e0_2.r(scope, null, 0, new androidx.lifecycle.h0_2(state, repository, context, null, 11), 3);
                break;
            case 0:
                SnapshotStateList holder = (SnapshotStateList) this.repository;
                // Casting getValue to String throws if the state holds any other type.
                String textState = (String) this.state.getValue();
                MutableState intState = (MutableState) this.context;
                ((Function3) this.scope).invoke(xa.l_2.E0(textState).toString(), holder.toList(), ComposeUtils.getIntState(intState));
                break;
        }
        return Unit.INSTANCE;
    }
}
