/*
 * Serializable per-channel camera stats; only channel is required, other fields fall back to
 * defaults when absent.
 */
package net.torravan.dideban.viewer.data.patika

import kotlinx.serialization.Serializable

@Serializable
data class PatikaCameraStatsDto(
    val channel: Int,
    val recording: Boolean = false,
    val codec: String? = null,
    val resolution: String? = null,
)
