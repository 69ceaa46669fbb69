/*
 * Serializable request pairing a required token with a required list of candidate strings.
 */
package net.torravan.dideban.viewer.data.patika

import kotlinx.serialization.Serializable

@Serializable
internal data class PatikaP2pPunchRequest(
    val token: String,
    val candidates: List<String>,
)
