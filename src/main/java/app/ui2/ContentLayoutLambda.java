/*
 * Composes the PTZ panel layout. When the composer reports that nothing changed it skips,
 * otherwise it lays out a PtzControlPanel inside c1.b_2.a using the stored modifier.
 */
package app.ui2;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
public final class ContentLayoutLambda implements oa.e_2 {
    public final Modifier $modifier;
    public final float $panelAlpha;
    public final PtzController $viewModel;
    public final oa.a_2 $content;

    public ContentLayoutLambda(final Modifier $modifier, final float $panelAlpha, final PtzController $viewModel, final oa.a_2 $content) {
        this.$modifier = $modifier;
        this.$panelAlpha = $panelAlpha;
        this.$viewModel = $viewModel;
        this.$content = $content;
    }

    @Override
    public final Object i(final Object o, final Object o2) {
        final Composer composer = (Composer) o;
        // The branch skips only when the low two bits of o2 equal 2 and composer.getSkipping() is true. Then
        // composer.skipToGroupEnd() is called and nothing is composed. For example, o2 = 6 gives 6 & 3 = 2 and
        // can skip, while o2 = 7 gives 3 and always composes.
        if ((((Number) o2).intValue() & 0x3) == 0x2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        }
        else {
            // The stored modifier is extended with androidx.compose.foundation.layout.d_2.c
            // through k, not replaced.
            final Modifier modifier = this.$modifier.then(androidx.compose.foundation.layout.d_2.c);
            final PtzControlPanel debouncedButton = new PtzControlPanel(this.$panelAlpha, this.$viewModel, this.$content);
            // The panel is wrapped by e2.g_2.b under a fixed key, so it is composed as content of
            // c1.b_2.a.
            c1.b_2.a(modifier, null, e2.g_2.b(-1423500349, debouncedButton, composer), composer, 3072, 6);
        }
        return ba.b0_2.a;
    }
}
