/*
 * Runs the wrapped action only when condition.ensureStarted() returns false and skips it when that
 * call returns true. ensureStarted is called on every invocation, so any work it does happens
 * before the decision. The stored int selects a branch, every branch follows this rule, and each
 * returns b0_2.a.
 */
package app.pairing;

import app.util.coroutine.b0_2;

import oa.a_2;

public final class ConditionalAction implements a_2 {
    public final int changedFlags;
    public final PairingViewModel condition;
    public final a_2 action;

    public ConditionalAction(PairingViewModel pairingViewModel, a_2 actionCallback, int i) {
        this.changedFlags = i;
        this.condition = pairingViewModel;
        this.action = actionCallback;
    }

    @Override
    public final Object d() {
        int i = this.changedFlags;
        kotlin.Unit unit = b0_2.a;
        switch (i) {
            case 0:
                if (!this.condition.ensureStarted()) {
                    this.action.d();
                }
                return unit;
            default:
                if (!this.condition.ensureStarted()) {
                    this.action.d();
                }
                return unit;
        }
    }
}
