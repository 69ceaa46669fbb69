/*
 * Holds four shared static wrappers. Each is built once from an int key, a TextButtonContent or
 * ContentLambda instance, and false, so every user refers to the same object.
 */
package app.alerts;

public abstract class ComposeLambdas {
    public static final e2.b_2 LambdaA = new e2.b_2(422975913, TextButtonContent.VARIANT_0, false);
    public static final e2.b_2 LambdaB = new e2.b_2(931754727, TextButtonContent.VARIANT_1, false);
    public static final e2.b_2 LambdaC = new e2.b_2(-1457793183, ContentLambda.PreviousMonthContent, false);
    public static final e2.b_2 LambdaD = new e2.b_2(-256607670, ContentLambda.CurrentMonthContent, false);
}
