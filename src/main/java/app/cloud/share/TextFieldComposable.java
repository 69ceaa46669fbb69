/*
 * Draws one text field by handing the stored text, size and modifier, with the composer, to
 * TextFields.TextField.
 */
package app.cloud.share;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import app.util.coroutine.b0_2;

import components.TextFields;

public final class TextFieldComposable implements oa.e_2 {
    public final Modifier modifier;
    public final String text;
    public final float size;

    /**
     * The trailing int is not stored.
     */
    public TextFieldComposable(String str, float f, Modifier modifier, int i) {
        this.text = str;
        this.size = f;
        this.modifier = modifier;
    }

    @Override
    public final Object i(Object o, Object o1) {
        Composer composer2 = (Composer) o;
        // The last argument is derived by w1.d_2.a0 from 49, where the plan card and info row
        // wrappers use 1.
        int i2 = w1.d_2.a0(49);
        TextFields.TextField(this.text, this.size, this.modifier, composer2, i2);
        return b0_2.a;
    }
}
