/*
 * A task over two state holders that, when run, reports a combined value of them to scope. i
 * builds a fresh copy bound to the given continuation through q and runs its body once through t,
 * returning the unit value. mode picks the test that t applies: mode 0 treats both states as
 * Booleans, and mode 1 checks them for null.
 */
package viewer.ui;

import androidx.compose.runtime.MutableState;
import app.ui5.CameraUiKt;
import java.util.List;

public final class SuspendTask extends ha.j_2 implements oa.e_2 {
    public final int mode;
    public final oa.c_2 scope;

    public final MutableState first, second;

    public SuspendTask(oa.c_2 function1, MutableState mutableState, MutableState mutableState2, kotlin.coroutines.Continuation continuation, int mode) {
        super(2, continuation);
        this.mode = mode;
        this.scope = function1;
        this.first = mutableState;
        this.second = mutableState2;
    }

    @Override
    public final Object i(Object o, Object o2) {
        int i = mode;
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) o;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) o2;
        switch (i) {
            case 0:
                SuspendTask suspendTask = (SuspendTask) this.q(continuation, coroutineScope);
                kotlin.Unit unit = ba.b0_2.a;
                suspendTask.t(unit);
                return unit;
            default:
                suspendTask = (SuspendTask) this.q(continuation, coroutineScope);
                unit = ba.b0_2.a;
                suspendTask.t(unit);
                return unit;
        }
    }

    @Override
    public final kotlin.coroutines.Continuation q(kotlin.coroutines.Continuation continuation, Object obj) {
        // The copy keeps scope, first and second and only swaps in the continuation. A mode other
        // than 0 is copied as 1, which t handles the same way.
        switch (mode) {
            case 0:
                MutableState mutableState = this.second;
                return new SuspendTask(this.scope, this.first, mutableState, continuation, 0);
            default:
                mutableState = this.second;
                return new SuspendTask(this.scope, this.first, mutableState, continuation, 1);
        }
    }

    @Override
    public final Object t(Object $result) {
        int i = mode;
        kotlin.Unit unit = ba.b0_2.a;
        MutableState mutableState = this.second;
        MutableState mutableState2 = this.first;
        oa.c_2 function1 = this.scope;
        switch (i) {
            case 0:
                ba.a_2.e($result);
                List list = LiveViewScreenKt.refreshIntervals;
                // Passes first || second. If first is true, second is not read, and a null in any
                // state that is read throws NullPointerException on unboxing.
                function1.k(!((Boolean)mutableState2.getValue()).booleanValue() && !((Boolean)mutableState.getValue()).booleanValue() ? false :true);
                return unit;
            default:
                ba.a_2.e($result);
                float f = CameraUiKt.CardHeight;
                // Passes true unless both first and second hold null.
                function1.k(!(mutableState2.getValue() == null && mutableState.getValue() == null) ? true : false);
                return unit;
        }
    }
}
