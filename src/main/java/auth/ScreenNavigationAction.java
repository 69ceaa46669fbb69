/*
 * Maps a kind to a single view-model change. Kinds 0 to 2 switch the screen to Forgot, Register or
 * Login, kind 3 selects password sign-in, and any other kind selects SMS sign-in. It always
 * returns Unit.
 */
package auth;

import kotlin.Unit;

public final class ScreenNavigationAction implements oa.a_2 {
    public final int kind;
    public final LoginViewModel viewModel;

    public ScreenNavigationAction(LoginViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object d() {
        switch (kind) {
            case 0:
                viewModel.setMode(AuthScreen.Forgot);
                break;
            case 1:
                viewModel.setMode(AuthScreen.Register);
                break;
            case 2:
                viewModel.setMode(AuthScreen.Login);
                break;
            case 3:
                viewModel.setLoginMethod(LoginMethod.Password);
                break;
            default:
                viewModel.setLoginMethod(LoginMethod.Sms);
                break;
        }
        return Unit.INSTANCE;
    }
}
