/*
 * Serializable analytics settings; every field has a default, so decoding accepts omitted fields.
 */
package net.torravan.dideban.viewer.data

import kotlinx.serialization.Serializable

@Serializable
data class AnalyticsSettingsDto(
    val faces: Boolean = true,
    val retentionDays: Int = 30,
    val minimumFacePixels: Int = 40,
)
