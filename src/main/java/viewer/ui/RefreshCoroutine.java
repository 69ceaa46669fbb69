/*
 * Coroutine block that closes a ControlHandle when it runs. q copies the kind into a new instance,
 * and i runs that new instance.
 */
package viewer.ui;

import app.player.ControlHandle;

public final class RefreshCoroutine extends ha.j_2 implements oa.e_2 {
    public final int kind;
    public final ControlHandle control;

    /**
     * The kind only picks which copy q builds. Every kind runs the same body.
     */
    public RefreshCoroutine(ControlHandle controlHandle, kotlin.coroutines.Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.control = controlHandle;
    }

    @Override
    public final kotlin.coroutines.Continuation q(kotlin.coroutines.Continuation continuation, Object obj) {
        switch (this.kind) {
            case 0:
                return new RefreshCoroutine(this.control, continuation, 0);
            case 1:
                return new RefreshCoroutine(this.control, continuation, 1);
            default:
                return new RefreshCoroutine(this.control, continuation, 2);
        }
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The first argument is the ab.c0_2 scope and the second is the continuation. q
                // takes them in reverse.
                return ((RefreshCoroutine) q((kotlin.coroutines.Continuation) obj2, (kotlinx.coroutines.CoroutineScope) obj)).t(ba.b0_2.a);
            case 1:
                return ((RefreshCoroutine) q((kotlin.coroutines.Continuation) obj2, (kotlinx.coroutines.CoroutineScope) obj)).t(ba.b0_2.a);
            default:
                return ((RefreshCoroutine) q((kotlin.coroutines.Continuation) obj2, (kotlinx.coroutines.CoroutineScope) obj)).t(ba.b0_2.a);
        }
    }

    @Override
    public final Object t(Object obj) {
        switch (this.kind) {
            case 0:
                // ba.a_2.e receives the result before close runs, in the same order in all three
                // branches.
                ba.a_2.e(obj);
                this.control.close();
                break;
            case 1:
                ba.a_2.e(obj);
                this.control.close();
                break;
            default:
                ba.a_2.e(obj);
                this.control.close();
                break;
        }
        return ba.b0_2.a;
    }
}
