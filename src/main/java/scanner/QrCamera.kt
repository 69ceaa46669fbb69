/*
 * The QR scanner's camera (ComposeScreens.QrScanner binds it): the back camera's preview goes to
 * the preview view and its frames to a ZXing analysis on the given executor; each frame's
 * luminance plane is decoded by the given reader (QR codes only, as QrScanner sets it up), and a
 * code's text goes to onCode on the main thread, each text once. Returns the unbinding.
 */
package scanner

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer
import java.util.concurrent.ExecutorService

fun bindQrCamera(
    context: Context,
    executor: ExecutorService,
    previewView: PreviewView,
    reader: MultiFormatReader,
    onCode: (String) -> Unit,
    lifecycleOwner: LifecycleOwner,
): () -> Unit {
    val cameraFuture = ProcessCameraProvider.getInstance(context)
    cameraFuture.addListener({
        val provider = cameraFuture.get()
        val preview = Preview.Builder().build()
        preview.setSurfaceProvider(previewView.surfaceProvider)
        val analysis = ImageAnalysis.Builder().setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build()
        analysis.setAnalyzer(executor, QrAnalyzer(reader, onCode))
        // A camera that can't be bound leaves the preview empty.
        runCatching {
            provider.unbindAll()
            provider.bindToLifecycle(lifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis)
        }
    }, ContextCompat.getMainExecutor(context))
    return { if (cameraFuture.isDone) cameraFuture.get().unbindAll() }
}

/** Decodes each frame's luminance with [reader]; a frame without a code is skipped. */
private class QrAnalyzer(private val reader: MultiFormatReader, private val onCode: (String) -> Unit) : ImageAnalysis.Analyzer {
    private val main = Handler(Looper.getMainLooper())
    private var last: String? = null

    override fun analyze(image: ImageProxy) {
        image.use {
            val plane = image.planes[0]
            val buffer = plane.buffer
            val bytes = ByteArray(buffer.remaining()).also { buffer.get(it) }
            val source = PlanarYUVLuminanceSource(bytes, plane.rowStride, image.height, 0, 0, image.width, image.height, false)
            val text = runCatching { reader.decodeWithState(BinaryBitmap(HybridBinarizer(source))).text }.getOrNull()
            reader.reset()
            if (text != null && text != last) {
                last = text
                main.post { onCode(text) }
            }
        }
    }
}
