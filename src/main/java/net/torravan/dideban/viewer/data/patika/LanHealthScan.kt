/*
 * Runs LanHealthCheck concurrently on up to four of a device's local addresses and reports whether
 * any of them answers as the device.
 */
package net.torravan.dideban.viewer.data.patika

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class LanHealthScan(
    val device: PatikaDeviceViewDto,
    val repository: PatikaRepository,
) {
    suspend operator fun CoroutineScope.invoke(): Boolean {
        val ips = device.localIps.filter { it.count { ch -> ch == '.' } == 3 }.take(4)
        val checks = ips.map { candidate ->
            async {
                LanHealthCheck(repository, candidate, device).check()
            }
        }
        // Results are awaited in list order, and any stops at the first true.
        return checks.any { it.await() }
    }
}
