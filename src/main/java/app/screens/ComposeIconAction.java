/*
 * Renders a BottomTab inside a composable lambda. Mode 0 draws the tab's icon through k1_2.b with
 * the label resolved by LabelResolver. Any other mode draws the raw label through
 * ComposeUtils.CaptionText.
 */
package app.screens;

import androidx.compose.material3.Typography;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.runtime.Composer;

import app.common.LabelResolver;

import app.navigation.BottomTab;

import app.ui.ComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import t1.k1_2;
import t1.t5_2;
import t1.u5_2;

public final class ComposeIconAction implements Function2 {
    public final int mode;
    public final BottomTab icon;

    public ComposeIconAction(BottomTab icon, int mode) {
        this.mode = mode;
        this.icon = icon;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        BottomTab tab = this.icon;
        switch (mode) {
            case 0: {
                Composer composer = (Composer) a;
                // The body is skipped only when the low two bits of the second argument equal 2
                // and composer.getSkipping() is true. In that case just composer.skipToGroupEnd() runs.
                if ((((Number) b).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ImageVector image = tab.icon;
                    LabelResolver resolver = LabelResolver.INSTANCE;
                    k1_2.b(image, LabelResolver.resolve(tab.label), null, 0L, composer, 0, 12);
                }
                return unit;
            }
            default: {
                Composer composer = (Composer) a;
                if ((((Number) b).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The third argument is field o of the t5_2 value that composer.l returns for
                    // u5_2.a. The label is passed unresolved here, unlike mode 0.
                    ComposeUtils.CaptionText(tab.label, null, t1.t5_2.getO((Typography) composer.consume(u5_2.a)), 0L, 1, null, composer, 24576, 42);
                }
                return unit;
            }
        }
    }
}
