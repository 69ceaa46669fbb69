package app.cloud.share

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.ScreenDriver
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import net.torravan.dideban.viewer.data.AppContainer
import net.torravan.dideban.viewer.data.cloud.CloudPortalClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.CloudPortalStandIn

/** J25/J26: the cloud screen against the portal stand-in: sign in, the plan, a clip deleted, a sign-in ended, sign out. */
@RunWith(RobolectricTestRunner::class)
class CloudScreenTest {
    private val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
    private val screen = ScreenDriver(controller.get())
    private val portal = CloudPortalStandIn()
    private val phone = "09120000000"

    @After
    fun close() {
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        controller.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        portal.close()
    }

    @Test
    fun signedInTheTabsShowDeleteAndEndWhatTheAccountHoldsAndSignOutReturnsToTheForm() {
        portal.accounts[phone] = "secret" to "Ali"
        portal.plans += buildJsonObject { put("id", "p1"); put("name", "Base"); put("quotaBytes", 1000) }
        portal.planOf[phone] = "p1"
        mapOf("c1" to phone, "c2" to "09129999999").forEach { (id, owner) ->
            portal.clips[id] = ByteArray(10)
            portal.clipInfo[id] = owner to buildJsonObject { put("id", id); put("title", "clip $id") }
        }
        AppContainer.cloud = CloudPortalClient(AppContainer.appContext, AppContainer.json, portal.url)
        controller.get().setContent { CloudScreen {} }

        screen.type(screen.text("شماره موبایل"), phone)
        screen.type(screen.text("رمز عبور"), "secret")
        screen.click(screen.text("ورود"))
        screen.waitFor { screen.texts("Ali").isNotEmpty() && screen.texts("Base").isNotEmpty() }

        screen.click(screen.text("ویدیوها"))
        screen.waitFor { screen.texts("clip c1").isNotEmpty() }
        assertEquals(listOf<Any>(), screen.texts("clip c2"))
        screen.click(screen.text("حذف"))
        screen.click(screen.text("حذف"))
        screen.waitFor { !portal.clips.containsKey("c1") && screen.texts("clip c1").isEmpty() }

        // Signed in once more here: the form's sign-in stays open on the portal as another device's.
        runBlocking { AppContainer.cloud.login(phone, "secret") }
        screen.click(screen.text("نشست‌ها"))
        val other = runBlocking { AppContainer.cloud.sessions() }.logins.indexOfFirst { !it.current }
        screen.waitFor { screen.texts("خروج").size == 3 }
        screen.click(screen.texts("خروج")[1 + other])
        screen.waitFor { portal.sessions.size == 1 && screen.texts("خروج").size == 2 }

        screen.click(screen.texts("خروج").first())
        screen.click(screen.text("خروج"))
        screen.waitFor { AppContainer.cloud.profile.value == null && screen.texts("ورود").isNotEmpty() }
        assertEquals(0, portal.sessions.size)
    }
}
