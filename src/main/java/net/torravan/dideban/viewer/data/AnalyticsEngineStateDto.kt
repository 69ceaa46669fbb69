/*
 * Serializable engine state and optional error, both of which may be absent.
 */
package net.torravan.dideban.viewer.data

import kotlinx.serialization.Serializable

@Serializable
data class AnalyticsEngineStateDto(
    val state: String = "",
    val error: String? = null,
)
