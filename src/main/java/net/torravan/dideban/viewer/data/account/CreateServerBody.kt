/*
 * Serializable request body for creating a server; name, host, port and the HTTPS flag are
 * required, while every other field defaults to null.
 */
package net.torravan.dideban.viewer.data.account

import kotlinx.serialization.Serializable

@Serializable
data class CreateServerBody(
    val name: String,
    val host: String,
    val port: Int,
    val useHttps: Boolean,
    val username: String? = null,
    val password: String? = null,
    val kind: String? = null,
    val serial: String? = null,
    val serviceUrl: String? = null,
)
