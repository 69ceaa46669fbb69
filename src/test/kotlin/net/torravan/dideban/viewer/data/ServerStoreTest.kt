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

/** Servers kept by the store (jobs J6, J7, J8 and saving across a restart). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ServerStoreTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun server(id: String) =
        ServerConfig(id = id, name = "NVR $id", host = "127.0.0.1", port = 8787, username = "admin", password = "p")

    @Test
    fun aSavedServerIsThereInANewStoreAndEditsRemovalAndChoiceArePersisted() = runBlocking {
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

        store.saveConfig(server("b").copy(name = "Gate"))
        store.setActive("b")
        var state = SettingsStore(context).state.first()
        assertEquals(listOf("NVR a", "Gate"), state.servers.map { it.name })
        assertEquals(setOf("b"), state.effectiveServerIds)

        store.remove("b")
        state = SettingsStore(context).state.first()
        assertEquals(listOf("a"), state.servers.map { it.id })
        assertEquals(setOf("a"), state.effectiveServerIds)
    }
}
