/*
 * Holds twenty-eight fixed e2.b_2 wrappers, built once when the class is first used. Each pairs a
 * fixed int with one shared body from ScreenTextComposable or ButtonLambdaSet, with false as the
 * third argument. Callers use these constants instead of building wrappers of their own;
 * ClipCardComposable, for example, passes ComposableLambda15 as button content. Each of the ten
 * ScreenTextComposable constants and each of ButtonLambdaSet entries 0 through 17 appears exactly
 * once.
 */
package app.cloud.share;

/**
 * Only static fields exist, and the class is abstract, so it cannot be instantiated directly and
 * serves only to hold these constants.
 */
public abstract class SharedComposables {
    /**
     * The numbers run in no order and differ between entries. A wrapper's name index says nothing
     * about its body; ComposableLambda15, for example, holds ButtonLambdaSet.ENTRY_2.
     */
    public static final e2.b_2 ComposableLambda0 = new e2.b_2(735505092, ScreenTextComposable.AccountLinkNotice, false);
    public static final e2.b_2 ComposableLambda1 = new e2.b_2(-1616358510, ScreenTextComposable.PhoneNumberLabel, false);
    public static final e2.b_2 ComposableLambda2 = new e2.b_2(-1331222607, ScreenTextComposable.PersianDigitsLabel, false);
    public static final e2.b_2 ComposableLambda3 = new e2.b_2(1353374665, ScreenTextComposable.PrivacyLabel, false);
    /**
     * Entries 4 through 7 take ButtonLambdaSet 14 through 17, while 10, 11 and 15 onward take
     * entries 0 through 13 in rising order.
     */
    public static final e2.b_2 ComposableLambda4 = new e2.b_2(-1864495563, ButtonLambdaSet.ENTRY_14, false);
    public static final e2.b_2 ComposableLambda5 = new e2.b_2(-1140857663, ButtonLambdaSet.ENTRY_15, false);
    public static final e2.b_2 ComposableLambda6 = new e2.b_2(-1090550651, ButtonLambdaSet.ENTRY_16, false);
    public static final e2.b_2 ComposableLambda7 = new e2.b_2(-752263101, ButtonLambdaSet.ENTRY_17, false);
    public static final e2.b_2 ComposableLambda8 = new e2.b_2(1848379678, ScreenTextComposable.ExitPrompt, false);
    public static final e2.b_2 ComposableLambda9 = new e2.b_2(2017523453, ScreenTextComposable.DeviceUnavailableNotice, false);
    public static final e2.b_2 ComposableLambda10 = new e2.b_2(1837765563, ButtonLambdaSet.ENTRY_0, false);
    public static final e2.b_2 ComposableLambda11 = new e2.b_2(-267545372, ButtonLambdaSet.ENTRY_1, false);
    /**
     * ComposableLambda12 to 14 carry the icon-and-label bodies, kinds 2, 3 and 4 of
     * ScreenTextComposable.
     */
    public static final e2.b_2 ComposableLambda12 = new e2.b_2(-158488696, ScreenTextComposable.PasteButton, false);
    public static final e2.b_2 ComposableLambda13 = new e2.b_2(658849791, ScreenTextComposable.QrCodeLabel, false);
    public static final e2.b_2 ComposableLambda14 = new e2.b_2(-351816256, ScreenTextComposable.DeleteButton, false);
    public static final e2.b_2 ComposableLambda15 = new e2.b_2(-1204032604, ButtonLambdaSet.ENTRY_2, false);
    public static final e2.b_2 ComposableLambda16 = new e2.b_2(-676638554, ButtonLambdaSet.ENTRY_3, false);
    public static final e2.b_2 ComposableLambda17 = new e2.b_2(1480620459, ScreenTextComposable.DeleteVideoPrompt, false);
    public static final e2.b_2 ComposableLambda18 = new e2.b_2(196388694, ButtonLambdaSet.ENTRY_4, false);
    public static final e2.b_2 ComposableLambda19 = new e2.b_2(2014489727, ButtonLambdaSet.ENTRY_5, false);
    public static final e2.b_2 ComposableLambda20 = new e2.b_2(-543658184, ButtonLambdaSet.ENTRY_6, false);
    public static final e2.b_2 ComposableLambda21 = new e2.b_2(-1179874309, ButtonLambdaSet.ENTRY_7, false);
    public static final e2.b_2 ComposableLambda22 = new e2.b_2(384335524, ButtonLambdaSet.ENTRY_8, false);
    public static final e2.b_2 ComposableLambda23 = new e2.b_2(1042718403, ButtonLambdaSet.ENTRY_9, false);
    public static final e2.b_2 ComposableLambda24 = new e2.b_2(1701101282, ButtonLambdaSet.ENTRY_10, false);
    public static final e2.b_2 ComposableLambda25 = new e2.b_2(646373681, ButtonLambdaSet.ENTRY_11, false);
    public static final e2.b_2 ComposableLambda26 = new e2.b_2(-1671062156, ButtonLambdaSet.ENTRY_12, false);
    public static final e2.b_2 ComposableLambda27 = new e2.b_2(164247108, ButtonLambdaSet.ENTRY_13, false);
}
