/*
 * Serializable record of one exported clip; only file, cameraName and date lack defaults.
 */
package net.torravan.dideban.viewer.data.exports

import kotlinx.serialization.Serializable
import java.util.UUID

/**
 * id and createdAt defaults are evaluated per construction, giving each new item a fresh UUID and
 * timestamp.
 */
@Serializable
data class ExportItem(
    val id: String = UUID.randomUUID().toString(),
    val file: String,
    val thumb: String? = null,
    val cameraName: String,
    val serverName: String = "",
    val date: String,
    val startSec: Double? = null,
    val endSec: Double? = null,
    val sizeBytes: Long = 0,
    val mime: String = "video/mp4",
    val createdAt: Long = System.currentTimeMillis(),
    val savedToGallery: Boolean = false,
    val cloudUrl: String? = null,
    val serverId: String? = null,
    val cameraId: String? = null,
    val serial: String? = null,
)
