package app.pairing

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.torravan.dideban.viewer.data.AppContainer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.PatikaRelayStandIn
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import net.torravan.dideban.viewer.data.NvrDiscoverer
import net.torravan.dideban.viewer.data.patika.CertificatePins
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * J5 on the pairing screen (pair_device's showPairingScreen, until the app root reaches it): typing the serial and the
 * code, or a QR code that the camera sees, pairs the device with the stand-in relay; the owner's login then saves it. A
 * temporary code logs in on the device of this network that claims it.
 */
@RunWith(RobolectricTestRunner::class)
class PairingScreenTest {
    private val relay = PatikaRelayStandIn("PTK-0001", "admin", "secret").apply {
        cameras[1] = "Door"
        pairCodes += "ABCD1234EFGH5678"
    }
    private val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
    private val activity = controller.get()
    private var done = false

    @Before
    fun start() {
        runBlocking { AppContainer.store.state.first().servers.forEach { AppContainer.store.remove(it.id) } }
        AppContainer.patika.serviceUrl = relay.url
        activity.setContent { showPairingScreen(null, null, { done = true }, {}, {}) }
    }

    @After
    fun stop() {
        ProcessCameraProvider.picture = null
        NvrDiscoverer.scanHost = null
        NvrDiscoverer.port = 8787
        relay.close()
        controller.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aTypedSerialAndCodePairTheDeviceAndItsLoginSavesIt() {
        tap("وارد کردن سریال و کد")
        type(0, "ptk-0001")
        // The code pasted into its first field fills the four.
        type(1, "abcd-1234-efgh-5678")
        assertEquals(listOf("PTK-0001", "ABCD", "1234", "EFGH", "5678"), fields())
        tap("ادامه")
        await("دستگاه پیدا شد")
        assertTrue("⁦PTK-0001⁩" in texts())
        type(1, "secret")
        tap("ورود و نمایش دوربین\u200cها")
        await("1 دوربین آماده\u0654 نمایش است.")
        tap("مشاهده\u0654 دوربین\u200cها")
        assertTrue(done)
        val saved = runBlocking { AppContainer.store.state.first() }.servers.single()
        assertEquals(listOf("patika", "PTK-0001"), listOf(saved.connectionType, saved.p2pSerial))
    }

    @Test
    fun aQrCodeTheCameraSeesPairsTheDevice() {
        val matrix = QRCodeWriter().encode("patika://pair?serial=ptk-0001&token=abcd-1234-efgh-5678", BarcodeFormat.QR_CODE, 240, 240)
        val picture = BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB)
        for (y in 0 until 240) for (x in 0 until 240) picture.setRGB(x, y, if (matrix[x, y]) 0 else 0xffffff)
        ProcessCameraProvider.picture = File.createTempFile("camera", ".png").also { ImageIO.write(picture, "png", it); it.deleteOnExit() }
        shadowOf(activity.application).grantPermissions("android.permission.CAMERA")
        tap("اسکن کد QR")
        await("دستگاه پیدا شد")
        assertEquals(1, relay.appTokens.size)
    }

    @Test
    fun aTemporaryCodeLogsInOnTheDeviceOfThisNetwork() {
        val certificate = HeldCertificate.Builder().addSubjectAlternativeName("localhost").build()
        relay.serveLan(HandshakeCertificates.Builder().heldCertificate(certificate).build().sslContext(), CertificatePins.publicKeyHash(certificate.certificate))
        NvrDiscoverer.scanHost = "127.0.0.1"
        NvrDiscoverer.port = relay.discoveryPort
        val connectivity = AppContainer.appContext.getSystemService(ConnectivityManager::class.java)!!
        val wifi = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        relay.tempCodes += "123456"
        tap("ورود با کد موقت اتصال")
        type(0, "۱۲۳۴۵۶")
        assertEquals("123 456", fields()[0])
        type(2, "secret")
        tap("ورود")
        await("دستگاه به سرور پاتیکا وصل نیست؛ فعلا\u064b فقط روی همین شبکه در دسترس است.")
        assertEquals("PTK-0001", runBlocking { AppContainer.store.state.first() }.servers.single().p2pSerial)
    }

    private fun root() = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as RootForTest

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /** Runs the main looper and lays the window out again (Robolectric draws no frames, and a box with constraints composes its content while it is measured). */
    private fun idle() = repeat(5) {
        shadowOf(Looper.getMainLooper()).idle()
        (root() as View).run {
            requestLayout()
            measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
            layout(left, top, right, bottom)
        }
    }

    private fun all(): List<SemanticsNode> {
        idle()
        return nodes(root().semanticsOwner.unmergedRootSemanticsNode)
    }

    private fun texts() = all().mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }

    private fun fields() = all().mapNotNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text }

    private fun await(text: String) {
        val until = System.currentTimeMillis() + 10_000
        while (text !in texts() && System.currentTimeMillis() < until) Thread.sleep(20)
        assertTrue(text in texts())
    }

    private fun tap(text: String) {
        var node: SemanticsNode? = all().last { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == text }
        while (node!!.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun type(field: Int, text: String) {
        all().filter { it.config.getOrNull(SemanticsActions.SetText) != null }[field].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    }
}
