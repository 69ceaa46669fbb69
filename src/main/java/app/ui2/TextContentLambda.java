/*
 * Holds the arguments of one ComposeUtils.CaptionText call and replays it when invoked with a
 * composer.
 */
package app.ui2;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import app.ui.ComposeUtils;

public final class TextContentLambda implements oa.e_2 {
    public final String $text;
    public final Modifier $modifier;
    public final TextStyle $style;
    public final long $hideAfterMs;
    public final int $maxLines;
    public final androidx.compose.ui.text.style.TextAlign $overflow;
    public final int $$changed;
    public final int $$default;

    public TextContentLambda(final String $text, final Modifier $modifier, final TextStyle $style, final long $hideAfterMs, final int $maxLines, final androidx.compose.ui.text.style.TextAlign $overflow, final int $$changed, final int $$default) {
        this.$text = $text;
        this.$modifier = $modifier;
        this.$style = $style;
        this.$hideAfterMs = $hideAfterMs;
        this.$maxLines = $maxLines;
        this.$overflow = $overflow;
        this.$$changed = $$changed;
        this.$$default = $$default;
    }

    @Override
    public final Object i(final Object o, final Object o2) {
        final Composer composer = (Composer) o;
        // Passes the text, style, $hideAfterMs duration, $maxLines and overflow as stored. Only
        // the changed flags are altered, with their lowest bit set before w1.d_2.a0 converts them.
        ComposeUtils.CaptionText(this.$text, this.$modifier, this.$style, this.$hideAfterMs, this.$maxLines, this.$overflow, composer, w1.d_2.a0(this.$$changed | 0x1), this.$$default);
        return ba.b0_2.a;
    }
}
