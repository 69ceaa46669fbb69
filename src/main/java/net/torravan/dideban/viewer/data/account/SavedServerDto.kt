package net.torravan.dideban.viewer.data.account

import kotlinx.serialization.Serializable

/**
 * One saved server entry. Only id, name, host and port are required; the rest fall back to
 * their defaults when absent.
 */
@Serializable
data class SavedServerDto(
    val id: Int,
    val name: String,
    val host: String,
    val port: Int,
    val useHttps: Boolean = false,
    val username: String? = null,
    val hasPassword: Boolean = false,
    val lastSeenAt: String? = null,
    val sortOrder: Int = 0,
    val kind: String = "wan",
    val serial: String? = null,
    val serviceUrl: String? = null,
)
