package net.torravan.dideban.viewer.data.patika

import kotlinx.coroutines.coroutineScope

/**
 * Runs [DeviceViewLoadCoroutine] for [device] inside its own coroutine scope.
 */
class DeviceViewCoroutine(
    private val device: PatikaDeviceViewDto,
    private val service: PatikaService,
) {
    suspend operator fun invoke(): Any? =
        coroutineScope { DeviceViewLoadCoroutine(device, service).invoke(this) }
}
