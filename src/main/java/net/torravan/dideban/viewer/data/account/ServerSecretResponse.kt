package net.torravan.dideban.viewer.data.account

import kotlinx.serialization.Serializable

/**
 * Credentials for a saved server; either may be absent.
 */
@Serializable
data class ServerSecretResponse(
    val username: String? = null,
    val password: String? = null,
)
