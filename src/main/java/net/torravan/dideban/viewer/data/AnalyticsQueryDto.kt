/*
 * Serializable analytics query; fromUtc and toUtc have no defaults, so decoding fails without
 * them, while omitted fields use their defaults.
 */
package net.torravan.dideban.viewer.data

import kotlinx.serialization.Serializable

@Serializable
data class AnalyticsQueryDto(
    val cameraIds: List<String> = emptyList(),
    val fromUtc: String,
    val toUtc: String,
    val kind: String? = null,
    val className: String? = null,
    val offset: Int = 0,
    val limit: Int = 60,
    val threshold: Double = 0.45,
    val faceIndex: Int = -1,
)
