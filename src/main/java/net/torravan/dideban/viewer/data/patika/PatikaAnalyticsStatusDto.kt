/*
 * Serializable analytics status where every field has a default, so an empty JSON object decodes
 * as unlicensed, not running, with no enabled channels.
 */
package net.torravan.dideban.viewer.data.patika

import kotlinx.serialization.Serializable

@Serializable
data class PatikaAnalyticsStatusDto(
    val licensed: Boolean = false,
    val running: Boolean = false,
    val state: String = "",
    val message: String? = null,
    val enabledChannels: List<Int> = emptyList(),
)
