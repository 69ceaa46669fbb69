/*
 * The QR scanner (ComposeScreens.QrScanner and the helper that builds its formats list, moved out of that R8 bag
 * unchanged; the bag's other screens wait on their own pieces): the camera's preview, whose frames the scanner's
 * camera (scanner.bindQrCamera) decodes, each code read going to onCode. The pairing scan panel shows it.
 */
package app.ui4

import androidx.camera.view.PreviewView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.google.zxing.BarcodeFormat
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import scanner.bindQrCamera
import java.util.Collections
import java.util.concurrent.Executors

/**
 * Camera preview that decodes QR codes and passes each decoded string to onCode.
 */
@Composable
fun QrScanner(modifier: Modifier, onCode: (String) -> Unit) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val currentOnCode = rememberUpdatedState(onCode)
    // The PreviewView is created once and handed to AndroidView, so recomposition never
    // replaces the camera surface.
    val previewView = remember {
        PreviewView(context).apply { scaleType = PreviewView.ScaleType.FILL_CENTER }
    }
    // A single background thread for frame analysis, kept across recompositions.
    val executor = remember { Executors.newSingleThreadExecutor() }
    DisposableEffect(executor) {
        onDispose { executor.shutdown() }
    }
    val reader = remember {
        // The reader is limited to QR codes and uses TRY_HARDER, spending more time per frame
        // for better decoding of difficult images.
        MultiFormatReader().apply {
            setHints(
                mapOf(
                    DecodeHintType.POSSIBLE_FORMATS to getCursorBounds(BarcodeFormat.QR_CODE),
                    DecodeHintType.TRY_HARDER to true,
                )
            )
        }
    }
    // Binds the camera when this enters composition and unbinds on dispose or when the
    // lifecycle owner changes. The decode callback goes through currentOnCode, so a new onCode
    // is used without rebinding.
    DisposableEffect(lifecycleOwner) {
        val unbind = bindQrCamera(context, executor, previewView, reader, { currentOnCode.value(it) }, lifecycleOwner)
        onDispose { unbind() }
    }
    AndroidView(factory = { previewView }, modifier = modifier)
}

/**
 * Wraps one element, null included, in an immutable one-element list; QrScanner uses it to
 * build its list of allowed formats.
 */
fun getCursorBounds(element: Any?): List<Any?> {
    return Collections.singletonList(element)
}
