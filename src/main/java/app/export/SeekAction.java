/*
 * Moves VlcPlayer playback by 10000, back for kind 0 and forward for any other kind, and then
 * records the tap with Globals.recordTap.
 */
package app.export;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import app.player.VlcPlayer;

import androidx.compose.runtime.MutableState;

public final class SeekAction implements Function0 {
    public final int kind;
    public final VlcPlayer player;
    public final MutableState stateA;
    public final MutableState stateB;

    public SeekAction(VlcPlayer vlcPlayer, MutableState mutableState, MutableState mutableState2, int i) {
        this.kind = i;
        this.player = vlcPlayer;
        this.stateA = mutableState;
        this.stateB = mutableState2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Jump back 10 seconds, not before the start
                VlcPlayer vlcPlayer = this.player;
                // For example, at 4000 the result is -6000, which is clamped to 0.
                long jG = vlcPlayer.getTime() - 10000;
                if (jG < 0) {
                    jG = 0;
                }
                vlcPlayer.setTime(jG);
                Globals.recordTap(this.stateA, this.stateB);
                break;
            default:
                VlcPlayer vlcPlayer2 = this.player;
                // No upper clamp is applied here; the sum goes straight to setTime.
                vlcPlayer2.setTime(vlcPlayer2.getTime() + 10000);
                Globals.recordTap(this.stateA, this.stateB);
                break;
        }
        return Unit.INSTANCE;
    }
}
