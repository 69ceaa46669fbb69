/*
 * Steps an int counter by one, down for kind 0 and up for any other kind, and then records the tap
 * through Globals.recordTap. No bounds are applied, so the counter can pass below zero, and int
 * arithmetic wraps past Integer.MAX_VALUE.
 */
package app.export;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

public final class AdjustCounterAction implements Function0 {
    public final int kind;
    public final MutableIntState counter;
    public final MutableState stateA;
    public final MutableState stateB;

    public AdjustCounterAction(MutableIntState mutableIntState, MutableState mutableState, MutableState mutableState2, int i) {
        this.kind = i;
        this.counter = mutableIntState;
        this.stateA = mutableState;
        this.stateB = mutableState2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Unit unit = Unit.INSTANCE;
                int i = Globals.startIndex;
                MutableIntState mutableIntState = this.counter;
                // Read, subtract, write back: for example, 3 becomes 2 and 0 becomes -1.
                mutableIntState.setIntValue(mutableIntState.getIntValue() - 1);
                Globals.recordTap(this.stateA, this.stateB);
                return unit;
            default:
                Unit unit2 = Unit.INSTANCE;
                int i2 = Globals.startIndex;
                MutableIntState mutableIntState2 = this.counter;
                // Read, add, write back: for example, 3 becomes 4.
                mutableIntState2.setIntValue(mutableIntState2.getIntValue() + 1);
                Globals.recordTap(this.stateA, this.stateB);
                return unit2;
        }
    }
}
