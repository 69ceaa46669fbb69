/*
 * Builds one table at class load that turns an AuthScreen ordinal into a case number starting at
 * 1.
 */
package auth;

public abstract class AuthScreenSwitchMap {
    // Maps AuthScreen ordinals to switch case labels
    public static final int[] $SwitchMap$auth$AuthScreen;

    static {
        // Sizing by values() keeps the table as long as the enum; Login, ordinal 0, maps to 1, and
        // Forgot, ordinal 2, maps to 3.
        int[] map = new int[AuthScreen.values().length];
        try {
            map[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$auth$AuthScreen = map;
    }
}
