package app.settings

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.torravan.dideban.viewer.data.AppContainer
import net.torravan.dideban.viewer.data.OkResult
import net.torravan.dideban.viewer.data.ServerConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.GatewayStandIn

/** A server's log-out (SettingsKeyCoroutine kind 1; the removal, kind 0, and the ticks are SettingsScreenTest's). */
@RunWith(RobolectricTestRunner::class)
class SettingsServerKeyTest {
    private val gateway = GatewayStandIn("admin", "secret")
    private val repo get() = AppContainer.repo

    @After
    fun stop() {
        runBlocking { repo.servers.first().forEach { repo.removeServer(it.id) } }
        gateway.close()
    }

    /**
     * Passes a SettingsKeyCoroutine for the id and kind to ab.e0_2.r with an IO scope, and blocks
     * on join, so the assertion sees the finished result.
     */
    private fun run(id: String, kind: Int) = runBlocking {
        ab.e0_2.r(CoroutineScope(Dispatchers.IO), null, 0, SettingsKeyCoroutine(repo, id, null, kind), 3).join()
    }

    @Test
    fun logOutDropsTheServersSessionAndKeepsTheServer() {
        val a = runBlocking {
            // Empties the store first, so A is the only server.
            repo.servers.first().forEach { repo.removeServer(it.id) }
            (repo.addServer("A", "127.0.0.1", gateway.port, "admin", "secret", "Admin") as OkResult<ServerConfig>).value
        }
        run(a.id, 1)
        // !! fails the test if the server was removed rather than logged out.
        assertEquals(null, runBlocking { repo.findServerById(a.id) }!!.token)
    }
}
