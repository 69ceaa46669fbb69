/*
 * Static e2.b_2 holders built once at class initialization, each from a fixed int key, a
 * ComposeSlots value and false.
 */
package viewer.ui;

public abstract class NavBarLambdas {
    public static final e2.b_2 lambdaA;
    public static final e2.b_2 lambdaB;
    public static final e2.b_2 lambdaC;

    static {
        ComposeSlots composeSlots = ComposeSlots.BranchSlot;
        lambdaA = new e2.b_2(382650343, composeSlots, false);
        ComposeSlots composeSlots2 = ComposeSlots.OriginalSlot;
        lambdaB = new e2.b_2(-1184969186, composeSlots2, false);
        ComposeSlots composeSlots3 = ComposeSlots.NavSlot;
        lambdaC = new e2.b_2(78283561, composeSlots3, false);
    }
}
