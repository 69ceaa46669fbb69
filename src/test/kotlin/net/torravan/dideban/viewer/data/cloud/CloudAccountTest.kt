/*
 * Checks how a portal account's servers reach the app's server list. Signing in and storing the
 * account pulls its servers, AccountSync mirrors later changes made on the portal, and
 * removeCloudConfig deletes a server from the account while keeping a server that was added only
 * on this phone. The test rewires AppContainer's cloud client and AccountRepository to a local
 * portal, so every step shares AppContainer's global store. The After hook removes every stored
 * server so the next test starts empty.
 */
package net.torravan.dideban.viewer.data.cloud

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.torravan.dideban.viewer.data.AppContainer
import net.torravan.dideban.viewer.data.OkResult
import net.torravan.dideban.viewer.data.ServerConfig
import net.torravan.dideban.viewer.data.account.AccountRepository
import net.torravan.dideban.viewer.data.account.removeCloudConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.CloudPortalStandIn
import sync.AccountSync

/** The account sync below the screens (against the portal stand-in) and a removal's account side; the cloud screen is CloudScreenTest's. */
@RunWith(RobolectricTestRunner::class)
class CloudAccountTest {
    private val phone = "09120000000"

    @After
    fun clear() = runBlocking { AppContainer.repo.servers.first().forEach { AppContainer.repo.removeServer(it.id) } }

    /**
     * Registers the account on the portal, then rebuilds AppContainer.cloud and
     * AppContainer.account around its URL. The account is rebuilt after the cloud client so that
     * it is handed the new client.
     */
    private fun CloudPortalStandIn.signIn(): CloudPortalClient {
        accounts[phone] = "secret" to "Ali"
        AppContainer.cloud = CloudPortalClient(AppContainer.appContext, AppContainer.json, url)
        AppContainer.account = AccountRepository(AppContainer.accountStore, AppContainer.store, AppContainer.cloud, AppContainer.json)
        return AppContainer.cloud
    }

    @Test
    fun aServerSavedInTheAccountArrivesWithTheSync() = CloudPortalStandIn().use { portal ->
        portal.signIn()
        portal.servers[phone] = mutableListOf(CloudPortalStandIn.Server(7, "Shop", "127.0.0.1", 8787, "wan", "admin", "nvrpw"))
        runBlocking {
            // verifyPassword only checks the credentials. verifyAndStore is the call after which,
            // as the next lines show, the account's servers appear in the repository.
            val signedIn = AppContainer.account.client.verifyPassword(phone, "secret") as OkResult
            AppContainer.account.verifyAndStore(signedIn.value)
        }
        val shop = runBlocking { AppContainer.repo.servers.first() }.single()
        // A server taken from the account keeps the portal's id as cloudId, keeps its stored
        // password, and is marked with origin cloud.
        assertEquals(listOf("Shop", "nvrpw", 7, "cloud"), listOf(shop.name, shop.password, shop.cloudId, shop.origin))

        // Saved in the account from elsewhere, and the first one deleted there.
        portal.servers.getValue(phone).apply { clear(); add(CloudPortalStandIn.Server(8, "Home", "127.0.0.1", 8788, "wan", "admin", "pw")) }
        // One AccountSync pass is run directly on an IO scope. Afterwards Shop, deleted on the
        // portal, is gone and Home, added there, has arrived.
        runBlocking { AccountSync(AppContainer.appContext, null, 1).invoke(CoroutineScope(Dispatchers.IO)) }
        assertEquals(listOf("Home"), runBlocking { AppContainer.repo.servers.first() }.map { it.name })

        // Removed in the settings: gone from the account, and a server of this phone's own stays.
        runBlocking {
            // Own is added straight into the store without a cloud id, so it stands for a server
            // that exists only on this phone.
            AppContainer.store.updateStore { it.copy(servers = it.servers + ServerConfig(name = "Own", host = "h", port = 1, username = "u", password = "p")) }
            // removeCloudConfig takes the portal's server id (8, Home's), not the local id.
            AppContainer.account.removeCloudConfig(8)
        }
        assertTrue(portal.servers.getValue(phone).isEmpty())
        assertEquals(listOf("Own"), runBlocking { AppContainer.repo.servers.first() }.map { it.name })
    }
}
