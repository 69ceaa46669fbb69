/*
 * Clears two shared MutableState holders and then moves the NavController. The kind of move is
 * picked by an integer code fixed at construction.
 */
package app.screens;

import androidx.compose.runtime.MutableState;

import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetStateAction implements Function0 {
    /**
     * Codes 0 and 2 go to main with MainNavOptions 0 or 1. Code 1 and every other value, including
     * negatives, call n.
     */
    public final int action;
    public final NavController navigator;
    public final MutableState stateA;
    public final MutableState stateB;

    public ResetStateAction(NavController navigator, MutableState stateA, MutableState stateB, int action) {
        this.action = action;
        this.navigator = navigator;
        this.stateA = stateA;
        this.stateB = stateB;
    }

    @Override
    public final Object invoke() {
        // Every variant clears both states before navigating.
        switch (this.action) {
            case 0:
                // The states are nulled before the navigation call, so they already hold null when
                // the controller acts.
                this.stateA.setValue(null);
                this.stateB.setValue(null);
                this.navigator.navigate("main", new MainNavOptions(this.navigator, 0));
                break;
            case 1:
                this.stateA.setValue(null);
                this.stateB.setValue(null);
                this.navigator.popBackStack();
                break;
            case 2:
                this.stateA.setValue(null);
                this.stateB.setValue(null);
                this.navigator.navigate("main", new MainNavOptions(this.navigator, 1));
                break;
            default:
                this.stateA.setValue(null);
                this.stateB.setValue(null);
                this.navigator.popBackStack();
                break;
        }
        return Unit.INSTANCE;
    }
}
