/*
 * Calls ViewerComposables.showCameraSwitcher again with the stored KeySelectionState and modifier.
 * Mode 1 and every other mode make the same call, and the constructor's changed argument is not
 * kept.
 */
package viewer.ui;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import g7.ViewerComposables;
import kotlin.Unit;

// Recomposition lambda for ViewerComposables.showCameraSwitcher
public final class PairContent implements Function2 {
    public final KeySelectionState state;
    public final Modifier modifier;
    public final int mode;

    public PairContent(KeySelectionState state, Modifier modifier, int changed, int mode) {
        this.mode = mode;
        this.state = state;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object content, Object changed) {
        int flags;
        Composer composer = (Composer) content;
        ((Integer) changed).intValue();
        switch (mode) {
            case 1:
                // The flags come from w1.d_2.a0 with the fixed argument 1 rather than from the
                // incoming changed value, which is unboxed but ignored.
                flags = w1.d_2.a0(1);
                ViewerComposables.showCameraSwitcher(this.state, this.modifier, composer, flags);
                break;
            default:
                flags = w1.d_2.a0(1);
                ViewerComposables.showCameraSwitcher(this.state, this.modifier, composer, flags);
                break;
        }
        return Unit.INSTANCE;
    }
}
