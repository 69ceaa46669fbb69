/*
 * Builds seven ComposableLambda holders once, at class initialisation, each with its own fixed key
 * and false as the third argument. The first three wrap the shared PasswordDialogAction instances,
 * so each of them draws one fixed caption, and the remaining four wrap LoginNavButtons links.
 */
package auth;


public abstract class AuthButtons {
    public static final e2.b_2 primaryButton;
    public static final e2.b_2 secondaryButton;
    public static final e2.b_2 tertiaryButton;
    public static final e2.b_2 passwordField;
    public static final e2.b_2 codeField;
    public static final e2.b_2 phoneField;
    public static final e2.b_2 submitField;

    static {
        PasswordDialogAction accountNotFound = PasswordDialogAction.accountNotFoundAction;
        // primaryButton draws the kind 0 caption, secondaryButton the kind 1 caption and
        // tertiaryButton the kind 2 caption.
        primaryButton = new e2.b_2(-349549088, accountNotFound, false);
        PasswordDialogAction wrongPassword = PasswordDialogAction.wrongPasswordAction;
        secondaryButton = new e2.b_2(941932643, wrongPassword, false);
        PasswordDialogAction wrongCode = PasswordDialogAction.wrongCodeAction;
        tertiaryButton = new e2.b_2(443724570, wrongCode, false);
        // Despite their names, the last four fields wrap LoginNavButtons links rather than input
        // fields.
        LoginNavButtons forgotPassword = LoginNavButtons.forgotPasswordLink;
        passwordField = new e2.b_2(-1432158525, forgotPassword, false);
        LoginNavButtons noAccount = LoginNavButtons.noAccountLink;
        codeField = new e2.b_2(-1174082182, noAccount, false);
        LoginNavButtons backToLogin = LoginNavButtons.backToLoginLink;
        phoneField = new e2.b_2(-104389684, backToLogin, false);
        LoginNavButtons registerWithCode = LoginNavButtons.registerWithCodeLink;
        submitField = new e2.b_2(886918359, registerWithCode, false);
    }
}
