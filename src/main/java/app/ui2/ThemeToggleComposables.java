/*
 * Holds two static e2.b_2 instances, each wrapping a ButtonContent constant with a fixed int and
 * false.
 */
package app.ui2;

public abstract class ThemeToggleComposables {
   public static final e2.b_2 lambda$toggleIconLight$1 = new e2.b_2(-672005704, ButtonContent.REJECT_BUTTON, false);
   public static final e2.b_2 lambda$toggleIconDark$1 = new e2.b_2(1264637523, ButtonContent.PREVIOUS_BUTTON, false);
}
