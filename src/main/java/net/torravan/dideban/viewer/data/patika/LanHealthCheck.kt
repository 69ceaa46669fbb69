/*
 * Probes one local IP over plain HTTP. It reports true only when the health endpoint answers
 * successfully with an ok flag, the expected product string and this device's serial.
 */
package net.torravan.dideban.viewer.data.patika

import net.torravan.dideban.viewer.data.NvrDiscoverer
import okhttp3.Request

internal class LanHealthCheck(
    private val repository: PatikaRepository,
    private val ip: String,
    private val device: PatikaDeviceViewDto,
) {

    suspend fun check(): Boolean {
        return try {
            val request = Request.Builder().apply {
                url("http://$ip:${NvrDiscoverer.port}/api/gateway/v1/health")
            }.build()
            repository.lanHttp.newCall(request).execute().use { response ->
                if (!response.isSuccessful) return false
                // A missing body ends the check with false.
                val body = response.body?.string() ?: return false
                val health = repository.lanJson.decodeFromString(
                    PatikaRepository.LanHealth.serializer(),
                    body,
                )
                // The serial comparison ignores case, but the product must match exactly.
                health.ok && health.product == "patika-nvr" && health.serial.equals(device.serial, true)
            }
        } catch (e: Throwable) {
            false
        }
    }
}
