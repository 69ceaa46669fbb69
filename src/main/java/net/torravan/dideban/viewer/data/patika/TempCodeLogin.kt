/*
 * Logging in with a device's temporary connection code (the pairing screen's temp-code step).
 * scanTempCode asks each Patika NVR that answers LAN discovery whether the code is its own;
 * tempCodeLogin logs into the device that claimed it, over its pinned certificate, or, with no
 * claim, pairs through the Patika service with the code and the device login. Either way the
 * server is saved through completeLogin. The scan's counts shape a failure's message
 * (loginFailure).
 */
package net.torravan.dideban.viewer.data.patika

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.torravan.dideban.viewer.data.NvrDiscoverer
import net.torravan.dideban.viewer.data.ServerConfig
import net.torravan.dideban.viewer.data.hostScan

internal suspend fun PatikaRepository.scanTempCode(code: String): TempCodeLanResult = withContext(Dispatchers.IO) {
    val devices = hostScan(NvrDiscoverer(context)).filter { it.serialHint != null }
    val answers = devices.map { tempCodeLan.checkTempCode(it.host, code) }
    TempCodeLanResult(
        claims = answers.filterIsInstance<PatikaClaim>().map { it.claim },
        devices = devices.size,
        oldFirmware = answers.count { it is OldState },
    )
}

internal suspend fun PatikaRepository.tempCodeLogin(
    scan: TempCodeLanResult,
    code: String,
    username: String,
    password: String,
    name: String,
): PatikaResult<Pair<ServerConfig, Int>> = withContext(Dispatchers.IO) {
    val claim = scan.claims.firstOrNull()
    val saved = if (claim != null) {
        val login = tempCodeLan.login(claim, username.trim(), password, code)
        if (login is FailResult) return@withContext login
        // The device is known by the address it answered on and the certificate it showed.
        val device = PatikaDeviceViewDto(serial = claim.serial, localIps = listOf(claim.host), lan = PatikaLanDto(claim.port, claim.pin))
        val target = PatikaLoginTarget(serviceFor(claim.serial), "", device, "manual")
        completeLogin(target, (login as OkResult<*>).value as PatikaLoginResponse, username, password, name.ifBlank { claim.name.orEmpty() })
    } else {
        val base = serviceUrl.trimEnd('/')
        val paired = remote.pairWithCode(base, code, username.trim(), password, getDeviceInfo())
        if (paired is FailResult) return@withContext paired
        val pairing = (paired as OkResult<*>).value as PatikaLoginPairResponse
        completeLogin(PatikaLoginTarget(base, pairing.token, pairing.device, "manual"), pairing.login, username, password, name)
    }
    @Suppress("UNCHECKED_CAST")
    saved as PatikaResult<Pair<ServerConfig, Int>>
}
