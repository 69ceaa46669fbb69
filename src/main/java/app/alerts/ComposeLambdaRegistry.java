/*
 * Shared static wrappers, each created once at class load from a fixed int key, one ContentLambda
 * or TextButtonContent instance, and false. The ContentLambda instances carry their tag, so which
 * body runs depends on that tag, not on the field letter used here.
 */
package app.alerts;

public abstract class ComposeLambdaRegistry {
    public static final e2.b_2 LambdaA = new e2.b_2(-1172824815, ContentLambda.PercentageContent, false);
    /**
     * LambdaB wraps tag 7, while LambdaC and LambdaD wrap tags 8 and 9, the branches that build
     * and cache their path icons.
     */
    public static final e2.b_2 LambdaB = new e2.b_2(-1975501048, ContentLambda.ForwardIconContent, false);
    public static final e2.b_2 LambdaC = new e2.b_2(1174620805, ContentLambda.PrevDayIconContent, false);
    public static final e2.b_2 LambdaD = new e2.b_2(1998033597, ContentLambda.NextDayIconContent, false);
    public static final e2.b_2 LambdaE = new e2.b_2(1772868174, ContentLambda.CalendarIconContent, false);
    public static final e2.b_2 LambdaF = new e2.b_2(179509102, TextButtonContent.VARIANT_5, false);
    public static final e2.b_2 LambdaG = new e2.b_2(1773789518, TextButtonContent.VARIANT_6, false);
    public static final e2.b_2 LambdaH = new e2.b_2(-1950905972, TextButtonContent.VARIANT_7, false);
    /**
     * RotateContent carries tag 11, which ContentLambda handles in its default branch.
     */
    public static final e2.b_2 LambdaI = new e2.b_2(-350105177, ContentLambda.RotateContent, false);
    public static final e2.b_2 LambdaJ = new e2.b_2(493398623, TextButtonContent.VARIANT_2, false);
    public static final e2.b_2 LambdaK = new e2.b_2(-642545823, TextButtonContent.VARIANT_3, false);
    public static final e2.b_2 LambdaL = new e2.b_2(-929342362, ContentLambda.SaveLocationContent, false);
    public static final e2.b_2 LambdaM = new e2.b_2(-1497314585, ContentLambda.SaveLinkInfoContent, false);
    public static final e2.b_2 LambdaN = new e2.b_2(-405497755, ContentLambda.PlayIconContent, false);
    public static final e2.b_2 LambdaO = new e2.b_2(2026287524, TextButtonContent.VARIANT_4, false);
    public static final e2.b_2 LambdaP = new e2.b_2(447611241, ContentLambda.RewindIconContent, false);
}
