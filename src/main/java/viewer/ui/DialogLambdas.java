/*
 * Static e2.b_2 holders built once at class initialization: four use ComposeSlots values and one
 * uses a ButtonLabelContent value.
 */
package viewer.ui;

public abstract class DialogLambdas {
    public static final e2.b_2 lambdaA;
    public static final e2.b_2 lambdaB;
    public static final e2.b_2 lambdaC;
    public static final e2.b_2 lambdaD;
    public static final e2.b_2 lambdaE;

    static {
        ComposeSlots composeSlots = ComposeSlots.StartSlot;
        lambdaA = new e2.b_2(499766402, composeSlots, false);
        ComposeSlots composeSlots2 = ComposeSlots.ExitSlot;
        lambdaB = new e2.b_2(-452823617, composeSlots2, false);
        ComposeSlots composeSlots3 = ComposeSlots.SearchSlot;
        lambdaC = new e2.b_2(-1907428513, composeSlots3, false);
        ComposeSlots composeSlots4 = ComposeSlots.ReopenSlot;
        lambdaD = new e2.b_2(-1145547202, composeSlots4, false);
        // The only holder here whose content is a ButtonLabelContent.
        ButtonLabelContent buttonLabelContent = ButtonLabelContent.dialogButton;
        lambdaE = new e2.b_2(-647283435, buttonLabelContent, false);
    }
}
