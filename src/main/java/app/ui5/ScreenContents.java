/*
 * Wraps the three shared ContentLambda instances once, at class initialisation, as static
 * ComposableLambda objects. Every user then reuses the same header, body and action content, and
 * the integer keys are passed through unchanged.
 */
package app.ui5;


public abstract class ScreenContents {

    public static final e2.b_2 headerContent;
    public static final e2.b_2 bodyContent;
    public static final e2.b_2 actionContent;

    static {
        ContentLambda contentLambda1 = ContentLambda.PAGE_TOP;
        headerContent = new e2.b_2(1383941795, contentLambda1, false);
        ContentLambda contentLambda2 = ContentLambda.PAGE_BODY;
        bodyContent = new e2.b_2(1829479106, contentLambda2, false);
        ContentLambda contentLambda3 = ContentLambda.PAGE_ACTION;
        actionContent = new e2.b_2(-1595893391, contentLambda3, false);
    }
}
