/*
 * Draws an icon whose description is the bidi-wrapped title. The icon is padded by padding and
 * uses a color computed from size by p2.v_2.b. Drawing is skipped when the low two bits of changed
 * equal 2 and the composer allows skipping.
 */
package viewer.ui;

import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import app.common.BidiFormatter;
import androidx.compose.runtime.Composer;
import kotlin.Unit;

// Icon content lambda with a formatted description
public final class TitleContent implements Function2 {
    public final String title;
    public final float size;
    public final float padding;
    public final ImageVector icon;

    public TitleContent(String title, float size, float padding, ImageVector icon) {
        this.title = title;
        this.size = size;
        this.padding = padding;
        this.icon = icon;
    }

    @Override
    public final Object invoke(Object content, Object changed) {
        Composer composer = (Composer) content;
        // For example, changed 6 has low bits 2, so with skipping on nothing is drawn; changed 7
        // has low bits 3 and always draws.
        if ((((Integer) changed).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            BidiFormatter formatter = BidiFormatter.INSTANCE;
            String bidiText = BidiFormatter.format(this.title);
            long color = p2.v_2.b(this.size, p2.v_2.c);
            Modifier paddedModifier = androidx.compose.foundation.layout.d_2.m(i2.n_2.a, this.padding);
            t1.k1_2.b(this.icon, bidiText, paddedModifier, color, composer, 0, 0);
        }
        return Unit.INSTANCE;
    }
}
