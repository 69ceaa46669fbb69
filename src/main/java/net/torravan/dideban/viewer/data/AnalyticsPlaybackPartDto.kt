/*
 * Serializable playback segment: only segmentId is required, startUtc defaults to an empty string
 * and seekSeconds to zero.
 */
package net.torravan.dideban.viewer.data

import kotlinx.serialization.Serializable

@Serializable
data class AnalyticsPlaybackPartDto(
    val segmentId: String,
    val localPath: String? = null,
    val startUtc: String = "",
    val endUtc: String? = null,
    val seekSeconds: Double = 0.0,
) {
    /**
     * This shorthand leaves localPath null and seekSeconds at zero.
     */
    constructor(
        segmentId: String,
        startUtc: String,
        endUtc: String?,
    ) : this(segmentId, null, startUtc, endUtc, 0.0)
}
