/*
 * Wraps the three shared ContentLambda instances once, at class initialisation, as static
 * ComposableLambda objects. Every user then reuses the same header, body and action content, and
 * the integer keys are passed through unchanged.
 */
package app.ui5;

import app.composables.ComposableLambda;

public abstract class ScreenContents {

    public static final ComposableLambda headerContent;
    public static final ComposableLambda bodyContent;
    public static final ComposableLambda actionContent;

    static {
        ContentLambda contentLambda1 = ContentLambda.PAGE_TOP;
        headerContent = new ComposableLambda(1383941795, contentLambda1, false);
        ContentLambda contentLambda2 = ContentLambda.PAGE_BODY;
        bodyContent = new ComposableLambda(1829479106, contentLambda2, false);
        ContentLambda contentLambda3 = ContentLambda.PAGE_ACTION;
        actionContent = new ComposableLambda(-1595893391, contentLambda3, false);
    }
}
