package net.torravan.dideban.viewer.data.patika

/**
 * A device the viewer is paired with: its [PatikaDeviceViewDto] view plus the
 * base address and app token used to reach it.
 */
data class PatikaPairedDevice(
    /** Base address at which the viewer reaches the device. */
    val base: String,
    /** The app token for the device. */
    val appToken: String,
    /** The device view. */
    val device: PatikaDeviceViewDto,
) {
    /** A copy with [device] replaced by [d]. */
    fun withDevice(d: PatikaDeviceViewDto): PatikaPairedDevice =
        copy(device = d)

    /** The device view, as the pairing screen reads it. */
    fun deviceView() = device
}
