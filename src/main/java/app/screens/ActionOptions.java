/*
 * Holds four shared b_2 constants. Each one pairs a fixed integer key with content from
 * ScreenContent or ButtonLabel and a false flag. appContent, the gradient and language gate, is the
 * app root's content (ViewerComposables.AppRoot).
 */
package app.screens;

import e2.b_2;

public abstract class ActionOptions {
    public static final b_2 pairDeviceOption = new b_2(242891418, ScreenContent.firstScreen, false);
    public static final b_2 appContent = new b_2(-1094664272, ScreenContent.secondScreen, false);
    public static final b_2 sessionOption = new b_2(-1365425737, ScreenContent.languageScreen, false);
    public static final b_2 defaultOption = new b_2(-1387293215, ButtonLabel.buttonLabel, false);
}
