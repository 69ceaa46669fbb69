/*
 * Holds every argument of one ComposeScreens.CameraOverlay call so the call can be replayed later
 * with a composer.
 */
package app.ui2;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import app.ui4.ComposeScreens;

public final class ScreenContentLambda implements oa.e_2 {
    public final PtzController $viewModel;
    public final oa.a_2 $toggleOverlay;
    public final Modifier $modifier;
    public final float $panelAlpha;
    public final int $$changed;
    public final int $$default;

    public ScreenContentLambda(final PtzController $viewModel, final oa.a_2 $toggleOverlay, final Modifier $modifier, final float $panelAlpha, final int $$changed, final int $$default) {
        this.$viewModel = $viewModel;
        this.$toggleOverlay = $toggleOverlay;
        this.$modifier = $modifier;
        this.$panelAlpha = $panelAlpha;
        this.$$changed = $$changed;
        this.$$default = $$default;
    }

    @Override
    public final Object i(final Object o, final Object o2) {
        final Composer composer = (Composer) o;
        // The first argument to i must be a Composer composer and the second is ignored. The stored
        // changed flags get their lowest bit set before w1.d_2.a0 converts them, while $$default
        // passes through unchanged.
        ComposeScreens.CameraOverlay(this.$viewModel, this.$toggleOverlay, this.$modifier, this.$panelAlpha, composer, w1.d_2.a0(this.$$changed | 0x1), this.$$default);
        return ba.b0_2.a;
    }
}
