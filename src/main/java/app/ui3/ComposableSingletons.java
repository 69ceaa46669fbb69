/*
 * Builds two shared ComposableBlock instances once, at class initialization, around
 * ActionFunction.FIRST and SECOND, so every use gets the same two objects.
 */
package app.ui3;

import composable.ComposableBlock;

public abstract class ComposableSingletons {
    public static final ComposableBlock lambdaOne;
    public static final ComposableBlock lambdaTwo;

    static {
        ActionFunction actionFunction = ActionFunction.FIRST;
        lambdaOne = new ComposableBlock(-850352670, actionFunction, false);
        ActionFunction actionFunction2 = ActionFunction.SECOND;
        lambdaTwo = new ComposableBlock(331880065, actionFunction2, false);
    }
}
