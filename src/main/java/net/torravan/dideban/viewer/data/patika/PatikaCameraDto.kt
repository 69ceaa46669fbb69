package net.torravan.dideban.viewer.data.patika

import kotlinx.serialization.Serializable

/**
 * Camera entry as delivered by the Patika server.
 *
 * Only [channel] is required on the wire; every other field falls back
 * to its default when omitted.
 */
@Serializable
data class PatikaCameraDto(
    val channel: Int,
    val name: String = "",
    val enabled: Boolean = true,
    val licensed: Boolean = true,
    val state: String? = null,
    val manufacturer: String? = null,
    val model: String? = null,
    val groupId: String? = null,
    val audioEnabled: Boolean = true,
    val viewerFeatures: PatikaViewerFeatures? = null,
    val cameraId: String? = null,
    val requestedEnabled: Boolean = true,
    val active: Boolean = true,
    val order: Int = 0,
)
