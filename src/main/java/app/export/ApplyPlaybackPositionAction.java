/*
 * Seeks a VlcPlayer to a fraction of a fixed duration, then clears a flag and records the tap.
 */
package app.export;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import app.player.VlcPlayer;

import runtime.FloatState;
import androidx.compose.runtime.MutableState;

public final class ApplyPlaybackPositionAction implements Function0 {
    public final VlcPlayer player;
    public final long durationMs;
    public final FloatState size;
    public final MutableState stateA;
    public final MutableState stateB;
    public final MutableState stateC;

    public ApplyPlaybackPositionAction(VlcPlayer vlcPlayer, long j, FloatState floatState, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        this.player = vlcPlayer;
        this.durationMs = j;
        this.size = floatState;
        this.stateA = mutableState;
        this.stateB = mutableState2;
        this.stateC = mutableState3;
    }

    @Override
    public final Object invoke() {
        int i = Globals.startIndex;
        // The float in size is read as a fraction of durationMs, and the long cast truncates the
        // product. For example, 0.5 with 60000 seeks to 30000.
        this.player.setTime((long) (this.size.getFloatValue() * this.durationMs));
        // stateA is set false after the seek and before recordTap.
        this.stateA.setValue(Boolean.FALSE);
        Globals.recordTap(this.stateB, this.stateC);
        return Unit.INSTANCE;
    }
}
