package net.torravan.dideban.viewer.data

import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Servers kept by the store: saving across a restart, and the rule of the active servers (J8). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ServerStoreTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun server(id: String) =
        ServerConfig(id = id, name = "NVR $id", host = "127.0.0.1", port = 8787, username = "admin", password = "p")

    @Test
    fun aSavedServerIsThereInANewStore() = runBlocking {
        SettingsStore(context).apply {
            state.first().servers.forEach { remove(it.id) }
            saveConfig(server("a"))
            saveConfig(server("b"))
        }
        val store = SettingsStore(context)
        assertEquals(listOf("a", "b"), store.state.first().servers.map { it.id })
        // What a restarted process reads: the DataStore file "settings", its JSON under "state".
        val onDisk = File(context.filesDir, "datastore/settings.preferences_pb").readBytes().decodeToString()
        assertTrue(onDisk.contains("state") && onDisk.contains("\"NVR b\""))
    }

    @Test
    fun addingSelectsOnlyTheFirstServerAndTicksToggleButNeverOffTheLastOne() {
        val a = server("a")
        val b = server("b")
        val added = ServerStoreReducer(b, 2)(ServerStoreReducer(a, 2)(ServerStoreState()))
        assertEquals(setOf("a"), added.effectiveServerIds)
        val both = StoreStateUpdate("b", 0)(added)
        assertEquals(setOf("a", "b"), both.effectiveServerIds)
        assertEquals(setOf("a"), StoreStateUpdate("b", 0)(both).effectiveServerIds)
        assertEquals(added, StoreStateUpdate("a", 0)(added))
    }
}
