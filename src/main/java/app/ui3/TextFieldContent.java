/*
 * Restart lambda that calls ViewerComposablesKt.PlaybackStatusRow again with the seven captured
 * arguments. The captured changed flags are merged into the mask it passes.
 */
package app.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.viewer.ViewerComposablesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import layout.Modifier2;

public final class TextFieldContent implements Function2 {
    public final String label;
    public final String hint;
    public final Modifier2 state;
    public final Boolean value;
    public final int maxLines;
    public final boolean enabled;
    public final Function0 content;
    public final int changedFlags;

    public TextFieldContent(String label, String hint, Modifier2 state, Boolean value, int maxLines, boolean enabled, Function0 content, int i) {
        this.label = label;
        this.hint = hint;
        this.state = state;
        this.value = value;
        this.maxLines = maxLines;
        this.enabled = enabled;
        this.content = content;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object second) {
        Composer composer = (Composer) obj;
        ((Integer) second).getClass();
        // The cast before this only checks that the second argument is a non-null Integer. OR-ing
        // in 1 keeps the captured flags and sets the lowest bit, so captured 6 becomes 7.
        int updated = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ViewerComposablesKt.PlaybackStatusRow(this.label, this.hint, this.state, this.value, this.maxLines, this.enabled, this.content, composer, updated);
        return Unit.INSTANCE;
    }
}
