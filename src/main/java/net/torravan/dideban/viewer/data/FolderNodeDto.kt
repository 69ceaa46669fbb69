/*
 * Serializable folder record holding its cameras; a missing id decodes as null and a missing
 * camera list as empty.
 */
package net.torravan.dideban.viewer.data

import kotlinx.serialization.Serializable

@Serializable
data class FolderNodeDto(
    val id: String? = null,
    val name: String,
    val cameras: List<CameraDto> = emptyList(),
    // Parent folder id, or null for a top-level folder.
    val parentId: String? = null,
)
