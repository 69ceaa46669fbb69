package net.torravan.dideban.viewer.data.patika

import kotlinx.coroutines.coroutineScope

/**
 * Runs [LanHealthScan] for [device] inside its own coroutine scope.
 */
class DeviceViewCoroutine(
    private val device: PatikaDeviceViewDto,
    private val service: PatikaRepository,
) {
    suspend operator fun invoke(): Any? =
        coroutineScope { with(LanHealthScan(device, service)) { invoke() } }
}
