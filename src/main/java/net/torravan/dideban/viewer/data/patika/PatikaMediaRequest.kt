/*
 * Serializable media request: kind and channel are required, while quality, from, to and purpose
 * default to null.
 */
package net.torravan.dideban.viewer.data.patika

import kotlinx.serialization.Serializable

@Serializable
data class PatikaMediaRequest(
    val kind: String,
    val channel: Int,
    val quality: String? = null,
    val from: String? = null,
    val to: String? = null,
    val purpose: String? = null,
)
