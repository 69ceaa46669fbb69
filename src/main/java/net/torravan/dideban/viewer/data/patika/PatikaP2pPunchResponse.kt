/*
 * Serializable response whose candidates default to an empty list and publicEndpoint to null when
 * absent.
 */
package net.torravan.dideban.viewer.data.patika

import kotlinx.serialization.Serializable

@Serializable
internal data class PatikaP2pPunchResponse(
    val candidates: List<String> = emptyList(),
    val publicEndpoint: String? = null,
)
