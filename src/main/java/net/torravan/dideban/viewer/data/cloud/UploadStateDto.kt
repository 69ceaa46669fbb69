/*
 * Upload progress from the server; absent fields decode as empty defaults.
 */
package net.torravan.dideban.viewer.data.cloud

import kotlinx.serialization.Serializable

@Serializable
data class UploadStateDto(
    val receivedChunks: List<Int> = emptyList(),
    val state: String = "",
)
