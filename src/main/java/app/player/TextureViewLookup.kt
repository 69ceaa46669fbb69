/*
 * The TextureView that libVLC draws into inside a VLCVideoLayout (captureFrame copies it): the first one found
 * depth-first among the layout's children, or null.
 */
package app.player

import android.view.TextureView
import android.view.View
import android.view.ViewGroup

fun View.findTextureView(): TextureView? {
    if (this is TextureView) return this
    if (this !is ViewGroup) return null
    for (i in 0 until childCount) getChildAt(i).findTextureView()?.let { return it }
    return null
}
