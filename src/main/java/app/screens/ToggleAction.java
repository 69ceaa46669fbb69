/*
 * Combines the constructor's boolean with OneShotFlag.pending and then clears pending. It returns
 * whatever w1.d_2.O builds from that result and n0_2.Q.
 */
package app.screens;

import app.state.OneShotFlag;

import kotlin.jvm.functions.Function0;

import w1.n0_2;

public final class ToggleAction implements Function0 {
    public final boolean enabled;

    public ToggleAction(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final Object invoke() {
        boolean value = this.enabled;
        // The shared flag is consumed once and then cleared.
        boolean flag = OneShotFlag.pending && value;
        OneShotFlag.pending = false;
        return w1.d_2.O(flag, n0_2.Q);
    }
}
