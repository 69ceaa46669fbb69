package app.auth.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.ScreenDriver
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import kotlinx.coroutines.runBlocking
import net.torravan.dideban.viewer.MainActivity
import net.torravan.dideban.viewer.data.AppContainer
import net.torravan.dideban.viewer.data.account.AccountRepository
import net.torravan.dideban.viewer.data.cloud.CloudPortalClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.CloudPortalStandIn

/**
 * Signing in to the account from the welcome screen of MainActivity, against the stand-in portal: a wrong
 * password shows the portal's error; the SMS code that the retriever's broadcast brings (through the user's consent)
 * fills the code field, and the code signs in; a forgotten password is reset with the SMS code, which signs in; a
 * sign-up's code signs in and its password is then set on the account.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class LoginScreenTest {
    private val portal = CloudPortalStandIn()
    private val controller = Robolectric.buildActivity(MainActivity::class.java)
    private val screen = ScreenDriver(controller.get())

    @After
    fun stop() {
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        runBlocking { AppContainer.store.updateStore { it.clear().copy(tourCompleted = false) } }
        AppContainer.accountStore.clear()
        portal.close()
    }

    /** As AppContainer.initialize builds them, with the stand-in's URL; the start then opens the sign-in. */
    private fun openSignIn() {
        AppContainer.SERVER_URL = portal.url
        AppContainer.cloud = CloudPortalClient(AppContainer.appContext, AppContainer.json, portal.url)
        AppContainer.account = AccountRepository(AppContainer.accountStore, AppContainer.store, AppContainer.cloud, AppContainer.json)
        runBlocking { AppContainer.store.updateStore { it.clear().copy(tourCompleted = true) } }
        controller.setup()
        screen.click(screen.text("English"))
        screen.click(screen.text("ورود به حساب کاربری"))
    }

    private fun fields() = screen.nodes { it.config.getOrNull(SemanticsActions.SetText) != null }

    @Test
    fun aForgottenPasswordIsResetWithTheSmsCodeWhichSignsInAndAWrongCodeShowsThePortalsError() {
        portal.accounts["09121111111"] = "old-secret" to "Sara"
        openSignIn()
        screen.click(screen.text("فراموشی رمز عبور"))
        screen.type(screen.text("09123456789"), "09121111111")
        screen.click(screen.text("ارسال کد"))
        screen.waitFor { portal.smsCodes.containsKey("09121111111") }
        val code = portal.smsCodes.getValue("09121111111")
        screen.type(fields().single(), "000000")
        screen.click(screen.text("ادامه"))
        fields().forEach { screen.type(it, "new-secret") }
        screen.click(screen.text("ثبت رمز عبور"))
        screen.waitFor { screen.texts("کد تأیید نادرست است.").isNotEmpty() }
        // Back to the code, the right one resets the password and signs in.
        screen.click(screen.nodes { it.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString() == "بازگشت" }.single())
        screen.type(fields().single(), code)
        screen.click(screen.text("ادامه"))
        screen.click(screen.text("ثبت رمز عبور"))
        screen.waitFor { screen.texts("افزودن سرور").isNotEmpty() }
        assertEquals("new-secret" to "09121111111", portal.accounts.getValue("09121111111").first to AppContainer.accountStore.getAccount().mobile)
    }

    @Test
    fun aSignUpsCodeSignsInAndThePasswordItTakesIsSetOnTheAccount() {
        openSignIn()
        screen.click(screen.text("حساب ندارید؟ ثبت\u200cنام"))
        screen.type(screen.text("09123456789"), "09122222222")
        screen.click(screen.text("ارسال کد"))
        screen.waitFor { portal.smsCodes.containsKey("09122222222") }
        screen.type(fields().single(), portal.smsCodes.getValue("09122222222"))
        screen.click(screen.text("ادامه"))
        screen.waitFor { screen.texts("تکمیل ثبت\u200cنام").isNotEmpty() }
        fields().forEach { screen.type(it, "new-secret") }
        screen.click(screen.text("تکمیل ثبت\u200cنام"))
        screen.waitFor { screen.texts("افزودن سرور").isNotEmpty() }
        assertEquals("new-secret", portal.accounts.getValue("09122222222").first)
    }

    @Test
    fun aWrongPasswordShowsThePortalsErrorAndTheSmsCodeThatTheRetrieverBringsSignsIn() {
        portal.accounts["09121111111"] = "secret" to "Sara"
        openSignIn()
        val activity = controller.get()
        screen.type(screen.text("09123456789"), "09121111111")
        screen.type(screen.text("••••••"), "wrong-pw")
        screen.click(screen.texts("ورود").last())
        screen.waitFor { screen.texts("شماره یا گذرواژه نادرست است.").isNotEmpty() }

        screen.click(screen.text("ورود با کد پیامکی"))
        screen.click(screen.text("ارسال کد"))
        screen.waitFor { portal.smsCodes.containsKey("09121111111") }
        // The retriever's broadcast, from Play services (which hold its permission), brings the consent intent.
        shadowOf(activity.application).grantPermissions(SmsRetriever.SEND_PERMISSION)
        activity.sendBroadcast(
            Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, Intent("consent")),
        )
        screen.idle()
        val consent = shadowOf(activity).nextStartedActivityForResult
        val code = portal.smsCodes.getValue("09121111111")
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Patika: $code"))
        screen.waitFor { screen.nodes { it.config.getOrNull(SemanticsProperties.EditableText)?.text == code }.isNotEmpty() }
        screen.click(screen.texts("ورود").last())
        // Signed in, the app goes on to main, which opens the server form while the account has no server.
        screen.waitFor { screen.texts("افزودن سرور").isNotEmpty() }
        assertEquals("09121111111" to "Sara", AppContainer.accountStore.getAccount().let { it.mobile to it.name })
    }
}
