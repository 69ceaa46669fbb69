/*
 * Static e2.b_2 holders built once at class initialization, each from a fixed int key, a content
 * value and false.
 */
package viewer.ui;

public abstract class ListItemLambdas {
    public static final e2.b_2 lambdaA;
    public static final e2.b_2 lambdaB;
    public static final e2.b_2 lambdaC;
    public static final e2.b_2 lambdaD;
    public static final e2.b_2 lambdaE;
    public static final e2.b_2 lambdaF;
    public static final e2.b_2 lambdaG;

    static {
        ComposeSlots composeSlots = ComposeSlots.ReacquireSlot;
        lambdaA = new e2.b_2(-1324774084, composeSlots, false);
        ComposeSlots composeSlots2 = ComposeSlots.OpenScreenSlot;
        lambdaB = new e2.b_2(-1792836120, composeSlots2, false);
        // The only holder in this group whose content is a ButtonLabelContent. The others use
        // ComposeSlots values.
        ButtonLabelContent buttonLabelContent = ButtonLabelContent.moreButton;
        lambdaC = new e2.b_2(-421628181, buttonLabelContent, false);
        ComposeSlots composeSlots3 = ComposeSlots.OpenSlot;
        lambdaD = new e2.b_2(895835950, composeSlots3, false);
        ComposeSlots composeSlots4 = ComposeSlots.DeleteIconSlot;
        lambdaE = new e2.b_2(-1615947675, composeSlots4, false);
        ComposeSlots composeSlots5 = ComposeSlots.NameExampleSlot;
        lambdaF = new e2.b_2(-790206979, composeSlots5, false);
        ComposeSlots composeSlots6 = ComposeSlots.BookmarkSlot;
        lambdaG = new e2.b_2(-351188447, composeSlots6, false);
    }
}
