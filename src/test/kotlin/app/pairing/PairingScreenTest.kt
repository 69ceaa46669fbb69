package app.pairing

import android.os.Looper
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.ScreenDriver
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.torravan.dideban.viewer.MainActivity
import net.torravan.dideban.viewer.data.AppContainer
import net.torravan.dideban.viewer.data.NvrDiscoverer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.PatikaRelayStandIn

/**
 * Pairing a Patika device from the welcome screen of MainActivity, against the stand-in relay: the serial and the
 * code typed, then the owner's login, save the device and end on main, where its edit panel renames it; a QR code that the camera sees pairs it as
 * well; a temporary code logs in on the device of this network that claims it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class PairingScreenTest {
    private val relay = PatikaRelayStandIn("PTK-0001", "admin", "secret").apply {
        cameras[1] = "Door"
        pairCodes += "ABCD1234EFGH5678"
    }
    private val controller = Robolectric.buildActivity(MainActivity::class.java)
    private val screen = ScreenDriver(controller.get())

    @Before
    fun start() {
        // The guided tour, which a first visit of main shows over it, is done here.
        runBlocking { AppContainer.store.updateStore { it.clear().copy(tourCompleted = true) } }
        AppContainer.patika.serviceUrl = relay.url
        controller.setup()
        screen.click(screen.text("English"))
        screen.click(screen.text("افزودن دستگاه پاتیکا"))
    }

    @After
    fun stop() {
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        runBlocking { AppContainer.store.updateStore { it.clear().copy(tourCompleted = false) } }
        ProcessCameraProvider.picture = null
        NvrDiscoverer.scanHost = null
        NvrDiscoverer.port = 8787
        relay.close()
    }

    private fun fields() = screen.nodes { it.config.getOrNull(SemanticsActions.SetText) != null }

    private fun saved() = runBlocking { AppContainer.store.state.first() }.servers.single().let { it.connectionType to it.p2pSerial }

    @Test
    fun aTypedSerialAndCodePairTheDeviceAndItsLoginSavesIt() {
        screen.click(screen.text("وارد کردن سریال و کد"))
        screen.type(fields()[0], "ptk-0001")
        // The code pasted into its first field fills the four.
        screen.type(fields()[1], "abcd-1234-efgh-5678")
        assertEquals(listOf("PTK-0001", "ABCD", "1234", "EFGH", "5678"), fields().map { it.config[SemanticsProperties.EditableText].text })
        screen.click(screen.text("ادامه"))
        screen.waitFor { screen.texts("⁦PTK-0001⁩").isNotEmpty() }
        screen.type(fields()[1], "secret")
        screen.type(screen.text("نام"), "Warehouse NVR")
        screen.click(screen.text("ورود و نمایش دوربین\u200cها"))
        screen.waitFor { screen.texts("1 دوربین آماده\u0654 نمایش است.").isNotEmpty() }
        screen.click(screen.text("مشاهده\u0654 دوربین\u200cها"))
        screen.waitFor { screen.texts("تنظیمات").isNotEmpty() }
        assertEquals("patika" to "PTK-0001", saved())
        // The name typed on the login card is the server's name.
        assertEquals("Warehouse NVR", runBlocking { AppContainer.store.state.first() }.servers.single().name)

        // The device's own edit panel, from the settings tab, renames it.
        screen.click(screen.text("تنظیمات"))
        screen.click(screen.nodes { it.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString() == "ویرایش" }.single())
        screen.type(screen.text("نام"), "Gate")
        screen.click(screen.text("ذخیره"))
        screen.waitFor { runBlocking { AppContainer.store.state.first() }.servers.single().name == "Gate" }
    }

    @Test
    fun aQrCodeTheCameraSeesPairsTheDevice() {
        val matrix = QRCodeWriter().encode("patika://pair?serial=ptk-0001&token=abcd-1234-efgh-5678", BarcodeFormat.QR_CODE, 240, 240)
        val picture = BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB)
        for (y in 0 until 240) for (x in 0 until 240) picture.setRGB(x, y, if (matrix[x, y]) 0 else 0xffffff)
        ProcessCameraProvider.picture = File.createTempFile("camera", ".png").also { ImageIO.write(picture, "png", it); it.deleteOnExit() }
        shadowOf(controller.get().application).grantPermissions("android.permission.CAMERA")
        screen.click(screen.text("اسکن کد QR"))
        screen.waitFor { screen.texts("دستگاه پیدا شد").isNotEmpty() }
        assertEquals(1, relay.appTokens.size)
    }

    @Test
    fun aTemporaryCodeLogsInOnTheDeviceOfThisNetwork() {
        serveOnThisNetwork(relay)
        relay.tempCodes += "123456"
        screen.click(screen.text("ورود با کد موقت اتصال"))
        screen.type(fields()[0], "۱۲۳۴۵۶")
        assertEquals("123 456", fields()[0].config[SemanticsProperties.EditableText].text)
        screen.type(fields()[2], "secret")
        screen.click(screen.text("ورود"))
        screen.waitFor { screen.texts("دستگاه به سرور پاتیکا وصل نیست؛ فعلا\u064b فقط روی همین شبکه در دسترس است.").isNotEmpty() }
        assertEquals("patika" to "PTK-0001", saved())
    }
}
