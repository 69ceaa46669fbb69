package net.torravan.dideban.viewer.data

import kotlinx.serialization.Serializable

// ---- Tree -----------------------------------------------------------------

@Serializable
data class TreeDto(
    val nvrs: List<NvrNodeDto> = emptyList(),
    val folders: List<FolderNodeDto> = emptyList(),
    val looseCameras: List<CameraDto> = emptyList(),
)
