package net.torravan.dideban.viewer

import android.Manifest
import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.WindowInsetsControllerCompat
import app.push.AlarmNotifier
import app.push.PushTarget
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import kotlinx.coroutines.runBlocking
import net.torravan.dideban.viewer.data.AppContainer
import net.torravan.dideban.viewer.data.ServerConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

/**
 * The start (README "Start"): MainActivity as a user meets it. A first start shows the language gate, then the
 * welcome screen, whose actions open their routes; the app lock asks first on a secure device; a saved server starts
 * at main; a recreated activity still follows the store. The first test also writes what the screen shows, its texts
 * and a PNG of the window, to target/start/.
 */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    private val started = mutableListOf<ActivityController<MainActivity>>()

    @Before
    fun noServers() {
        runBlocking { AppContainer.store.updateStore { it.clear() } }
    }

    /** Ends the activities that a test started, so that none of their compositions outlives it, and its servers. */
    @After
    fun endActivities() {
        started.forEach { it.pause().stop().destroy() }
        runBlocking { AppContainer.store.updateStore { it.clear().copy(tourCompleted = false) } }
    }

    private fun start(intent: Intent? = null) =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { started += it }

    @Test
    fun firstStartAsksTheLanguageThenWelcomesWithItsWaysInAndTakesATappedAlarm() {
        val intent = Intent(context, MainActivity::class.java).putExtra("push_serial", "PTK-0001").putExtra("push_channel", 3)
        val activity = start(intent).get()
        assertEquals(PushTarget("PTK-0001", 3), AlarmNotifier.pendingTarget.value)
        // The theme block made both system bars transparent (dark is the default theme).
        assertEquals(0, activity.window.statusBarColor)

        assertTrue(texts(activity).containsAll(listOf("English", "فارسی", "العربية")))
        // The gate's heading, which sets no colour, and then the welcome title stand out from the dark background.
        assertTrue(standsOut(draw(activity), activity, "Select language  ·  انتخاب زبان  ·  اختيار اللغة"))
        tap(activity, "English")
        assertEquals("en", context.getSharedPreferences("patika_language", 0).getString("lang", null))
        assertTrue(standsOut(record(activity), activity, "خوش آمدید"))
        // Each way in opens its route, and back returns to the welcome screen.
        for ((action, shown) in listOf(
            "ورود به حساب کاربری" to "ورود به حساب پاتیکا",
            "افزودن سرور با آدرس" to "آدرس آی‌پی سرور",
            "افزودن دستگاه پاتیکا" to "وارد کردن سریال و کد",
        )) {
            tap(activity, action)
            assertTrue(texts(activity).toString(), shown in texts(activity))
            activity.onBackPressedDispatcher.onBackPressed()
            assertTrue(texts(activity).toString(), action in texts(activity))
        }
        // A server's QR code that the camera reads opens the add-server form, filled from its link.
        val matrix = QRCodeWriter().encode("dideban://add/wan?host=127.0.0.9&port=8787", BarcodeFormat.QR_CODE, 240, 240)
        val picture = BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB)
        for (y in 0 until 240) for (x in 0 until 240) picture.setRGB(x, y, if (matrix[x, y]) 0 else 0xffffff)
        ProcessCameraProvider.picture = File.createTempFile("camera", ".png").also { ImageIO.write(picture, "png", it); it.deleteOnExit() }
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        tap(activity, "خواندن کد QR")
        assertTrue(texts(activity).toString(), "127.0.0.9" in editable(activity))
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(texts(activity).toString(), "ادامه" in texts(activity))
        // Going on without a saved server leads to the sign-in.
        tap(activity, "ادامه")
        assertTrue(texts(activity).toString(), "ورود به حساب پاتیکا" in texts(activity))
    }

    @Test
    fun withTheAppLockOnASecureDeviceTheLockScreenStaysUntilTheCredentialIsConfirmed() {
        AppContainer.accountStore.setAppLock(true)
        shadowOf(context.getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(true)
        try {
            val activity = start().get()
            tap(activity, "English")
            val shown = texts(activity)
            assertTrue(shown.toString(), shown.contains("برنامه قفل است") && "ادامه" !in shown)
            // The system's credential screen answers: confirmed, the app opens.
            val asked = shadowOf(activity).nextStartedActivityForResult
            assertEquals(KeyguardManager.ACTION_CONFIRM_DEVICE_CREDENTIAL, asked.intent.action)
            shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, null)
            assertTrue(texts(activity).toString(), "ادامه" in texts(activity))
        } finally {
            AppContainer.accountStore.setAppLock(false)
        }
    }

    @Test
    fun withASavedServerTheStartIsMain() {
        // The guided tour, which a first visit of main shows over it, is done here.
        runBlocking {
            AppContainer.store.saveConfig(ServerConfig(name = "Shop", host = "127.0.0.1", port = 1, username = "u", password = "p"))
            AppContainer.store.updateStore { it.copy(tourCompleted = true) }
        }
        val activity = start().get()
        tap(activity, "English")
        // The main screen's tab bar.
        val shown = texts(activity)
        assertTrue(shown.toString(), shown.containsAll(listOf("پخش زنده", "دستگاه‌ها", "تنظیمات")))
    }

    @Test
    fun aRecreatedActivityStillFollowsTheStore() {
        val controller = start()
        controller.recreate()
        val activity = controller.get()
        texts(activity)
        runBlocking { AppContainer.repo.setThemeMode("light") }
        try {
            texts(activity)
            assertTrue(WindowInsetsControllerCompat(activity.window, activity.window.decorView).isAppearanceLightStatusBars)
        } finally {
            runBlocking { AppContainer.repo.setThemeMode("dark") }
        }
    }

    private fun root(activity: MainActivity) =
        (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as RootForTest

    /** The texts on the screen once the store has loaded and the navigation's frames have run, laid out. */
    private fun texts(activity: MainActivity): List<String> {
        repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20) }
        root(activity).measureAndLayoutForTest()
        return nodes(root(activity).semanticsOwner.unmergedRootSemanticsNode)
            .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
    }

    private fun editable(activity: MainActivity) = nodes(root(activity).semanticsOwner.unmergedRootSemanticsNode)
        .mapNotNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)

    private fun tap(activity: MainActivity, text: String) {
        val node = nodes(root(activity).semanticsOwner.unmergedRootSemanticsNode)
            .first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == text }
        val (x, y) = node.boundsInRoot.center.let { it.x to it.y }
        val loc = IntArray(2).also { (root(activity) as View).getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x + loc[0], y + loc[1], 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        activity.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + loc[0], y + loc[1], 0))
    }

    private fun draw(activity: MainActivity): Bitmap {
        val decor = activity.window.decorView
        return Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888).also { decor.draw(Canvas(it)) }
    }

    /** Whether the drawn [text] has pixels far lighter or darker than the background at its corner. */
    private fun standsOut(drawn: Bitmap, activity: MainActivity, text: String): Boolean {
        val box = nodes(root(activity).semanticsOwner.unmergedRootSemanticsNode)
            .first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == text }.boundsInWindow
        fun luma(x: Int, y: Int) = drawn.getPixel(x, y).let { (Color.red(it) * 299 + Color.green(it) * 587 + Color.blue(it) * 114) / 1000 }
        val background = luma(box.left.toInt(), box.top.toInt())
        return (box.top.toInt() until box.bottom.toInt()).any { y ->
            (box.left.toInt() until box.right.toInt()).any { x -> Math.abs(luma(x, y) - background) > 100 }
        }
    }

    /** What the screen shows once its frames have run, for the README's start command; gives the drawn window. */
    private fun record(activity: MainActivity): Bitmap {
        val shown = texts(activity)
        val bitmap = draw(activity)
        val out = File("target/start").apply { mkdirs() }
        File(out, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        File(out, "screen.txt").writeText(shown.joinToString("\n"))
        return bitmap
    }
}
