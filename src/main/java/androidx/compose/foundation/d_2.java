/*
 * Appends a FocusableElement for interactionSource only when enabled; when disabled, the empty
 * n_2.a companion is appended instead.
 */
package androidx.compose.foundation;

import androidx.compose.ui.Modifier;
import androidx.compose.foundation.interaction.MutableInteractionSource;

import i2.n_2;

public abstract class d_2 {
    static {
        // Created once when the class loads and not stored.
        a_2.make("FocusableKt$FocusableInNonTouchModeElement$1");
    }

    public static final Modifier a(Modifier modifier, boolean enabled, MutableInteractionSource interactionSource) {
        Modifier navigator;
        if (enabled) {
            navigator = new FocusableElement(interactionSource);
        } else {
            navigator = n_2.a;
        }
        return modifier.then(navigator);
    }
}
