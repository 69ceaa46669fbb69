/*
 * Holds one cloud plan's quotas, limits and labels as serializable data.
 */
package net.torravan.dideban.viewer.data.cloud

import kotlinx.serialization.Serializable

/**
 * Only id is required when decoding; other properties fall back to zero, empty or null defaults.
 */
@Serializable
data class CloudPlanDto(
    val id: String,
    val name: String = "",
    val quotaBytes: Long = 0L,
    val maxFiles: Int = 0,
    val retentionDays: Int = 0,
    val maxClipMinutes: Int? = null,
    val priceNote: String = "",
    val highlightBadge: String? = null,
    val cloudRecording: Boolean = false,
    val recordingCameras: Int = 0,
    val recordingRetentionDays: Int = 0,
    val recordingQuotaBytes: Long = 0L,
)
