/*
 * Holds one serializable appearance record: camera, time span, detection kind and confidence, plus
 * optional review, person, plate and owner fields.
 */
package net.torravan.dideban.viewer.data

import kotlinx.serialization.Serializable

/**
 * Decoding requires only id; any missing field takes its default, so kind and className become
 * face.
 */
@Serializable
data class AppearanceDto(
    val id: String,
    val cameraId: String = "",
    val cameraName: String = "",
    val startUtc: String = "",
    val endUtc: String = "",
    val kind: String = "face",
    val className: String = "face",
    val confidence: Double = 0.0,
    val eventType: String = "",
    val review: String? = null,
    val personName: String? = null,
    val plateText: String? = null,
    val vehicleOwnerName: String? = null,
)
