/*
 * Holds one static e2.b_2 that wraps ButtonContent.ADD_SERVER_BUTTON with a fixed int.
 */
package app.ui2;

public abstract class OverlayComposables {
   public static final e2.b_2 lambda$overlayLambda$1 = new e2.b_2(-1716831017, ButtonContent.ADD_SERVER_BUTTON, false);
}
