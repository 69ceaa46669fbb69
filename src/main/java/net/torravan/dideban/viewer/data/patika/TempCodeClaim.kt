package net.torravan.dideban.viewer.data.patika

/**
 * A device found by the temp-code claim scan.
 */
data class TempCodeClaim(
    val host: String,
    val port: Int,
    val serial: String,
    val name: String?,
    val pin: String,
)
