/*
 * Carries one camera's settings and live status as a kotlinx.serialization record, so it can be
 * converted to and from a serialized form.
 */
package net.torravan.dideban.viewer.data

import kotlinx.serialization.Serializable

/**
 * Every field except id and name has a default, so input missing those keys still decodes, and the
 * nullable fields such as size, codec, fps and retention stay null.
 */
@Serializable
data class CameraDto(
    val id: String,
    val name: String,
    val enabled: Boolean = true,
    val recordingEnabled: Boolean = false,
    val recording: Boolean = false,
    val nvrId: String? = null,
    val widthPx: Int? = null,
    val heightPx: Int? = null,
    val codec: String? = null,
    val fps: Double? = null,
    val retentionDays: Int? = null,
    val online: Boolean = false,
    val audioEnabled: Boolean = true,
    val stableId: String? = null,
    val viewerAudio: Boolean = true,
    val viewerCreateViews: Boolean = true,
)
