/*
 * Runs one of three actions chosen by kind, each using the $dark flag. Kind 0 launches a
 * FlagUpdateTask with $dark through ab.e0_2.r on the stored handle. Kind 1 makes a MainActivity's
 * status and navigation bars colour 0 and calls D and C on a window controller chosen by SDK
 * level, passing the inverse of $dark. Any other kind passes the inverse of $dark to the stored
 * handle's k.
 */
package app.ui2;

import kotlinx.coroutines.CoroutineScope;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;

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
                final qc.m_2 windowHost = new qc.m_2(contentView);
                final int sdk = Build.VERSION.SDK_INT;
                g7.p_2 controller;
                // The controller class is chosen by SDK_INT: u4.g1_2 from 30, u4.f1_2 from 26 to
                // 29, and u4.e1_2 below 26.
                if (sdk >= 30) {
                    controller = new u4.g1_2(window, windowHost);
                }
                else if (sdk >= 26) {
                    controller = new u4.f1_2(window, windowHost);
                }
                else {
                    controller = new u4.e1_2(window, windowHost);
                }
                // Both D and C receive the inverse of $dark, so $dark = true passes false to each.
                final boolean light = !this.$dark;
                controller.D(light);
                controller.C(light);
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
