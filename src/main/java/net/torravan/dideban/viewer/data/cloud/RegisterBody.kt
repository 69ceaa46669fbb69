/*
 * Holds name, phone and password as one serializable registration payload.
 */
package net.torravan.dideban.viewer.data.cloud

import kotlinx.serialization.Serializable

@Serializable
internal data class RegisterBody(
    val name: String,
    val phone: String,
    val password: String,
)
