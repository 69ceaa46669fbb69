/*
 * Redraws an icon, label and click action through one of three renderers chosen by mode. Mode 0
 * uses android.support.v4.media.session.a_2.f, mode 1 uses renderSmallIconAction, and any other
 * value uses renderIconAction. In every branch the incoming changed value is unboxed but not used.
 */
package viewer.ui;

import androidx.compose.ui.graphics.vector.ImageVector;
import app.ui4.ComposeScreens;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import kotlin.Unit;

// Recomposition lambda for icon action buttons
public final class ToolbarContent implements Function2 {
    public final ImageVector icon;
    public final String label;
    public final Function0 onClick;
    public final int flags;
    public final int mode;

    public ToolbarContent(ImageVector icon, String label, Function0 onClick, int flags, int mode) {
        this.mode = mode;
        this.icon = icon;
        this.label = label;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object content, Object changed) {
        Composer composer = (Composer) content;
        Integer changedInt = (Integer) changed;
        switch (mode) {
            default:
                changedInt.intValue();
                // The stored flags are ORed with 1 before w1.d_2.a0, so the low bit is always set;
                // for example, flags 6 becomes 7 and flags 7 stays 7.
                int flags2 = w1.d_2.a0(this.flags | 1);
                ComposeScreens.renderIconAction(this.icon, this.label, this.onClick, composer, flags2);
                break;
            case 1:
                changedInt.intValue();
                int flags1 = w1.d_2.a0(this.flags | 1);
                ComposeScreens.renderSmallIconAction(this.icon, this.label, this.onClick, composer, flags1);
                break;
            case 0:
                changedInt.intValue();
                int flags0 = w1.d_2.a0(this.flags | 1);
                android.support.v4.media.session.a_2.f(this.icon, this.label, this.onClick, composer, flags0);
                break;
        }
        return Unit.INSTANCE;
    }
}
