/*
 * Holds one static wrapper around TextButtonContent.VARIANT_8 under a fixed int key.
 */
package app.alerts;

public abstract class HeaderLambdaHolder {
    public static final e2.b_2 HeaderLambda = new e2.b_2(-809056821, TextButtonContent.VARIANT_8, false);
}
