/*
 * Passes either the whole SavedView or only its id to the callback. Modes 0 and 1 pass the view;
 * every other mode passes getId().
 */
package viewer.ui;

import net.torravan.dideban.viewer.data.SavedView;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

// Saved view selection and deletion actions
public final class SavedViewAction implements Function0 {
    public final Function1 callback;
    public final SavedView view;
    public final int mode;

    public SavedViewAction(Function1 callback, SavedView view, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            default:
                // Here the callback receives the id rather than the SavedView, so a callback used
                // with this mode must accept that type.
                callback.invoke(view.getId());
                return Unit.INSTANCE;
            case 1:
                callback.invoke(view);
                return Unit.INSTANCE;
            case 0:
                callback.invoke(view);
                return Unit.INSTANCE;
        }
    }
}
