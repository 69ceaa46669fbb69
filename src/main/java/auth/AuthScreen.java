/*
 * Lists the three authentication screens the login flow can switch between.
 */
package auth;

public enum AuthScreen {
    Login,
    Register,
    Forgot
}
