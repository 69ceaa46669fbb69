/*
 * Runs an action only under a condition, and the constructor decides which kind. A MutableState
 * target gives mode 0 and a LoginViewModel target gives mode 1.
 */
package viewer.ui;

import auth.LoginViewModel;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;

// Conditionally executes action based on condition
public final class ConditionalAction implements Function0 {
    public final Object target;
    public final Function0 action;
    public final boolean enabled;
    public final int mode;

    public ConditionalAction(boolean enabled, Function0 action, MutableState target) {
        this.mode = 0;
        this.enabled = enabled;
        this.action = action;
        this.target = target;
    }

    public ConditionalAction(boolean enabled, LoginViewModel target, Function0 action) {
        this.mode = 1;
        this.enabled = enabled;
        this.target = target;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            default:
                LoginViewModel vm = (LoginViewModel) this.target;
                // For the login target, the work runs only when enabled is false: submitPhone
                // receives the action as its argument. When enabled is true, nothing happens.
                if (!this.enabled) {
                    vm.submitPhone(this.action);
                }
                return Unit.INSTANCE;
            case 0:
                MutableState errorState = (MutableState) this.target;
                // With a state target, enabled true runs the action. Otherwise the state is set to
                // false and the action is skipped.
                if (this.enabled) {
                    this.action.invoke();
                } else {
                    errorState.setValue(false);
                }
                return Unit.INSTANCE;
        }
    }
}
