/*
 * Serializable record of storage, file-count and recording quotas and usage; every field has a
 * default, so JSON lacking a key still decodes.
 */
package net.torravan.dideban.viewer.data.cloud

import kotlinx.serialization.Serializable

@Serializable
data class CloudUsageDto(
    val id: String = "",
    val name: String = "",
    val quotaBytes: Long = 0L,
    val usedBytes: Long = 0L,
    val maxFiles: Int = 0,
    val usedFiles: Long = 0L,
    val retentionDays: Int = 0,
    val maxClipMinutes: Int? = null,
    val until: String? = null,
    val cloudRecording: Boolean = false,
    val recordingQuotaBytes: Long = 0L,
    val recordingUsedBytes: Long = 0L,
) {
    /**
     * Clamped at zero: 120 used of a 100 quota gives 0, not -20.
     */
    val remainingQuotaBytes: Long
        get() = (quotaBytes - usedBytes).coerceAtLeast(0L)
}
