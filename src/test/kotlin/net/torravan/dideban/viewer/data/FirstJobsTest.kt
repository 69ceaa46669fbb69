/*
 * Tests app code that needs no server. isValidUrl is checked against sample addresses.
 * AccountStore is checked for what a new instance reads back after saving and after clear().
 * ExportListOperation is applied as a function to a two-item list.
 */
package net.torravan.dideban.viewer.data

import org.robolectric.RuntimeEnvironment
import android.content.Context
import net.torravan.dideban.viewer.data.account.AccountStore
import net.torravan.dideban.viewer.data.exports.ExportItem
import net.torravan.dideban.viewer.data.exports.ExportListOperation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The job pieces that compile whole in the first commit, each through the app's own class. */
@RunWith(RobolectricTestRunner::class)
class FirstJobsTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun serverAddressCheckWantsADottedNameWithLetters() {
        // Only the address with a dotted host name made of letters passes; a numeric IP, a bare
        // name and a name with a space are all rejected.
        assertTrue(isValidUrl("https://nvr.example.com:8787/path"))
        assertFalse(isValidUrl("http://192.168.1.10:8787"))
        assertFalse(isValidUrl("localhost"))
        assertFalse(isValidUrl("my nvr.com"))
    }

    @Test
    fun accountLoginAndAppLockSurviveANewStoreButClearKeepsOnlyTheLock() {
        AccountStore(context).apply {
            saveAccount(7, "tok", "09120000000", "Ali")
            setAppLock(true)
            markNeedsReauth()
        }
        // A fresh AccountStore reads back the saved values, so they come from storage rather than
        // from the first instance.
        val again = AccountStore(context).getAccount()
        assertEquals("tok", again.token)
        assertEquals(7, again.accountId)
        assertTrue(again.appLock)
        assertTrue(again.needsReauth)

        val store = AccountStore(context)
        // clear() drops the token and the reauth flag but keeps the app-lock setting.
        store.clear()
        val cleared = store.getAccount()
        assertFalse(cleared.hasToken())
        assertTrue(cleared.appLock)
        assertFalse(cleared.needsReauth)
    }

    @Test
    fun exportListRemovesMovesToFrontAndMarksSaved() {
        val a = ExportItem(id = "a", file = "a.mp4", cameraName = "c", date = "d")
        val b = ExportItem(id = "b", file = "b.mp4", cameraName = "c", date = "d")
        // The second argument picks the change: 1 moves b to the front of [a, b], giving [b, a]; 0
        // removes it, giving [a]; 2 marks the item savedToGallery.
        assertEquals(listOf("b", "a"), ExportListOperation(b, 1)(listOf(a, b)).map { it.id })
        assertEquals(listOf("a"), ExportListOperation(b, 0)(listOf(a, b)).map { it.id })
        assertTrue(ExportListOperation(a, 2)(listOf(a, b)).single { it.id == "a" }.savedToGallery)
    }
}
