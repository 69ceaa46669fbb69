/*
 * Click action on a VlcPlayer whose effect depends on the int tag: 0 flips the mute state, 1
 * toggles play and pause, and any other value calls restart.
 */
package app.alerts;

import app.player.VlcPlayer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleAction implements Function0 {
    public final VlcPlayer $player;
    public final int $r8$classId;

    public ToggleAction(VlcPlayer player, int i) {
        this.$r8$classId = i;
        this.$player = player;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.$r8$classId) {
            case 0:
                VlcPlayer player = this.$player;
                // Reads isMuted first and writes its negation, so two calls return the player to
                // its starting state.
                player.setMuted(!player.isMuted());
                return unit;
            case 1:
                this.$player.togglePlayPause();
                return unit;
            default:
                this.$player.restart();
                return unit;
        }
    }
}
