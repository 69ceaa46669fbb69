/*
 * Puts the activity behind a context into picture-in-picture on Android O and later, with an
 * aspect ratio taken from the video, and keeps PipState.pipActive matching whether entry
 * succeeded.
 */
package app.common

import android.app.Activity
import android.app.PictureInPictureParams
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.util.Rational
import android.util.Size

object PipHelper {
    @JvmStatic
    fun enterPictureInPicture(context: Context, videoSize: Size?) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        // Unwrap ContextWrappers until an Activity is found
        val activity = generateSequence(context) { (it as? ContextWrapper)?.baseContext }
            .filterIsInstance<Activity>()
            .firstOrNull() ?: return
        PipState.pipActive.value = true
        val entered = runCatching {
            val width = videoSize?.width ?: 0
            val height = videoSize?.height ?: 0
            val aspectRatio = if (width > 0 && height > 0) {
                val ratio = width.toDouble() / height
                when {
                    // Ratios beyond 2.39:1 either way are clamped to that limit, so 3840x1080
                    // (3.56) becomes 239/100; a missing or zero size uses 16:9.
                    ratio > 2.39 -> Rational(239, 100)
                    ratio < (100.0 / 239.0) -> Rational(100, 239)
                    else -> Rational(width, height)
                }
            } else Rational(16, 9)

            activity.enterPictureInPictureMode(
                PictureInPictureParams.Builder().setAspectRatio(aspectRatio).build()
            )
        }.getOrDefault(false)
        // The flag raised earlier is cleared when entry returns false or throws.
        if (!entered) PipState.pipActive.value = false
    }
}
