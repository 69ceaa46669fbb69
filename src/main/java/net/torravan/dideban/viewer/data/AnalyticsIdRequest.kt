/*
 * Serializable request body carrying one required id string.
 */
package net.torravan.dideban.viewer.data

import kotlinx.serialization.Serializable

@Serializable
data class AnalyticsIdRequest(
    val id: String,
)
