/*
 * Drives ServerClient, built on a CloudPortalClient pointed at a local CloudPortalStandIn, through
 * one account in order: a refused password, a sign-in, the list of saved servers, one server's
 * stored password, and an unauthorized call once the portal forgets its sessions. Each call
 * returns an OkResult or an UnauthorizedResult, which the assertions cast and inspect.
 */
package net.torravan.dideban.viewer.data.account

import android.content.Context
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import net.torravan.dideban.viewer.data.OkResult
import net.torravan.dideban.viewer.data.UnauthorizedResult
import net.torravan.dideban.viewer.data.cloud.CloudPortalClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.CloudPortalStandIn

/** The portal side of the account sign-in and the saved servers with their logins. */
@RunWith(RobolectricTestRunner::class)
class AccountClientTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * ignoreUnknownKeys lets the same decoder read portal replies that carry fields the client's
     * types do not declare.
     */
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun signInThenListSavedServersAndFetchAStoredLogin() = CloudPortalStandIn().use { portal ->
        portal.accounts["09121111111"] = "pw" to "Sara"
        portal.servers["09121111111"] = mutableListOf(
            CloudPortalStandIn.Server(7, "Shop", "127.0.0.1", 8787, "wan", "admin", "nvrpw"),
        )
        val client = ServerClient(CloudPortalClient(context, json, portal.url), json)

        val wrong = runBlocking { client.verifyPassword("09121111111", "bad") }
        // A wrong password comes back as an UnauthorizedResult carrying the portal's message text,
        // not as a thrown exception.
        assertEquals(UnauthorizedResult("شماره یا گذرواژه نادرست است."), wrong)

        val signedIn = runBlocking { client.verifyPassword("09121111111", "pw") }
        // The account id is the phone number with an acc- prefix, and the name is the one
        // registered for that phone.
        assertEquals("acc-09121111111", (signedIn as OkResult).value.account.id)
        assertEquals("Sara", signedIn.value.account.name)

        val listed = runBlocking { client.listServers() }
        val saved = (listed as OkResult).value.servers.single()
        assertEquals(7, saved.id)
        assertTrue(saved.hasPassword)
        // The list only says that a password exists (hasPassword). The password itself comes from
        // a separate call keyed by the server's id.
        val secret = runBlocking { client.getServerSecret(saved.id) }
        assertEquals("nvrpw", (secret as OkResult).value.password)

        // Signed out on the portal: the next call is unauthorized.
        portal.sessions.clear()
        assertTrue(runBlocking { client.listServers() } is UnauthorizedResult)
    }
}
