/*
 * A player's state as a small pill over its video (the processing tab's tiles and viewer): live, connecting, or cut
 * off; nothing while it is idle. Compact drops the word and keeps the dot.
 */
package overlay

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.player.PlayerState
import app.player.VlcPlayer

@Composable
fun PlayerStatusBadge(player: VlcPlayer, modifier: Modifier, compact: Boolean) {
    val (color, text) = when (player.getState()) {
        PlayerState.Playing -> Color(0xFFE53935) to "\u0632\u0646\u062f\u0647"
        PlayerState.Opening, PlayerState.Buffering -> Color(0xFFFFC46B) to "\u062f\u0631 \u062d\u0627\u0644 \u0627\u062a\u0635\u0627\u0644"
        PlayerState.Error, PlayerState.Ended -> Color(0xFF9E9E9E) to "\u0642\u0637\u0639"
        else -> return
    }
    Row(
        modifier.background(Color(0x66000000), CircleShape).padding(horizontal = 6.dp, vertical = 2.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(Modifier.size(6.dp).background(color, CircleShape))
        if (!compact) Text(text, color = Color.White, style = MaterialTheme.typography.labelSmall)
    }
}
