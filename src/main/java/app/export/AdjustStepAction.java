/*
 * Click handler for player level controls that share a VlcPlayer, an int level, a boolean state
 * and two tap-tracking states. Kind 0 raises the level by 10, capped at 100. Kind 1 flips the
 * boolean. Other kinds lower the level by 10, floored at 0. Every branch then calls
 * Globals.applyVolume with the player, boolean and level, and finishes with Globals.recordTap.
 */
package app.export;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import app.player.VlcPlayer;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

public final class AdjustStepAction implements Function0 {
    public final int kind;
    public final MutableState state;
    public final VlcPlayer player;
    public final MutableIntState counter;
    public final MutableState stateA;
    public final MutableState stateB;

    /**
     * This constructor always sets kind to 1, the flip; the other constructor takes kind
     * explicitly.
     */
    public AdjustStepAction(MutableState mutableState, VlcPlayer vlcPlayer, MutableIntState mutableIntState, MutableState mutableState2, MutableState mutableState3) {
        this.kind = 1;
        this.state = mutableState;
        this.player = vlcPlayer;
        this.counter = mutableIntState;
        this.stateA = mutableState2;
        this.stateB = mutableState3;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Unit unit = Unit.INSTANCE;
                int i = Globals.startIndex;
                MutableIntState mutableIntState = this.counter;
                // The result is capped: 95 gives 100 rather than 105, and 100 stays 100.
                int iH = mutableIntState.getIntValue() + 10;
                if (iH > 100) {
                    iH = 100;
                }
                mutableIntState.setIntValue(iH);
                // Changing the level also sets the boolean false, before applyVolume runs, so the
                // new level is applied with the boolean off.
                this.state.setValue(Boolean.FALSE);
                Globals.applyVolume(this.player, this.state, mutableIntState);
                Globals.recordTap(this.stateA, this.stateB);
                return unit;
            case 1:
                Unit unit2 = Unit.INSTANCE;
                int i2 = Globals.startIndex;
                // Flipped in place. The state must hold a non-null Boolean, or the unboxing
                // throws.
                this.state.setValue(Boolean.valueOf(!((Boolean) this.state.getValue()).booleanValue()));
                Globals.applyVolume(this.player, this.state, this.counter);
                Globals.recordTap(this.stateA, this.stateB);
                return unit2;
            default:
                Unit unit3 = Unit.INSTANCE;
                int i3 = Globals.startIndex;
                MutableIntState mutableIntState2 = this.counter;
                // The result is floored at 0: 5 gives 0 rather than -5.
                int iH2 = mutableIntState2.getIntValue() - 10;
                if (iH2 < 0) {
                    iH2 = 0;
                }
                mutableIntState2.setIntValue(iH2);
                this.state.setValue(Boolean.FALSE);
                Globals.applyVolume(this.player, this.state, mutableIntState2);
                Globals.recordTap(this.stateA, this.stateB);
                return unit3;
        }
    }

    public AdjustStepAction(MutableIntState mutableIntState, MutableState mutableState, VlcPlayer vlcPlayer, MutableState mutableState2, MutableState mutableState3, int i) {
        this.kind = i;
        this.counter = mutableIntState;
        this.state = mutableState;
        this.player = vlcPlayer;
        this.stateA = mutableState2;
        this.stateB = mutableState3;
    }
}
