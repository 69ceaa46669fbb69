/*
 * Lists the steps a password recovery can be at; NavigationAction's back handling walks them
 * backward.
 */
package auth;

public enum RecoveryStep {
    Phone,
    Code,
    NewPassword,
    Totp
}
