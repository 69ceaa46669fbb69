/*
 * Replays one of two composable calls picked by kind, which each constructor fixes. Kind 0 calls
 * ComposeUtils.RoundedCard with a padding and content. Kind 1 calls PlayerControls.show, storing the
 * VlcPlayer in $painter and the PlaybackRequest in $content. Both calls set the lowest bit of the
 * changed flags and pass $$default unchanged.
 */
package app.ui2;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import app.player.PlaybackRequest;
import app.player.PlayerControls;
import app.player.VlcPlayer;
import app.ui.ComposeUtils;

public final class StyledContentLambda implements oa.e_2 {
    /**
     * Either 0 or 1; any value other than 0 takes the PlayerControls branch.
     */
    public final int kind;
    public final Modifier $modifier;
    public final Object $painter;
    public final Object $content;
    public final int $$changed;
    public final int $$default;

    public StyledContentLambda(final Modifier $modifier, final PaddingValues $painter, final e2.b_2 $content, final int $$changed, final int $$default) {
        this.kind = 0;
        this.$modifier = $modifier;
        this.$painter = $painter;
        this.$content = $content;
        this.$$changed = $$changed;
        this.$$default = $$default;
    }

    @Override
    public final Object i(final Object o, final Object o2) {
        switch (this.kind) {
            case 0: {
                final Composer composer = (Composer) o;
                ComposeUtils.RoundedCard(this.$modifier, (PaddingValues) this.$painter, (e2.b_2) this.$content, composer, w1.d_2.a0(this.$$changed | 0x1), this.$$default);
                break;
            }
            default: {
                final Composer composer = (Composer) o;
                // $painter and $content are cast back to the player and request stored by the
                // second constructor.
                PlayerControls.show((VlcPlayer) this.$painter, this.$modifier, (PlaybackRequest) this.$content, composer, w1.d_2.a0(this.$$changed | 0x1), this.$$default);
                break;
            }
        }
        return ba.b0_2.a;
    }

    /**
     * Reuses the kind 0 fields: the player goes in $painter and the request in $content.
     */
    public StyledContentLambda(final VlcPlayer $player, final Modifier $modifier, final PlaybackRequest $request, final int $$changed, final int $$default) {
        this.kind = 1;
        this.$painter = $player;
        this.$modifier = $modifier;
        this.$content = $request;
        this.$$changed = $$changed;
        this.$$default = $$default;
    }
}
