/*
 * Static holders of e2.b_2 lambdas, each built once when the class is initialized, from an int
 * key, a content object and false.
 */
package viewer.ui;

public abstract class ComposableLambdasA {
    public static final e2.b_2 lambdaA;
    public static final e2.b_2 lambdaB;
    public static final e2.b_2 lambdaC;
    public static final e2.b_2 lambdaD;
    public static final e2.b_2 lambdaE;
    public static final e2.b_2 lambdaF;
    public static final e2.b_2 lambdaG;
    public static final e2.b_2 lambdaH;

    static {
        // Each holder pairs a fixed int key with a ComposeSlots or ButtonLabelContent instance.
        // The keys are kept exactly as they are, and changing one changes how its holder is
        // identified.
        ComposeSlots composeSlots = ComposeSlots.NameSlot;
        lambdaA = new e2.b_2(151050306, composeSlots, false);
        ComposeSlots composeSlots2 = ComposeSlots.CitySlot;
        lambdaB = new e2.b_2(853639865, composeSlots2, false);
        // From here the holders use ButtonLabelContent values rather than ComposeSlots, mixed in
        // the same list.
        ButtonLabelContent buttonLabelContent = ButtonLabelContent.deleteButton;
        lambdaC = new e2.b_2(-1062732607, buttonLabelContent, false);
        ButtonLabelContent buttonLabelContent2 = ButtonLabelContent.cancelButton;
        lambdaD = new e2.b_2(134124070, buttonLabelContent2, false);
        ButtonLabelContent buttonLabelContent3 = ButtonLabelContent.confirmButton;
        lambdaE = new e2.b_2(504061785, buttonLabelContent3, false);
        ButtonLabelContent buttonLabelContent4 = ButtonLabelContent.retryButton;
        lambdaF = new e2.b_2(-1548430252, buttonLabelContent4, false);
        ButtonLabelContent buttonLabelContent5 = ButtonLabelContent.emptyStateButton;
        lambdaG = new e2.b_2(-144561066, buttonLabelContent5, false);
        ComposeSlots composeSlots3 = ComposeSlots.DeleteNameSlot;
        lambdaH = new e2.b_2(1708192987, composeSlots3, false);
    }
}
