/*
 * Manages saved servers through AppContainer.repo against GatewayStandIn servers on loopback. It
 * covers logging in and saving by address, renewing a token after a 401, and filling the
 * add-server form from QR links. It also covers saving through ServerFormCheck with cloud
 * registration, editing, choosing the active server, removing and logging out. LAN discovery,
 * registration by serial through a lookup service and a login through a Patika relay are tested
 * too. The repository and AppContainer are shared across tests, so @Before removes every stored
 * server. @After restores NvrDiscoverer's global scan settings and closes the gateway.
 */
package net.torravan.dideban.viewer.data

import addserver.AddServerViewModel
import app.ui2.ServerFormCheck
import android.os.Looper
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import net.torravan.dideban.viewer.data.account.AccountRepository
import net.torravan.dideban.viewer.data.cloud.CloudPortalClient
import standin.CloudPortalStandIn
import standin.GatewayStandIn
import standin.PatikaRelayStandIn

/**
 * Servers on the NVR gateway through AppContainer.repo, as DidebanApp
 * (the manifest's application) builds it, against the stand-in gateway on loopback.
 */
@RunWith(RobolectricTestRunner::class)
class GatewayServersTest {
    private val gateway = GatewayStandIn("admin", "secret").apply { cameras["c1"] = "Door" }
    private val repo get() = AppContainer.repo

    @Before
    fun clear() = runBlocking { repo.servers.first().forEach { repo.removeServer(it.id) } }

    @After
    fun stop() {
        // A test sets these globals, so they are reset here to a null scan host and port 8787
        // before the next test.
        NvrDiscoverer.scanHost = null
        NvrDiscoverer.port = 8787
        gateway.close()
    }

    /**
     * Every server added by this helper points at the gateway on loopback with the user admin;
     * only the name and password vary.
     */
    private suspend fun add(name: String, password: String) =
        repo.addServer(name, "127.0.0.1", gateway.port, "admin", password, "Admin")

    @Test
    fun addingByAddressLogsInAndSavesAndA401LogsInAgainOnce() = runBlocking {
        // A wrong password gives UnauthorizedResult and saves nothing.
        assertTrue(add("Office", "nope") is UnauthorizedResult)
        assertEquals(emptyList<ServerConfig>(), repo.servers.first())

        val saved = (add("Office", "secret") as OkResult).value
        assertEquals(listOf(saved), repo.servers.first())
        // The saved token is one the gateway issued at login.
        assertTrue(saved.token in gateway.tokens)

        // Clearing the gateway's tokens makes the saved token fail, so the next call gets a 401.
        // The repository must log in again and still return the camera tree.
        gateway.tokens.clear()
        val tree = repo.listCameras(saved) as OkResult<*>
        assertEquals("Door", (tree.value as TreeDto).nvrs.single().cameras.single().name)
        // The renewed token reaches repo.state asynchronously, so this waits up to 5 s for a token
        // that differs from the old one.
        val renewed = withTimeout(5000) {
            repo.state.first { it.servers.single().token != saved.token }.servers.single().token
        }
        assertTrue(renewed in gateway.tokens)
    }

    @Test
    fun qrLinksFillTheAddServerFormWhichSavesTheServer() = runBlocking {
        // The lookup service maps this serial to the gateway itself, so the p2p link ends up at
        // the same server.
        gateway.endpoints["DB-00000001"] = gateway.url.trimEnd('/')
        val wan = AddServerViewModel(qrUri = "dideban://add/wan?host=127.0.0.1&port=${gateway.port}")
        val p2p = AddServerViewModel(qrUri = "dideban://add/p2p?serial=DB-00000001&service=${gateway.url}")
        var saved = 0
        for (form in listOf(wan, p2p)) {
            form.setUsername("admin")
            form.setPassword("secret")
            // submit gets the current form state and the parsed port; a port that is empty or not
            // a number becomes null. The lambda counts each save.
            form.submit(form.state.value, form.state.value.port.toIntOrNull()) { saved++ }
        }
        assertEquals(2, saved)
        // The p2p server gets a generated Persian name built from its serial.
        assertEquals(
            listOf("wan" to "127.0.0.1", "p2p" to "سرور DB-00000001"),
            repo.servers.first().map { it.connectionType to it.name },
        )
        // A QR link with port 0 leaves an error in the new form's state.
        assertTrue(AddServerViewModel(qrUri = "dideban://add/wan?host=h&port=0").state.value.error != null)
    }

    @Test
    fun theSaveCheckRefusesAnEmptyAddressAndASavedServerIsRegisteredWithTheSignedInAccount() = CloudPortalStandIn().use { portal ->
        portal.accounts["09121111111"] = "pw" to "Sara"
        // Points AppContainer.cloud and account at the portal's URL so that signing in and
        // registering servers reach it.
        AppContainer.cloud = CloudPortalClient(AppContainer.appContext, AppContainer.json, portal.url)
        AppContainer.account = AccountRepository(AppContainer.accountStore, AppContainer.store, AppContainer.cloud, AppContainer.json)
        runBlocking {
            val signedIn = AppContainer.account.client.verifyPassword("09121111111", "pw") as OkResult
            AppContainer.account.verifyAndStore(signedIn.value)
        }
        val form = AddServerViewModel()
        var saved = 0
        // ServerFormCheck is invoked as a function. Form work is queued on the main looper, so the
        // loop runs queued tasks every 10 ms until busy clears and fails after 5 s.
        fun save() = runBlocking {
            ServerFormCheck(form) { saved++ }()
            withTimeout(5000) { while (form.state.value.busy) shadowOf(Looper.getMainLooper()).idle().also { delay(10) } }
        }
        form.setUsername("admin")
        form.setPassword("secret")
        save()
        // With no host set, the check shows the Persian empty-address error and never saves.
        assertEquals("آدرس آی‌پی سرور را وارد کنید." to 0, form.state.value.error to saved)

        // The port is given inside the host field as host:port.
        form.setHost("127.0.0.1:${gateway.port}")
        save()
        assertEquals(null to 1, form.state.value.error to saved)
        val remote = portal.servers.getValue("09121111111").single()
        // With no name entered, the portal's record uses the host as the name and keeps the port
        // and password.
        assertEquals(listOf("127.0.0.1", "127.0.0.1", gateway.port, "secret"), listOf(remote.name, remote.host, remote.port, remote.password))
        // The local server stores the portal's id as its cloudId.
        assertEquals(remote.id, runBlocking { repo.servers.first() }.single().cloudId)
    }

    @Test
    fun anEditFromTheFormIsSavedOnlyWhenItsLoginSucceeds() = runBlocking {
        val id = (add("Office", "secret") as OkResult).value.id
        val form = AddServerViewModel(editServerId = id)
        // The edit form loads the stored server asynchronously, so this waits until its name
        // appears.
        withTimeout(5000) { while (form.state.value.name != "Office") shadowOf(Looper.getMainLooper()).idle().also { delay(10) } }
        form.setName(" Gate ")
        form.setPassword("nope")
        // A failed login with the new password leaves an error, and the stored name stays
        // unchanged.
        form.submit(form.state.value, gateway.port) { }
        assertTrue(form.state.value.error != null)
        assertEquals("Office", repo.findServerById(id)!!.name)
        form.setPassword("secret")
        form.submit(form.state.value, gateway.port) { }
        val edited = repo.servers.first().single()
        // The id stays the same and the padded name " Gate " is stored trimmed.
        assertEquals(id to "Gate", edited.id to edited.name)
        assertTrue(edited.token in gateway.tokens)
    }

    @Test
    fun choosingRemovingAndLoggingOutServers() = runBlocking {
        val a = (add("A", "secret") as OkResult).value.id
        val b = (add("B", "secret") as OkResult).value.id
        // After adding A and then B, only A is in effect.
        assertEquals(setOf(a), repo.state.first().effectiveServerIds)
        repo.setActive(b)
        assertEquals(listOf("B"), repo.activeServers.first().map { it.name })
        // Removing the active B makes A the active server again.
        repo.removeServer(b)
        assertEquals(listOf(a), repo.servers.first().map { it.id })
        assertEquals("A", repo.activeServer.first()!!.name)
        repo.logout(a)
        // logout clears the token but keeps the server.
        assertEquals(null, repo.findServerById(a)!!.token)
    }

    @Test
    fun discoveryProbesTheSetHostAndKeepsAPatikaSerial() = runBlocking {
        val nvr = GatewayStandIn("admin", "secret", serial = "DB-0001", product = "patika-nvr")
        NvrDiscoverer.scanHost = "127.0.0.1"
        NvrDiscoverer.port = nvr.port
        // With scanHost and port fixed, the scan probes only that address and reports its version,
        // serial and port.
        val found = hostScan(NvrDiscoverer(AppContainer.appContext)).single()
        assertEquals(DiscoveredLanServer("127.0.0.1", "1.0", "DB-0001", nvr.port), found)
        nvr.close()
        // Once that server is closed, the same scan finds nothing.
        assertEquals(emptyList<DiscoveredLanServer>(), hostScan(NvrDiscoverer(AppContainer.appContext)))
    }

    @Test
    fun aSerialResolvesToItsEndpointAndIsRegisteredAsAP2pServer() = runBlocking {
        val far = GatewayStandIn("admin", "secret")
        gateway.endpoints["DB-0001"] = far.url.trimEnd('/')
        // Both the service URL and the serial " DB-0001" carry padding, and the saved serial is
        // "DB-0001", so both are trimmed before use.
        val service = "  ${gateway.url} "
        suspend fun register(serial: String) = ServerRegistrationCoroutine(repo, service, serial, "", "admin", "secret")()
        // A serial unknown to the lookup service gives NotFound.
        assertTrue(register("DB-0002") is NotFound)
        val saved = (register(" DB-0001") as OkResult).value as ServerConfig
        assertEquals(listOf(saved), repo.servers.first())
        // The port comes from the resolved endpoint (far), not from the lookup service.
        assertEquals(listOf("p2p", "DB-0001", far.port, "سرور DB-0001"), listOf(saved.connectionType, saved.p2pSerial, saved.port, saved.name))
        assertTrue(saved.token in far.tokens)
        far.close()
        gateway.close()
        // With the lookup service closed, registration fails as NetworkError.
        assertTrue(register("DB-0001") is NetworkError)
    }

    @Test
    fun aPatikaNvrAddedByAddressLogsInThroughItsRelay() = runBlocking {
        val relay = PatikaRelayStandIn("PTK-0001", "admin", "secret").apply { cameras[1] = "Door" }
        // The NVR at the typed address has empty credentials and reports serial PTK-0001 with
        // product "patika-nvr"; the relay holds the real admin login.
        val nvr = GatewayStandIn("", "", serial = "PTK-0001", product = "patika-nvr")
        // Known from an earlier login by serial, which keeps the relay's address.
        val known = ServerConfig(
            name = "Shop", host = "PTK-0001", port = 443, username = "", password = "",
            connectionType = "patika", p2pSerial = "PTK-0001", p2pServiceUrl = relay.url,
        )
        AppContainer.store.saveConfig(known)
        val form = AddServerViewModel()
        form.setName("Shop")
        form.setHost("127.0.0.1:${nvr.port}")
        form.setUsername("admin")
        form.setPassword("nope")
        form.submit(form.state.value, nvr.port) { }
        assertTrue(form.state.value.error != null)
        form.setPassword("secret")
        var saved = 0
        form.submit(form.state.value, nvr.port) { saved++ }
        assertEquals(1, saved)
        // The stored list still holds the one known config, with its id and the patika type,
        // rather than a second entry.
        assertEquals(listOf(known.id to "patika"), repo.servers.first().map { it.id to it.connectionType })
        // By the end, the relay has issued exactly one app token.
        assertEquals(1, relay.appTokens.size)
        nvr.close()
        relay.close()
    }
}
