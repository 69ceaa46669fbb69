package net.torravan.dideban.viewer.data

import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Servers kept by the store as DidebanApp's AppContainer builds it: saved for a restart, and the rule of the active servers. */
@RunWith(RobolectricTestRunner::class)
class ServerStoreTest {
    private fun server(id: String) =
        ServerConfig(id = id, name = "NVR $id", host = "127.0.0.1", port = 8787, username = "admin", password = "p")

    @Test
    fun aSavedServerIsOnDiskForTheNextStart() = runBlocking {
        val name = "NVR ${java.util.UUID.randomUUID()}"
        AppContainer.store.saveConfig(server("a").copy(name = name))
        assertEquals(name, AppContainer.repo.findServerById("a")!!.name)
        // What a restarted process reads: the DataStore file "settings", its JSON under "state". The
        // DataStore is bound to the first app context of this JVM, so each Robolectric app dir is looked at.
        val files = File(System.getProperty("java.io.tmpdir")).listFiles()!!
            .map { File(it, "net.torravan.dideban.viewer-dataDir/files/datastore/settings.preferences_pb") }
        assertTrue(files.any { it.isFile && it.readText(Charsets.ISO_8859_1).let { t -> "state" in t && name in t } })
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
