package net.torravan.dideban.viewer.data.patika

import kotlinx.serialization.Serializable

/** Body of the pairing request. */
@Serializable
data class PatikaPairRequest(
    val serial: String,
    val code: String,
    val name: String,
    val installId: String? = null,
    val model: String? = null,
)
