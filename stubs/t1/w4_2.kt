// Stands for androidx.compose.material3.SliderDefaults (R8's t1.w4_2): a is the object, c(thumb, activeTrack,
// inactiveTrack, composer) is colors() with those three colours (packed Longs) and the rest left at their defaults.
package t1

import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import w1.composeValue

object w4_2 {
    @JvmField val a: SliderDefaults = SliderDefaults

    @JvmStatic fun c(thumbColor: Long, activeTrackColor: Long, inactiveTrackColor: Long, composer: Composer): SliderColors =
        composer.composeValue {
            SliderDefaults.colors(thumbColor = Color(thumbColor.toULong()), activeTrackColor = Color(activeTrackColor.toULong()),
                inactiveTrackColor = Color(inactiveTrackColor.toULong()))
        }
}
