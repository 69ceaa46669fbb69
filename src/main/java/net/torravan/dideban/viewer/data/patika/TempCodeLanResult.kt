package net.torravan.dideban.viewer.data.patika

/** Result of a LAN scan for temp-code claims. */
data class TempCodeLanResult(
    val claims: List<TempCodeClaim>,
    val devices: Int,
    val oldFirmware: Int,
)
