/*
 * Lists the two ways a user can sign in; ScreenNavigationAction switches between them.
 */
package auth;

public enum LoginMethod {
    Password,
    Sms
}
