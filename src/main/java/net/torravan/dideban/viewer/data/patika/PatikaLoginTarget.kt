package net.torravan.dideban.viewer.data.patika

/**
 * A device that pairing has reached, ready for completeLogin: the service address it was paired
 * through, the app token pairing gave (the connect code), the device's view and how the login
 * came about (kept as the server's origin).
 */
data class PatikaLoginTarget(
    val base: String,
    val connectCode: String,
    val device: PatikaDeviceViewDto,
    val mode: String,
)
