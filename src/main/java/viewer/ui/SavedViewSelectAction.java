/*
 * Action that closes a dialog state and then passes the chosen saved view to a callback.
 */
package viewer.ui;

import androidx.compose.runtime.MutableState;
import net.torravan.dideban.viewer.data.SavedView;

import app.ui4.ComposeScreens;

public final class SavedViewSelectAction implements oa.a_2 {
    public final int kind;
    public final oa.c_2 onSelect;
    public final SavedView view;
    public final MutableState dialogState;

    public SavedViewSelectAction(oa.c_2 function1, SavedView savedView, MutableState mutableState, int i) {
        this.kind = i;
        this.onSelect = function1;
        this.view = savedView;
        this.dialogState = mutableState;
    }

    @Override
    public final Object d() {
        // Both branches do the same work, so kind does not change the behavior here.
        switch (this.kind) {
            case 0:
                // The dialog state is set to false before onSelect runs, so the callback already
                // sees the dialog as closed.
                this.dialogState.setValue(false);
                this.onSelect.k(this.view);
                break;
            default:
                this.dialogState.setValue(false);
                this.onSelect.k(this.view);
                break;
        }
        return ba.b0_2.a;
    }
}
