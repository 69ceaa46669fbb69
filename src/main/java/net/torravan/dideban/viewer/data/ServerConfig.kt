/*
 * Holds one saved server connection, serializable with kotlinx.serialization, and derives the
 * request URL and the labels shown for it; both label methods swap in the fixed cloud label when
 * StringUtils.isValidUrl accepts their text.
 */
package net.torravan.dideban.viewer.data

import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable
data class ServerConfig(
    val id: String = UUID.randomUUID().toString(),
    val name: String,
    val host: String,
    val port: Int,
    val username: String,
    val password: String,
    val scheme: String = "http",
    val token: String? = null,
    val permissions: List<String> = emptyList(),
    val userDisplay: String? = null,
    val connectionType: String = "wan",
    val origin: String = "manual",
    val cloudId: Int? = null,
    val p2pSerial: String? = null,
    val p2pServiceUrl: String? = null,
    val p2pCode: String? = null,
    val role: String? = null,
    /** The gateway user's id, kept from login. */
    val tokenExpiresAt: String? = null,
    val alias: String? = null,
    val priority: Int = 0,
    val connectionError: String? = null,
    val authError: String? = null,
) {
    /**
     * Returns a formatted base URL string; IPv6 hosts are wrapped in brackets
     */
    val baseUrl: String get() {
        val formattedHost = if (host.contains(':')) "[$host]" else host
        return "$scheme://$formattedHost:$port/"
    }

    /**
     * Returns "host:port", or the cloud label when the host matches StringUtils.isValidUrl
     */
    fun getHostLabel(): String {
        return if (isValidUrl(host)) "ابر پاتیکا" else "$host:$port"
    }

    /**
     * Returns the name, falling back to "host:port" if the name is blank,
     * or the cloud label when the result matches StringUtils.isValidUrl
     */
    fun getDisplayName(): String {
        val finalName = name.takeIf { it.isNotBlank() } ?: "$host:$port"
        return if (isValidUrl(finalName)) "ابر پاتیکا" else finalName
    }

    /**
     * Only the exact lowercase value matches, so the default "wan" yields false.
     */
    val isPatika: Boolean get() = connectionType == "patika"
}
