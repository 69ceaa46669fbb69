/*
 * Pairs this phone with a Patika NVR by its serial and the device login (pair-login on the
 * service), then signs in and stores the server through completeLogin. Its result is the saved
 * config with the count of enabled cameras. Runs as a withContext block or through request().
 * The service is the one given, else the one a stored server with this serial already uses, else
 * the app's default.
 */
package net.torravan.dideban.viewer.data.patika

import kotlinx.coroutines.CoroutineScope
import net.torravan.dideban.viewer.data.ServerConfig
import kotlin.coroutines.Continuation

class PatikaLoginRequestCoroutine(
    private val serial: String,
    private val phone: String,
    private val password: String,
    private val name: String,
    private val repository: PatikaRepository,
    private val serviceUrl: String? = null,
) : suspend (CoroutineScope) -> PatikaResult<Pair<ServerConfig, Int>> {
    constructor(
        completion: Continuation<*>?,
        serial: String,
        phone: String,
        password: String,
        name: String,
        patikaClient: PatikaRepository,
    ) : this(serial, phone, password, name, patikaClient)

    override suspend fun invoke(scope: CoroutineScope) = request()

    @Suppress("UNCHECKED_CAST")
    suspend fun request(): PatikaResult<Pair<ServerConfig, Int>> {
        val base = serviceUrl?.takeIf { it.isNotBlank() }?.trimEnd('/') ?: repository.serviceFor(serial)
        val paired = repository.remote.pairWithLogin(base, serial, phone.trim(), password, repository.getDeviceInfo())
        if (paired is FailResult) return paired
        val pairing = (paired as OkResult<*>).value as PatikaLoginPairResponse
        val target = PatikaLoginTarget(base, pairing.token, pairing.device, "manual")
        return repository.completeLogin(target, pairing.login, phone, password, name) as PatikaResult<Pair<ServerConfig, Int>>
    }
}
