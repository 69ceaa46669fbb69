/*
 * Drives MainActivity under Robolectric through ScreenDriver and checks each outcome in
 * AppContainer.store, which every test reads through servers() and saved(). The store is cleared
 * with the tour marked done before each test, and cleared again with the tour reset after it,
 * together with the static hooks the LAN scan and QR tests set. start() must run before any screen
 * call, because screen is lateinit and a ScreenDriver only sees compositions that exist or are
 * created after it. Each test ends on main, reached through save(), except the settings test,
 * which waits on the edited name instead.
 */
package addserver

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.camera.lifecycle.ProcessCameraProvider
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
import net.torravan.dideban.viewer.data.ServerConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.GatewayStandIn

/**
 * The server form from MainActivity as a user reaches it, against the stand-in gateway: a server added by its
 * address (an empty address refused first), one added by its P2P serial, one picked from the LAN scan, one
 * whose QR code the welcome screen's camera reads, and a saved server's name edited from the settings tab. Each
 * saved server shows in the store, and the form ends on main.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class ServerFormScreenTest {
    /**
     * One GatewayStandIn per test instance. It accepts admin/secret and has camera c1; its port
     * and url are typed into the form, and stop() closes it.
     */
    private val gateway = GatewayStandIn("admin", "secret").apply { cameras["c1"] = "Door" }
    /**
     * Nullable so that stop() can skip the activity teardown when start() was never reached.
     */
    private var controller: ActivityController<MainActivity>? = null
    private lateinit var screen: ScreenDriver

    /**
     * Clearing the store here also removes servers that an earlier test saved, so servers() starts
     * empty.
     */
    @Before
    fun noServers() {
        // The guided tour, which a first visit of main shows over it, is done here.
        runBlocking { AppContainer.store.updateStore { it.clear().copy(tourCompleted = true) } }
    }

    /**
     * The activity is paused, stopped and destroyed, and the main looper is drained, before the
     * store is reset. The lines after that undo the camera picture and scan target that single
     * tests set on shared objects.
     */
    @After
    fun stop() {
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        runBlocking { AppContainer.store.updateStore { it.clear().copy(tourCompleted = false) } }
        ProcessCameraProvider.picture = null
        NvrDiscoverer.scanHost = null
        NvrDiscoverer.port = 8787
        gateway.close()
    }

    /** MainActivity past its language gate. */
    private fun start() {
        // setup() takes the activity through create, start and resume. The driver is built right
        // after, so its creation callback catches the roots made when the language tap recreates
        // the activity.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        screen = ScreenDriver(controller!!.get())
        screen.click(screen.text("English"))
    }

    /**
     * Reads the store's current value once, blocking until first() yields it.
     */
    private fun servers() = runBlocking { AppContainer.store.state.first() }.servers

    private fun openForm() {
        start()
        // text() takes the last node with this label, so an open dialog's copy wins over the
        // window's.
        screen.click(screen.text("افزودن سرور با آدرس"))
    }

    /**
     * These credentials match the ones GatewayStandIn was built with, so the login that saving
     * triggers succeeds.
     */
    private fun login() {
        screen.type(screen.text("نام کاربری"), "admin")
        screen.type(screen.text("رمز عبور"), "secret")
    }

    /** Saves the form (the button is the last text of its title's) and waits for main's tab bar. */
    private fun save(button: String = "افزودن سرور") {
        screen.click(screen.text(button))
        // The wait is for main's tab bar. If that text never appears within waitFor's 200 idles,
        // the test fails there.
        screen.waitFor { screen.texts("تنظیمات").isNotEmpty() }
    }

    /**
     * single() fails unless exactly one server is saved, which also checks that a save leaves no
     * duplicate.
     */
    private fun saved(): Pair<String, String?> = servers().single().let { it.connectionType to it.host }

    @Test
    fun aServerAddedByItsAddressIsSavedAndAnEmptyAddressIsRefused() {
        openForm()
        login()
        // Tapped directly rather than through save(), because save() would wait for main, which an
        // empty address never reaches.
        screen.click(screen.text("افزودن سرور"))
        screen.waitFor { screen.texts("آدرس آی‌پی سرور را وارد کنید.").isNotEmpty() }
        // The refused save must leave the store untouched.
        assertEquals(listOf<ServerConfig>(), servers())
        screen.type(screen.text("آدرس آی‌پی سرور"), "127.0.0.1")
        screen.type(screen.text("پورت"), gateway.port.toString())
        save()
        assertEquals("wan" to "127.0.0.1", saved())
        // The saved token must be one the gateway issued, which shows that saving went through a
        // real login.
        assertEquals(true, servers().single().token in gateway.tokens)
    }

    @Test
    fun aServerAddedByItsSerialIsResolvedAndSaved() {
        // A second gateway plays the far device. The first gateway maps the serial to far's url
        // with its trailing slash trimmed, and the form's service address points at the first
        // gateway, so the serial resolves through one gateway to the other.
        val far = GatewayStandIn("admin", "secret")
        gateway.endpoints["DB-00000001"] = far.url.trimEnd('/')
        openForm()
        screen.click(screen.text("سریال P2P"))
        screen.type(screen.text("سریال سرور"), "DB-00000001")
        screen.type(screen.text("آدرس سرویس"), gateway.url)
        login()
        save()
        // far's port, not the first gateway's, is expected, because it comes from the resolved
        // endpoint.
        assertEquals(listOf("p2p", "DB-00000001", far.port), servers().single().let { listOf(it.connectionType, it.p2pSerial, it.port) })
        far.close()
    }

    @Test
    fun aServerFoundOnTheLocalNetworkIsPickedAndSaved() {
        // Points the LAN scan at the gateway's host and port; stop() puts both back.
        NvrDiscoverer.scanHost = "127.0.0.1"
        NvrDiscoverer.port = gateway.port
        val connectivity = AppContainer.appContext.getSystemService(ConnectivityManager::class.java)!!
        val wifi = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
        // Gives the active network a Wi-Fi transport before the form opens.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        openForm()
        // The scan result arrives after the form shows, so the test waits for the text before
        // tapping it.
        screen.waitFor { screen.texts("انتخاب").isNotEmpty() }
        screen.click(screen.text("انتخاب"))
        login()
        save()
        assertEquals("wan" to "127.0.0.1", saved())
        assertEquals(gateway.port, servers().single().port)
    }

    @Test
    fun aServersQrCodeReadOnTheWelcomeScreenFillsTheForm() {
        val link = "dideban://add/wan?host=127.0.0.1&port=${gateway.port}"
        val matrix = QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 240, 240)
        val picture = BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB)
        for (y in 0 until 240) for (x in 0 until 240) picture.setRGB(x, y, if (matrix[x, y]) 0 else 0xffffff)
        // ProcessCameraProvider.picture points at the PNG for the welcome screen's camera to read;
        // the temp file is removed when the JVM exits.
        ProcessCameraProvider.picture = File.createTempFile("camera", ".png").also { ImageIO.write(picture, "png", it); it.deleteOnExit() }
        start()
        // Granted after start() and before the tap, so the camera opens without a permission
        // prompt.
        shadowOf(controller!!.get().application).grantPermissions("android.permission.CAMERA")
        screen.click(screen.text("خواندن کد QR"))
        // This label is the form's title and also its save button's label, so its appearance shows
        // that the form has opened.
        screen.waitFor { screen.texts("افزودن سرور").isNotEmpty() }
        login()
        save()
        assertEquals("wan" to "127.0.0.1", saved())
    }

    @Test
    fun aSavedServersNameIsEditedFromTheSettingsTab() {
        // The server is saved through the repo before the activity starts, so the settings tab
        // lists it.
        runBlocking { AppContainer.repo.addServer("Office", "127.0.0.1", gateway.port, "admin", "secret", "Admin") }
        start()
        screen.click(screen.text("تنظیمات"))
        // Exactly one node carries this content description, since only one server is saved.
        screen.click(screen.nodes { it.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString() == "ویرایش" }.single())
        screen.type(screen.text("نام"), "Gate")
        screen.click(screen.text("ذخیرهٔ تغییرات"))
        // Waits until both the store and the screen show the new name.
        screen.waitFor { servers().single().name == "Gate" && screen.texts("Gate").isNotEmpty() }
    }
}
