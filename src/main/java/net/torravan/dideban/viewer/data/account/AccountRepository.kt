/*
 * Links the signed-in account with the local server list. After a login it saves the account,
 * wipes the stored servers and syncs them again through the client. It also turns cloud-saved
 * server entries into ServerConfig objects, either by reusing a matching local server or by
 * registering a new one. Network calls run on Dispatchers.IO, and every AccountStore change is
 * visible through the shared state flow.
 */
package net.torravan.dideban.viewer.data.account

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import net.torravan.dideban.viewer.data.AppContainer
import net.torravan.dideban.viewer.data.OkResult as RawResponse
import net.torravan.dideban.viewer.data.ServerConfig
import net.torravan.dideban.viewer.data.ServerRegistrationCoroutine
import net.torravan.dideban.viewer.data.SettingsStore
import net.torravan.dideban.viewer.data.cloud.CloudPortalClient
import net.torravan.dideban.viewer.data.patika.OkResult
import net.torravan.dideban.viewer.data.patika.PatikaLoginRequestCoroutine
import ob.c_2

class AccountRepository(
    internal val accountStore: AccountStore,
    internal val serverStore: SettingsStore,
    cloud: CloudPortalClient,
    json: c_2,
) {
    internal val client = ServerClient(cloud, json)

    val state = accountStore.state

    suspend fun resolveSavedServer(dto: SavedServerDto): ServerConfig? {
        // A missing serial falls back to the host and the result is trimmed, so a host of " ABC1 "
        // gives "ABC1"; blank input yields null.
        val serial = (dto.serial ?: dto.host).trim()
        if (serial.isEmpty()) return null

        val existing =
            serverStore.state
                .first()
                .servers
                .find {
                    // A match needs the same connection type and the same serial ignoring case, so
                    // a stored "abc1" matches "ABC1" and no secret is fetched.
                    it.connectionType == dto.kind &&
                        it.p2pSerial.equals(serial, ignoreCase = true)
                }
        val created =
            existing
                ?: run {
                    // These returns sit inside an inline run, so they leave resolveSavedServer
                    // itself; a missing credential, a missing URL or a failed login yields null
                    // and nothing is linked.
                    val cred = (client.getServerSecret(dto.id) as? RawResponse)?.value ?: return null
                    val username = cred.username.orEmpty()
                    val password = cred.password.orEmpty()
                    if (username.isEmpty()) {
                        return null
                    }

                    // Patika servers log in with the username as the phone number and take the
                    // first element of the success value; all other kinds register against the
                    // service URL.
                    if (dto.kind == "patika") {
                        val result =
                            withContext(
                                Dispatchers.IO,
                                PatikaLoginRequestCoroutine(
                                    serial = serial,
                                    phone = username,
                                    password = password,
                                    name = dto.name,
                                    repository = AppContainer.patika,
                                    serviceUrl = dto.serviceUrl,
                                ),
                            )
                        ((result as? OkResult<*>)?.value as? Pair<*, *>)?.first as? ServerConfig
                    } else {
                        val serviceUrl = dto.serviceUrl ?: return null

                        val result =
                            withContext(Dispatchers.IO) {
                                ServerRegistrationCoroutine(
                                    AppContainer.repo,
                                    serviceUrl = serviceUrl,
                                    serial = serial,
                                    name = dto.name,
                                    username = username,
                                    password = password,
                                )()
                            }
                        (result as? RawResponse<*>)?.value as? ServerConfig
                    }
                } ?: return null

        // Only the cloud id link is persisted; the name, origin and cloud id on the returned copy
        // reach only the caller.
        serverStore.updateStore { state -> state.linkCloudId(created.id, dto.id) }

        return created.copy(name = dto.name, origin = "cloud", cloudId = dto.id)
    }

    suspend fun verifyAndStore(data: AuthVerifyResponse) {
        val account = data.account
        accountStore.saveAccount(
            account.id.hashCode(),
            data.token,
            account.mobile,
            account.name,
        )
        // Stored servers are wiped before syncing so the list holds only this account's servers;
        // this first sync is not wrapped, so an exception from it reaches the caller.
        serverStore.updateStore { state -> state.clear() }
        syncServers()
        // Profile refresh and the follow-up sync are best-effort.
        runCatching {
            // If the profile refresh throws, the second sync is skipped.
            refreshProfile()
            syncServers()
        }
    }

    suspend fun logout() {
        accountStore.clear()
        // Order matters: clear resets the reauth flag to false, so marking it afterwards leaves it
        // true.
        accountStore.markNeedsReauth()
        serverStore.updateStore { state -> state.clear() }
    }

    suspend fun syncAccount() {
        runCatching { syncServers() }
    }

    suspend fun mobileLookup(mobile: String) =
        withContext(Dispatchers.IO) {
            client.checkAuth(mobile.trim())
        }

    private suspend fun syncServers(): SyncState =
        withContext(Dispatchers.IO) {
            SyncServersContinuation(this@AccountRepository)().also {
                // A Failed result leaves the last-sync time untouched.
                if (it !is Failed) accountStore.updateLastSync()
            }
        }

    private suspend fun refreshProfile() {
        withContext(Dispatchers.IO) {
            // A response without data leaves the stored identity as it is; as in verifyAndStore,
            // the id is stored as its hashCode.
            val account = (client.fetchMe() as? RawResponse)?.value?.account ?: return@withContext
            accountStore.updateIdentity(account.id.hashCode(), account.mobile, account.name)
        }
    }
}
