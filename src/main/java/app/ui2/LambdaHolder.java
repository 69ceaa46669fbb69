/*
 * Keeps one static e2.b_2 built around ContentLambda.VARIANT_0 so that all callers share it.
 */
package app.ui2;

public abstract class LambdaHolder {
    public static final e2.b_2 composable = new e2.b_2(
            -445846381,
            ContentLambda.VARIANT_0,
            false
    );
}
