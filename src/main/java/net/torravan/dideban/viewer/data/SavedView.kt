/*
 * Serializable record of a named grid layout, with a map from integer keys to strings.
 */
package net.torravan.dideban.viewer.data

import java.util.UUID
import kotlinx.serialization.Serializable

/**
 * An instance built without an explicit id gets a new random UUID string, so copies keep theirs.
 */
@Serializable
data class SavedView(
    val id: String = UUID.randomUUID().toString(),
    val name: String,
    val serverId: String,
    val serverIds: Set<String> = emptySet(),
    val gridCells: Int = 4,
    val assignments: Map<Int, String> = emptyMap()
)
