/*
 * Composable lambda with two modes, chosen by kind. Kind 0 draws an icon and label whose size is
 * value and whose icon depends on a Boolean state. Any other kind draws a c5_2 control bound to
 * value and a callback. target must hold a MutableState with a Boolean for kind 0 and an oa.c_2 for
 * other kinds, or the cast fails.
 */
package viewer.ui;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.runtime.Composer;
import app.ui4.ComposeScreens;

import app.core.c5_2;
import androidx.compose.material3.SliderColors;
import androidx.compose.material3.SliderDefaults;

import app.common.BidiFormatter;

import app.core.AppTheme;

public final class ControlLambda implements oa.e_2 {
    public final float value;
    public final int kind;
    public final Object target;

    /**
     * The constructor's argument order (float, object, kind) differs from the field order.
     */
    public ControlLambda(float f, Object obj, int i) {
        this.kind = i;
        this.value = f;
        this.target = obj;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        kotlin.Unit unit = ba.b0_2.a;
        Object obj3 = this.target;
        float f = this.value;
        androidx.compose.ui.Modifier modifierCompanion = i2.n_2.a;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // As in the other lambdas, only composer.Q runs when the low two bits are 2 and
                // composer.C returns true.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // True in the state selects the arrow-left icon and false selects v8.a_2.s.
                    ImageVector icon = ((Boolean) ((MutableState) obj3).getValue()).booleanValue() ? androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeftKt.getKeyboardArrowLeft(androidx.compose.material.icons.Icons.AutoMirrored.Filled.INSTANCE) : v8.a_2.s();
                    BidiFormatter bidiFormatter = BidiFormatter.INSTANCE;
                    // The fixed label text is passed through BidiFormatter.format before it is
                    // drawn.
                    String b = BidiFormatter.format("\u06a9\u0646\u062a\u0631\u0644\u200c\u0647\u0627");
                    long color = p2.v_2.b(0.9f, p2.v_2.c);
                    // value is the float size given to the modifier, and the tint is 0.9 alpha of
                    // p2.v_2.c.
                    t1.k1_2.b(icon, b, androidx.compose.foundation.layout.d_2.m(modifierCompanion, f), color, composer, 0, 0);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    // The bounds 1.0 and 5.0 are passed to c5_2.b along with value, so value is
                    // expected to fall between them.
                    kotlin.ranges.ClosedFloatingPointRange range = kotlin.ranges.RangesKt.rangeTo(1.0f, 5.0f);
                    Modifier modifier = androidx.compose.foundation.layout.d_2.q(modifierCompanion, 180);
                    SliderDefaults w4_2 = t1.w4_2.a;
                    long accent = AppTheme.colors(composer2).getAccent();
                    // The accent color is passed for both of the first two color slots. The third
                    // slot uses a fixed p2.n0_2 color.
                    SliderColors colors = t1.w4_2.c(accent, accent, p2.n0_2.c(872415231), composer2);
                    // value is the current setting, and target is cast to the callback. The ints
                    // 384 and 360 are passed unchanged.
                    c5_2.b(f, (oa.c_2) obj3, modifier, false, range, null, colors, null, composer2, 384, 360);
                    break;
                } else {
                    composer2.skipToGroupEnd();
                    break;
                }
        }
        return unit;
    }
}
