/*
 * Serializable recording segment with a start string, an optional end and size, and a source that
 * defaults to "local".
 */
package net.torravan.dideban.viewer.data

import kotlinx.serialization.Serializable

@Serializable
data class RecordingSegmentDto(val id: String, val startUtc: String, val endUtc: String? = null, val sizeBytes: Long? = null, val source: String = "local")
