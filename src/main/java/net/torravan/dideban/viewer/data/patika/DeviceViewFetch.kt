/*
 * Refetches the paired device's view and returns a copy of the pairing carrying the new device,
 * passing API errors through unchanged.
 */
package net.torravan.dideban.viewer.data.patika

class DeviceViewFetch(private val repo: PatikaRepository, private val paired: PatikaPairedDevice) {
    suspend operator fun invoke(): PatikaResult<PatikaPairedDevice> =
        when (val r = repo.remote.fetchDevice(paired.base, paired.device.serial, paired.appToken)) {
            is OkResult -> OkResult(paired.withDevice(r.value as PatikaDeviceViewDto))
            is FailResult -> r
        }
}
