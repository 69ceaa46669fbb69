/*
 * Draws an icon labelled with bidi-wrapped text. The constructor's argument order picks the mode:
 * icon first gives mode 0 and text first gives mode 1. Both modes skip drawing when the low two
 * bits of changed are 2 and the composer is skipping.
 */
package viewer.ui;

import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.Modifier;
import app.common.BidiFormatter;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

// Icon content lambdas with a formatted description
public final class LabelContent implements Function2 {
    public final ImageVector icon;
    public final String text;
    public final int mode;

    public LabelContent(ImageVector icon, String text) {
        this.mode = 0;
        this.icon = icon;
        this.text = text;
    }

    public LabelContent(String text, ImageVector icon) {
        this.mode = 1;
        this.text = text;
        this.icon = icon;
    }

    @Override
    public final Object invoke(Object content, Object changed) {
        switch (mode) {
            case 1:
                Composer composer1 = (Composer) content;
                // For example, changed 2 with skipping on draws nothing, while changed 0 or 1
                // always draws.
                if ((((Integer) changed).intValue() & 3) == 2 && composer1.getSkipping()) {
                    composer1.skipToGroupEnd();
                } else {
                    BidiFormatter formatter = BidiFormatter.INSTANCE;
                    String bidiText = BidiFormatter.format(this.text);
                    // Mode 1 passes the color p2.v_2.c, padding 20 and the trailing arguments 3456
                    // and 0 to t1.k1_2.b.
                    long color = p2.v_2.c;
                    Modifier paddedModifier = androidx.compose.foundation.layout.d_2.m(i2.n_2.a, 20);
                    t1.k1_2.b(this.icon, bidiText, paddedModifier, color, composer1, 3456, 0);
                }
                return Unit.INSTANCE;
            default:
                Composer composer0 = (Composer) content;
                if ((((Integer) changed).intValue() & 3) == 2 && composer0.getSkipping()) {
                    composer0.skipToGroupEnd();
                } else {
                    BidiFormatter formatter2 = BidiFormatter.INSTANCE;
                    String bidiText2 = BidiFormatter.format(this.text);
                    Modifier paddedModifier2 = androidx.compose.foundation.layout.d_2.m(i2.n_2.a, 19);
                    // Mode 0 differs only in its arguments: padding 19, color 0L and trailing
                    // arguments 384 and 8, where mode 1 uses p2.v_2.c, 20, 3456 and 0.
                    t1.k1_2.b(this.icon, bidiText2, paddedModifier2, 0L, composer0, 384, 8);
                }
                return Unit.INSTANCE;
        }
    }
}
