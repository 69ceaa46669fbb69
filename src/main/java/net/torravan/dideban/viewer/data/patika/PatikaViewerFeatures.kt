package net.torravan.dideban.viewer.data.patika

import kotlinx.serialization.Serializable

/**
 * Feature flags exposed by the desktop client. All features default to
 * enabled.
 */
@Serializable
data class PatikaViewerFeatures(
    val playback: Boolean = true,
    val audio: Boolean = true,
    val createViews: Boolean = true,
)
