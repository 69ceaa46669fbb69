/*
 * A single static e2.b_2 holder, built at class initialization from a fixed key.
 */
package viewer.ui;

public abstract class ToolbarLambdas {
    public static final e2.b_2 lambdaA;

    static {
        ComposeSlots composeSlots = ComposeSlots.RedirectSlot;
        lambdaA = new e2.b_2(348621514, composeSlots, false);
    }
}
