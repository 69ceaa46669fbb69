/*
 * Serializable analytics camera record: only id is required, and missing fields decode to
 * defaults.
 */
package net.torravan.dideban.viewer.data

import kotlinx.serialization.Serializable

@Serializable
data class AnalyticsCameraDto(
    val id: String,
    val name: String = "",
    val enabled: Boolean = false,
    val settings: AnalyticsSettingsDto = AnalyticsSettingsDto(),
    val lastEventUtc: String? = null,
)
