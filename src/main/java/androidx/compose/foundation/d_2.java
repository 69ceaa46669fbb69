/*
 * Appends a FocusableElement for interactionSource only when enabled; when disabled, the empty
 * n_2.a companion is appended instead.
 */
package androidx.compose.foundation;

import androidx.compose.ui.Modifier;
import b1.k_2;

import i2.n_2;

public abstract class d_2 {
    static {
        // Created once when the class loads and not stored.
        new FocusableKt$FocusableInNonTouchModeElement$1();
    }

    public static final Modifier a(Modifier modifier, boolean enabled, k_2 interactionSource) {
        Modifier navigator;
        if (enabled) {
            navigator = new FocusableElement(interactionSource);
        } else {
            navigator = n_2.a;
        }
        return modifier.k(navigator);
    }
}
