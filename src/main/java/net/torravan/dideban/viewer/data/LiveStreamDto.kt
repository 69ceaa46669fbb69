/*
 * Describes a live RTSP stream that is read from or written as JSON.
 */
package net.torravan.dideban.viewer.data

import kotlinx.serialization.Serializable

/**
 * Only rtspUrl is required; absent fields take defaults, with port 554.
 */
@Serializable
data class LiveStreamDto(
    val rtspUrl: String,
    val host: String = "",
    val port: Int = 554,
    val username: String? = null,
    val password: String? = null,
    val gridRtspUrl: String? = null,
    val audioEnabled: Boolean = true,
)
