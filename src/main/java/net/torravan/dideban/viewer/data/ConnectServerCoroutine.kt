/*
 * Checks a server entry the user typed and turns it into a saved, logged-in ServerConfig, or
 * returns the failing Result. A trimmed candidate is first probed with a health check. A healthy
 * Patika NVR with a serial goes to the Patika login flow, and any other healthy host is logged
 * into directly and its session stored. An unreachable host is looked up among known Patika NVRs
 * by host. Each Patika step runs on Dispatchers.IO.
 */
package net.torravan.dideban.viewer.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.torravan.dideban.viewer.data.patika.FailResult
import net.torravan.dideban.viewer.data.patika.findServerForHost
import net.torravan.dideban.viewer.data.patika.OkResult as PatikaOkResult
import net.torravan.dideban.viewer.data.patika.PatikaError
import net.torravan.dideban.viewer.data.patika.PatikaLoginRequestCoroutine
import net.torravan.dideban.viewer.data.patika.PatikaResult
import net.torravan.dideban.viewer.data.patika.updateServerLogin

/**
 * Instances are suspend functions of a CoroutineScope, so callers invoke one like a block; all
 * inputs are fixed at construction and each call repeats the whole probe.
 */
internal class ConnectServerCoroutine(
    private val name: String,
    private val host: String,
    private val port: Int,
    private val username: String,
    private val password: String,
    private val scheme: String,
    private val connectionType: String,
    private val p2pSerial: String,
    private val p2pServiceUrl: String,
    private val p2pCode: String,
    private val repository: CameraRepository,
) : suspend (CoroutineScope) -> Result<ServerConfig> {
    override suspend fun invoke(scope: CoroutineScope): Result<ServerConfig> {
        // Name, host and username are trimmed, but the password is kept exactly as typed, so
        // leading or trailing spaces in it reach the server.
        val candidate = ServerConfig(
            name = name.trim(),
            host = host.trim(),
            port = port,
            username = username.trim(),
            password = password,
            scheme = scheme,
            connectionType = connectionType,
            p2pSerial = p2pSerial,
            p2pServiceUrl = p2pServiceUrl,
            p2pCode = p2pCode,
        )
        val client = clientOf(repository).getConnection(candidate)
        val health = client.checkHealth()
        if (health is OkResult) {
            val info = health.value
            if (info.product == "patika-nvr" && info.serial.isNotBlank()) {
                // A Patika NVR is registered through the Patika repository by its serial.
                val nvrResult = withContext(
                    Dispatchers.IO,
                    PatikaLoginRequestCoroutine(
                        serial = info.serial,
                        phone = candidate.username,
                        password = password,
                        name = name.trim(),
                        repository = repository.patikaRepository,
                    ),
                )
                // The Patika result is converted to this module's Result. Each error case below is
                // a Result<Nothing>, so it can be returned unchanged as Result<ServerConfig>,
                // while the saved config is the first element of the success value.
                val nvrMigrated = nvrResult.toErrorState()
                return when (nvrMigrated) {
                    is OkResult -> {
                        val saved = nvrMigrated.value.first
                        OkResult(saved as ServerConfig)
                    }
                    is NetworkError -> nvrMigrated
                    is InvalidResponse -> nvrMigrated
                    is UnauthorizedResult -> nvrMigrated
                    is Forbidden -> nvrMigrated
                    is NotFound -> nvrMigrated
                    is ServerError -> nvrMigrated
                }
            }
            // Only reached when the host is healthy but is not a Patika NVR with a serial; a
            // failed login ends the connect with the login's own error.
            val login = client.login()
            if (login !is OkResult) {
                return when (login) {
                    is OkResult -> OkResult(candidate)
                    is NetworkError -> login
                    is InvalidResponse -> login
                    is UnauthorizedResult -> login
                    is Forbidden -> login
                    is NotFound -> login
                    is ServerError -> login
                }
            }
            val session = login.value
            // The stored config keeps the candidate's fields and id and adds the session token,
            // the user id in tokenExpiresAt and the user's role.
            val config = candidate.copy(
                token = session.token,
                tokenExpiresAt = session.user.id,
                role = session.user.role,
            )
            // The config is saved before its client is removed. Removal uses config.id, which copy
            // kept from the candidate, so it drops the client built from the token-less candidate.
            serverStoreOf(repository).saveConfig(config)
            serverStoreOf(repository).updateStore(StoreStateUpdate(config.id, 5))
            clientOf(repository).removeConnection(config.id)
            return OkResult(config)
        }
        if (health is NetworkError) {
            // The host did not answer: look for a known Patika NVR at this host.
            val cloudNvr = withContext(Dispatchers.IO) {
                repository.patikaRepository.findServerForHost(candidate.host)
            }
            // With no known Patika NVR at this host, the connect ends with a NetworkError carrying
            // a fixed user-facing message.
            if (cloudNvr == null) {
                return NetworkError("\u062f\u0633\u062a\u06af\u0627\u0647\u06cc \u0628\u0627 \u0627\u06cc\u0646 \u0622\u062f\u0631\u0633 \u062f\u0631 \u0627\u06cc\u0646 \u0634\u0628\u06a9\u0647 \u067e\u06cc\u062f\u0627 \u0646\u0634\u062f. \u0628\u06cc\u0631\u0648\u0646 \u0627\u0632 \u0634\u0628\u06a9\u0647\u0654 \u062f\u0633\u062a\u06af\u0627\u0647\u060c \u0622\u0646 \u0631\u0627 \u0628\u0627 \u00ab\u0627\u0641\u0632\u0648\u062f\u0646 \u062f\u0633\u062a\u06af\u0627\u0647 \u067e\u0627\u062a\u06cc\u06a9\u0627\u00bb (\u0633\u0631\u06cc\u0627\u0644 \u0648 \u06a9\u062f) \u0627\u0636\u0627\u0641\u0647 \u06a9\u0646\u06cc\u062f \u062a\u0627 \u0627\u0632 \u0631\u0627\u0647 \u0627\u0628\u0631 \u0648\u0635\u0644 \u0634\u0648\u062f.")
            }
            // A blank typed name falls back to the known NVR's name, so "  " becomes
            // cloudNvr.name, while " Office " becomes "Office".
            val nvrName = name.trim().ifBlank { cloudNvr.name }
            val nvrPhone = username.trim()
            val migrated = withContext(Dispatchers.IO) {
                repository.patikaRepository.updateServerLogin(cloudNvr, nvrName, nvrPhone, password)
            }
            return when (migrated) {
                is PatikaOkResult -> OkResult(migrated.value)
                is FailResult -> migrated.toErrorState()
            }
        }
        // Health errors other than NetworkError are returned as they are.
        return when (health) {
            is OkResult -> OkResult(candidate)
            is NetworkError -> health
            is InvalidResponse -> health
            is UnauthorizedResult -> health
            is Forbidden -> health
            is NotFound -> health
            is ServerError -> health
        }
    }
}

/**
 * The Patika result in this module's terms: an unreachable or offline device is a NetworkError, a
 * rejected login or pairing an UnauthorizedResult, a refused one Forbidden, an unknown device or
 * camera NotFound, bad input an InvalidResponse and a device fault a ServerError, each with the
 * Patika message.
 */
internal fun <T> PatikaResult<T>.toErrorState(): ApiResult<T> = when (this) {
    is PatikaOkResult -> OkResult(value)
    is FailResult -> when (error) {
        PatikaError.Network, PatikaError.Offline -> NetworkError(message)
        PatikaError.WrongPassword, PatikaError.WrongCode, PatikaError.ExpiredCode, PatikaError.NotPaired -> UnauthorizedResult(message)
        PatikaError.Forbidden, PatikaError.RemoteModule, PatikaError.Locked -> Forbidden(message)
        PatikaError.NotFound, PatikaError.UnknownDevice -> NotFound(message)
        PatikaError.InvalidInput -> InvalidResponse(message)
        PatikaError.Server -> ServerError(message)
    }
}
