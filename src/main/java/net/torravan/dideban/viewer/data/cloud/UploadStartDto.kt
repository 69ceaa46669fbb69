package net.torravan.dideban.viewer.data.cloud

import kotlinx.serialization.Serializable

/** Upload start response: upload id and chunk size (defaults to 4 MiB). */
@Serializable
data class UploadStartDto(val uploadId: String = "", val chunkSize: Int = 4194304)
