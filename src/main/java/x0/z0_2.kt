/*
 * Holds a fixed glow color and zero draw padding, with value equality over both fields and a
 * toString that labels it OverscrollConfiguration.
 */
package x0

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class z0_2 {
    val glowColor: Color = Color(0xFF666666)
    val drawPadding: PaddingValues = PaddingValues(0.dp)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is z0_2) return false
        return glowColor == other.glowColor && drawPadding == other.drawPadding
    }

    override fun hashCode(): Int {
        var result = glowColor.hashCode()
        // Combines the two field hashes with the multiplier 31, so equal instances produce equal
        // hashes.
        result = 31 * result + drawPadding.hashCode()
        return result
    }

    override fun toString(): String {
        return "OverscrollConfiguration(glowColor=$glowColor, drawPadding=$drawPadding)"
    }
}
