/*
 * How a video fills its view: Fit shows it whole, Fill crops it to cover the view, Stretch stretches it over the
 * view, Wide shows it whole at 16:9. The player applies the libVLC scale and aspect ratio on each video output.
 */
package player

import org.videolan.libvlc.MediaPlayer.ScaleType

enum class VideoScale(val label: String, val type: ScaleType, val aspect: String?) {
    Fit("Fit", ScaleType.SURFACE_BEST_FIT, null),
    Fill("Fill", ScaleType.SURFACE_FIT_SCREEN, null),
    Stretch("Stretch", ScaleType.SURFACE_FILL, null),
    Wide("16:9", ScaleType.SURFACE_BEST_FIT, "16:9"),
}
