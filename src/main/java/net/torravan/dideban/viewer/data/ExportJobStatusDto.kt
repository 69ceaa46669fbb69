package net.torravan.dideban.viewer.data

import kotlinx.serialization.Serializable

/**
 * Status payload of an export job. Progress fields default to zero when absent;
 * `error` is null unless the job reported one.
 */
@Serializable
data class ExportJobStatusDto(
    val state: String,
    val frames: Long = 0,
    val outTimeSeconds: Double = 0.0,
    val totalSeconds: Double = 0.0,
    val speed: Double = 0.0,
    val fraction: Double = 0.0,
    val error: String? = null,
)
