package scanner

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import com.google.zxing.BarcodeFormat
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.qrcode.QRCodeWriter
import java.awt.image.BufferedImage
import java.io.File
import java.util.concurrent.Executors
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J3: the QR scanner's camera decodes a QR code that it sees (the camera stand-in sees a picture) into its link. */
@RunWith(RobolectricTestRunner::class)
class QrCameraTest {
    @After
    fun blind() {
        ProcessCameraProvider.picture = null
    }

    @Test
    fun aQrCodeTheCameraSeesIsReadAsItsLink() {
        val link = "dideban://add/wan?host=127.0.0.1&port=8443&tls=1"
        val matrix = QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 240, 240)
        val picture = BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB)
        for (y in 0 until 240) for (x in 0 until 240) picture.setRGB(x, y, if (matrix[x, y]) 0 else 0xffffff)
        ProcessCameraProvider.picture = File.createTempFile("camera", ".png").also { ImageIO.write(picture, "png", it); it.deleteOnExit() }

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val reader = MultiFormatReader().apply {
            setHints(mapOf(DecodeHintType.POSSIBLE_FORMATS to listOf(BarcodeFormat.QR_CODE), DecodeHintType.TRY_HARDER to true))
        }
        val read = mutableListOf<String>()
        val executor = Executors.newSingleThreadExecutor()
        val unbind = bindQrCamera(activity, executor, PreviewView(activity), reader, { read += it }, activity)
        val until = System.currentTimeMillis() + 10_000
        while (read.isEmpty() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(listOf(link), read)
        unbind()
        executor.shutdown()
    }
}
