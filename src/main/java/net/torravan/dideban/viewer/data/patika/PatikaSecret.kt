package net.torravan.dideban.viewer.data.patika

import kotlinx.serialization.Serializable

/**
 * Pairing material for a Patika desktop client: credentials plus the LAN
 * and public endpoints it can be reached on.
 */
@Serializable
data class PatikaSecret(
    val appToken: String,
    val username: String = "",
    val password: String = "",
    val session: String? = null,
    val lanPin: String? = null,
    val lanPort: Int = 0,
    val lanIps: List<String> = emptyList(),
    val publicHost: String? = null,
    val publicPort: Int = 0,
)
