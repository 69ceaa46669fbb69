/*
 * Serializable record of one analytics event; missing confidence decodes as 0.0, and missing text
 * or personName decode as null.
 */
package net.torravan.dideban.viewer.data.patika

import kotlinx.serialization.Serializable

@Serializable
data class PatikaAnalyticsEventDto(
    val id: String,
    val channel: Int,
    val kind: String,
    val time: String,
    val confidence: Double = 0.0,
    val text: String? = null,
    val personName: String? = null,
)
