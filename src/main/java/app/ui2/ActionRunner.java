/*
 * Runs one of three actions chosen by kind, each using the $dark flag. Kind 0 launches a
 * FlagUpdateTask with $dark through ab.e0_2.r on the stored handle. Kind 1 makes a MainActivity's
 * status and navigation bars colour 0 and sets a window controller's light status and navigation bar
 * appearance to the inverse of $dark. Any other kind passes the inverse of $dark to the stored
 * handle's k.
 */
package app.ui2;

import kotlinx.coroutines.CoroutineScope;
import android.app.Activity;
import android.view.View;
import android.view.Window;

import androidx.core.view.WindowInsetsControllerCompat;
import net.torravan.dideban.viewer.MainActivity;

public final class ActionRunner implements oa.a_2 {
    public final int kind;
    public final Object $vmHandle;
    public final boolean $dark;

    /**
     * The object's type depends on kind: CoroutineScope for 0, MainActivity for 1 and oa.c_2 otherwise; a
     * mismatch fails with ClassCastException.
     */
    public ActionRunner(final int kind, final Object o, final boolean b) {
        this.kind = kind;
        this.$vmHandle = o;
        this.$dark = b;
    }

    @Override
    public final Object d() {
        switch (this.kind) {
            case 0: {
                ab.e0_2.r((CoroutineScope) this.$vmHandle, null, 0, new FlagUpdateTask(this.$dark, null), 3);
                break;
            }
            case 1: {
                final Activity activity = (MainActivity) this.$vmHandle;
                // Colour 0 as an ARGB int has zero alpha, so both system bars become fully
                // transparent.
                activity.getWindow().setStatusBarColor(0);
                activity.getWindow().setNavigationBarColor(0);
                final Window window = activity.getWindow();
                final View contentView = activity.getWindow().getDecorView();
                final WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, contentView);
                // Both receive the inverse of $dark, so $dark = true passes false to each.
                final boolean light = !this.$dark;
                controller.setAppearanceLightStatusBars(light);
                controller.setAppearanceLightNavigationBars(light);
                break;
            }
            default: {
                ((oa.c_2) this.$vmHandle).k(!this.$dark);
                break;
            }
        }
        return ba.b0_2.a;
    }
}
