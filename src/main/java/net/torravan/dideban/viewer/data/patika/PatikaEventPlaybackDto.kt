/*
 * Carries a channel number and time, from and to strings through kotlinx serialization.
 */
package net.torravan.dideban.viewer.data.patika

import kotlinx.serialization.Serializable

/**
 * A missing availableAtEvent decodes as false.
 */
@Serializable
data class PatikaEventPlaybackDto(
    val channel: Int,
    val time: String,
    val from: String,
    val to: String,
    val availableAtEvent: Boolean = false,
)
