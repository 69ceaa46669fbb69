package net.torravan.dideban.viewer.data.cloud

import android.content.Context
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.CloudPortalStandIn

/** Signing in to the cloud portal, keeping the session, and losing it. */
@RunWith(RobolectricTestRunner::class)
class CloudSessionTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun loginKeepsTheSessionAcrossClientsUntilThePortalEndsIt() = CloudPortalStandIn().use { portal ->
        portal.accounts["09120000000"] = "secret" to "Ali"
        val client = CloudPortalClient(context, json, portal.url)
        try {
            runBlocking { client.login("09120000000", "wrong") }
            fail("a wrong password signs in")
        } catch (e: Exception) {
            assertEquals("شماره یا گذرواژه نادرست است.", e.message)
        }
        assertNull(client.profile.value)

        runBlocking { client.login(" 09120000000 ", "secret") }
        assertEquals("Ali", client.profile.value?.name)

        // A new client (the next start) finds the stored session and the portal still knows it.
        val again = CloudPortalClient(context, json, portal.url)
        assertEquals("Ali", again.profile.value?.name)
        assertTrue(CheckSessionJob(again).run())

        // Ended on the portal's side: the 401 drops the local session.
        portal.sessions.clear()
        assertFalse(CheckSessionJob(again).run())
        assertNull(again.profile.value)
        assertNull(CloudPortalClient(context, json, portal.url).profile.value)
    }
}
