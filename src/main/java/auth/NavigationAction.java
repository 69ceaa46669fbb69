/*
 * Turns a LoginViewModel and a callback into a no-argument action chosen by kind. Kind 0 handles
 * going back through the recovery steps and the screens. Kinds 1 to 8 pass the callback to
 * submitPhone, verifyCode, submitCode or submitNewPassword, two kinds for each method. Every kind
 * returns Unit.
 */
package auth;

import kotlin.Unit;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlinx.coroutines.Job;

public final class NavigationAction implements oa.a_2 {
    public final int kind;
    public final LoginViewModel viewModel;
    public final kotlin.jvm.functions.Function0 callback;

    public NavigationAction(LoginViewModel viewModel, kotlin.jvm.functions.Function0 callback, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.callback = callback;
    }

    @Override
    public final Object d() {
        switch (kind) {
            case 0: {
                // Back: step back through recovery, then to the login screen, then leave
                LoginViewModel vm = viewModel;
                MutableStateFlow state = vm.state;
                LoginUiState value = (LoginUiState) state.getValue();
                // The step is read once to choose the branch, but each update below re-reads the
                // current value inside its loop so that it copies the newest state.
                RecoveryStep step = value.getStep();
                if (step == RecoveryStep.NewPassword) {
                    LoginUiState v;
                    // compareAndSet is retried until no other writer has changed the state between
                    // the read and the write; the copy sets the step to Code and clears the error.
                    while (!state.compareAndSet(v = (LoginUiState) state.getValue(), v.copy(v.getFlow(), RecoveryStep.Code, v.getMethod(), v.getMobile(), v.getPassword(), v.getNewPassword(), v.getConfirm(), v.getCode(), v.getBusy(), null, v.getInfo(), v.getSentTo(), v.getResendIn()))) {
                    }
                } else {
                    RecoveryStep phone = RecoveryStep.Phone;
                    if (step != phone) {
                        // Moving from Code or Totp back to Phone first cancels the view model's
                        // running job; a null job is skipped.
                        Job job = vm.job;
                        if (job != null) {
                            job.cancel(null);
                        }
                        LoginUiState v;
                        // This copy sets the step to Phone and also empties the code, clears the
                        // error and the resend countdown, which the NewPassword branch does not do.
                        while (!state.compareAndSet(v = (LoginUiState) state.getValue(), v.copy(v.getFlow(), phone, v.getMethod(), v.getMobile(), v.getPassword(), v.getNewPassword(), v.getConfirm(), "", v.getBusy(), null, v.getInfo(), v.getSentTo(), 0))) {
                        }
                    } else {
                        AuthScreen login = value.getFlow();
                        AuthScreen loginScreen = AuthScreen.Login;
                        // On the Phone step, the Register and Forgot screens go back to Login, and
                        // the callback runs only when the screen is already Login.
                        if (login != loginScreen) {
                            vm.setMode(loginScreen);
                        } else {
                            callback.invoke();
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 1:
                viewModel.submitPhone(callback);
                break;
            case 2:
                viewModel.submitPhone(callback);
                break;
            case 3:
                viewModel.verifyCode(callback);
                break;
            case 4:
                viewModel.verifyCode(callback);
                break;
            case 5:
                viewModel.submitCode(callback);
                break;
            case 6:
                viewModel.submitCode(callback);
                break;
            case 7:
                viewModel.submitNewPassword(callback);
                break;
            // Any kind other than 0 to 7, including 8 and negative values, calls
            // submitNewPassword.
            default:
                viewModel.submitNewPassword(callback);
                break;
        }
        return Unit.INSTANCE;
    }
}
