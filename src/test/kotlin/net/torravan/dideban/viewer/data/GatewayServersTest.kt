package net.torravan.dideban.viewer.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.GatewayStandIn

/** Servers on the NVR gateway (jobs J1, J2, J4, J7, J8), against the stand-in gateway on loopback. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GatewayServersTest {
    private val gateway = GatewayStandIn("admin", "secret", serial = "DB-0001", product = "patika-nvr")
        .apply { cameras["c1"] = "Door" }
    private val json = Json { ignoreUnknownKeys = true }

    @After
    fun stop() {
        NvrDiscoverer.scanHost = null
        NvrDiscoverer.port = 8787
        gateway.close()
    }

    private fun config(password: String) =
        ServerConfig(name = "Office", host = "127.0.0.1", port = gateway.port, username = "admin", password = password)

    @Test
    fun addingByAddressLogsInAndSavesAndA401LogsInAgainOnce() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // As AppContainer.initialize joins them.
        val store = SettingsStore(context)
        val connections = ConnectionManager(json, store, CoroutineScope(SupervisorJob()))
        store.state.first().servers.forEach { store.remove(it.id) }
        suspend fun add(pw: String) =
            connections.login("Office", "127.0.0.1", gateway.port, "admin", pw, "Admin", "wan", null, null)
        assertTrue(add("nope") is UnauthorizedResult)
        assertEquals(emptyList<ServerConfig>(), store.state.first().servers)

        val saved = (add("secret") as OkResult).value
        assertEquals(listOf(saved), store.state.first().servers)
        assertTrue(saved.token in gateway.tokens)

        gateway.tokens.clear()
        val tree = connections.getCameras(saved) as OkResult
        assertEquals("Door", tree.value.nvrs.single().cameras.single().name)
        val renewed = withTimeout(5000) {
            store.state.first { it.servers.single().token != saved.token }.servers.single().token
        }
        assertTrue(renewed in gateway.tokens)
    }

    @Test
    fun discoveryProbesTheSetHostAndKeepsAPatikaSerial() = runBlocking {
        NvrDiscoverer.scanHost = "127.0.0.1"
        NvrDiscoverer.port = gateway.port
        val found = hostScan(NvrDiscoverer(RuntimeEnvironment.getApplication())).single()
        assertEquals(DiscoveredLanServer("127.0.0.1", "1.0", "DB-0001", gateway.port), found)
        gateway.close()
        assertEquals(emptyList<DiscoveredLanServer>(), hostScan(NvrDiscoverer(RuntimeEnvironment.getApplication())))
    }

    @Test
    fun aSerialResolvesToItsDirectEndpointThroughTheServiceUrl() = runBlocking {
        gateway.endpoints["DB-0001"] = "http://127.0.0.1:8443"
        val resolver = DirectEndpointResolver(json)
        val service = "  http://127.0.0.1:${gateway.port}/ "
        val ok = resolver.resolveEndpoint(service, " DB-0001") as OkResult
        assertEquals(DirectEndpoint("DB-0001", "http", "127.0.0.1", 8443), ok.value)
        assertTrue(resolver.resolveEndpoint(service, "DB-0002") is NotFound)
        gateway.close()
        assertTrue(resolver.resolveEndpoint(service, "DB-0001") is NetworkError)
    }

    @Test
    fun addingSelectsOnlyTheFirstServerAndTicksToggleButNeverOffTheLastOne() {
        val a = config("x").copy(id = "a")
        val b = config("x").copy(id = "b")
        val added = ServerStoreReducer(b, 2)(ServerStoreReducer(a, 2)(ServerStoreState()))
        assertEquals(setOf("a"), added.effectiveServerIds)
        val both = StoreStateUpdate("b", 0)(added)
        assertEquals(setOf("a", "b"), both.effectiveServerIds)
        assertEquals(setOf("a"), StoreStateUpdate("b", 0)(both).effectiveServerIds)
        assertEquals(added, StoreStateUpdate("a", 0)(added))
    }
}
