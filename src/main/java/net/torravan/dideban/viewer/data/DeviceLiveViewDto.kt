/*
 * Serializable live-view settings: camera IDs, tiles shown per page, and an interval in seconds.
 */
package net.torravan.dideban.viewer.data

import kotlinx.serialization.Serializable

@Serializable
data class DeviceLiveViewDto(
    val id: String,
    val name: String,
    val cameraIds: List<String>,
    val tilesPerPage: Int,
    val intervalSeconds: Int,
)
