/*
 * Builds seven ComposableLambda holders once, at class initialisation, each with its own fixed key
 * and false as the third argument. The first three wrap the shared PasswordDialogAction instances,
 * so each of them draws one fixed caption, and the remaining four wrap LoginNavButtons links.
 */
package auth;

import compose.ComposableLambda;

public abstract class AuthButtons {
    public static final ComposableLambda primaryButton;
    public static final ComposableLambda secondaryButton;
    public static final ComposableLambda tertiaryButton;
    public static final ComposableLambda passwordField;
    public static final ComposableLambda codeField;
    public static final ComposableLambda phoneField;
    public static final ComposableLambda submitField;

    static {
        PasswordDialogAction accountNotFound = PasswordDialogAction.accountNotFoundAction;
        // primaryButton draws the kind 0 caption, secondaryButton the kind 1 caption and
        // tertiaryButton the kind 2 caption.
        primaryButton = new ComposableLambda(-349549088, accountNotFound, false);
        PasswordDialogAction wrongPassword = PasswordDialogAction.wrongPasswordAction;
        secondaryButton = new ComposableLambda(941932643, wrongPassword, false);
        PasswordDialogAction wrongCode = PasswordDialogAction.wrongCodeAction;
        tertiaryButton = new ComposableLambda(443724570, wrongCode, false);
        // Despite their names, the last four fields wrap LoginNavButtons links rather than input
        // fields.
        LoginNavButtons forgotPassword = LoginNavButtons.forgotPasswordLink;
        passwordField = new ComposableLambda(-1432158525, forgotPassword, false);
        LoginNavButtons noAccount = LoginNavButtons.noAccountLink;
        codeField = new ComposableLambda(-1174082182, noAccount, false);
        LoginNavButtons backToLogin = LoginNavButtons.backToLoginLink;
        phoneField = new ComposableLambda(-104389684, backToLogin, false);
        LoginNavButtons registerWithCode = LoginNavButtons.registerWithCodeLink;
        submitField = new ComposableLambda(886918359, registerWithCode, false);
    }
}
