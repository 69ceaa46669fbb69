/*
 * Carries serial, username, password and name, plus optional install and model fields, through
 * kotlinx serialization.
 */
package net.torravan.dideban.viewer.data.patika

import kotlinx.serialization.Serializable

/**
 * A missing installId or model decodes as null.
 */
@Serializable
data class PatikaLoginPairRequest(
    val serial: String,
    val username: String,
    val password: String,
    val name: String,
    val installId: String? = null,
    val model: String? = null,
)
