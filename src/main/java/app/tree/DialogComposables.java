/*
 * Wraps each DialogContent constant once, during class initialization, in an e2.b_2 with a fixed
 * integer and false, so callers share these three instances.
 */
package app.tree;

public abstract class DialogComposables {
    public static final e2.b_2 addServerDialog;
    public static final e2.b_2 settingsDialog;
    public static final e2.b_2 fallbackDialog;

    static {
        addServerDialog = new e2.b_2(922677740, DialogContent.ADD_SERVER_CONTENT, false);
        settingsDialog = new e2.b_2(1192012181, DialogContent.SETTINGS_CONTENT, false);
        fallbackDialog = new e2.b_2(-210343477, DialogContent.FALLBACK_CONTENT, false);
    }
}
