/*
 * Serializable upload-start payload: title, channel, from and to strings, byte count, and sha256
 * text.
 */
package net.torravan.dideban.viewer.data.cloud

import kotlinx.serialization.Serializable

@Serializable
internal data class UploadStartBody(
    val title: String,
    val channel: Int,
    val from: String,
    val to: String,
    val bytes: Long,
    val sha256: String,
)
