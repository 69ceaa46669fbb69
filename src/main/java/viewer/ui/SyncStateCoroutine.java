/*
 * Coroutine block that, once the live screen is ready, sets a Boolean state to true at most one
 * time. It reads uiState and several Boolean states and may ask the view model to refresh the
 * layout before it sets selectedLayoutId. q makes a new instance with the same captured states,
 * and i runs that new instance.
 */
package viewer.ui;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;
public final class SyncStateCoroutine extends ha.j_2 implements oa.e_2 {
    public final MutableState filterState;
    public final DeviceViewPlayback onBack;
    public final MutableState openedAt;
    public final MutableState selectedLayoutId;
    public final LiveViewModel vm;
    public final boolean canEdit;
    public final MutableState uiState;

    public SyncStateCoroutine(boolean z, DeviceViewPlayback deviceViewPlayback, LiveViewModel liveViewModel, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.canEdit = z;
        this.onBack = deviceViewPlayback;
        this.vm = liveViewModel;
        this.filterState = mutableState;
        this.uiState = mutableState2;
        this.selectedLayoutId = mutableState3;
        this.openedAt = mutableState4;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        // The first argument is the ab.c0_2 scope and the second is the continuation. q takes them
        // in the opposite order.
        return ((SyncStateCoroutine) q((kotlin.coroutines.Continuation) obj2, (kotlinx.coroutines.CoroutineScope) obj)).t(ba.b0_2.a);
    }

    @Override
    public final kotlin.coroutines.Continuation q(kotlin.coroutines.Continuation continuation, Object obj) {
        return new SyncStateCoroutine(this.canEdit, this.onBack, this.vm, this.filterState, this.uiState, this.selectedLayoutId, this.openedAt, continuation);
    }

    @Override
    public final Object t(Object obj) {
        ba.a_2.e(obj);
        State state = this.uiState;
        // Every guard must hold: editing is allowed, the filter flag is clear, loading is false,
        // and the camera list is not empty. If one fails, nothing changes.
        if (this.canEdit && !LiveViewScreenKt.isFlagSet(this.filterState) && !((LiveUiState) state.getValue()).loading && !((LiveUiState) state.getValue()).cameras.isEmpty()) {
            MutableState mutableState = this.selectedLayoutId;
            // Both Booleans must be false. Because the block then sets selectedLayoutId to true,
            // later runs with the same state do nothing.
            if (!((Boolean) mutableState.getValue()).booleanValue() && !((Boolean) this.openedAt.getValue()).booleanValue()) {
                // A refresh is asked for only when there are no assignments and onBack is null.
                // The flag is set in either case.
                if (((LiveUiState) state.getValue()).assignments.isEmpty() && this.onBack == null) {
                    this.vm.refreshLayout();
                }
                mutableState.setValue(Boolean.TRUE);
            }
        }
        return ba.b0_2.a;
    }
}
