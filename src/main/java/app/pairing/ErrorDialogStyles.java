/*
 * Wraps the ErrorDialogContent instances of kinds 0 to 3 in b_2 objects, each with its own fixed
 * int key and false as the third argument, all built once at class load.
 */
package app.pairing;

import e2.b_2;

public abstract class ErrorDialogStyles {
    public static final b_2 errorStyle = new b_2(-1698032015, ErrorDialogContent.dismissAction, false);
    public static final b_2 warningStyle = new b_2(1985685341, ErrorDialogContent.wrongPasswordAction, false);
    public static final b_2 infoStyle = new b_2(1604691220, ErrorDialogContent.lockedAction, false);
    public static final b_2 successStyle = new b_2(-861069739, ErrorDialogContent.remoteModuleAction, false);
}
