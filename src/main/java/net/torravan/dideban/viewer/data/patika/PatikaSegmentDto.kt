package net.torravan.dideban.viewer.data.patika

import kotlinx.serialization.Serializable

/**
 * Patika segment furnished by the desktop client. `source` defaults to
 * "local".
 */
@Serializable
data class PatikaSegmentDto(
    val start: String,
    val end: String,
    val bytes: Long = 0L,
    val source: String = "local",
)
