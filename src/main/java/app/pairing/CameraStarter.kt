/*
 * Runs once the camera future is ready and wires a preview and an image-analysis use case to the
 * given lifecycle owner. The resolved object is published through the shared holder, the preview
 * is pointed at the preview view's surface provider, and frames go to an analyzer built from the
 * scan callback, context and request on the supplied executor.
 */
package app.pairing

import w1.*
import t1.*
import android.content.Context
import android.util.Log
import b0.l1_2
import b0.m1_2
import b0.q0_2
import b0.t0_2
import b0.w0_2
import java.util.concurrent.ExecutorService
import kotlin.jvm.internal.Ref
import z.y0_2

class CameraStarter(
    scope: w1.d0_2,
    private val resultHolder: Ref.ObjectRef<o0.e_2?>,
    private val executor: ExecutorService,
    private val cameraFuture: e0.b_2,
    private val previewView: p0.k_2,
    private val scanCallback: b9.f_2,
    private val context: Context,
    private val request: w1.s0_2<Any?>,
    private val lifecycleOwner: androidx.lifecycle.t_2
) : Runnable {
    override fun run() {
        // get() blocks until the future finishes; a failure or a result of another type yields
        // null, and then nothing below runs.
        val state = runCatching { cameraFuture.get() as o0.e_2 }.getOrNull()
        if (state != null) {
            resultHolder.element = state
            val previewBuilder = r.a_2(3)
            val previewConfig = m1_2(l1_2.f(previewBuilder.b))
            w0_2.k(previewConfig)
            val preview = y0_2(previewConfig)
            preview.p = y0_2.w
            preview.C(previewView.getSurfaceProvider())
            val analysisBuilder = r.a_2(2)
            // The t0_2.M option must be written into the builder before the config is built from
            // it, since the config copies the builder's state.
            analysisBuilder.b.u(t0_2.M, 0)
            val analysisConfig = t0_2(l1_2.f(analysisBuilder.b))
            w0_2.k(analysisConfig)
            val imageAnalysis = z.c0_2(analysisConfig)
            val analyzer = q0_2(scanCallback, context, request, 5)
            // Sets the analyzer and its executor under the use case's lock
            synchronized(imageAnalysis.p) {
                val analyzerWrapper = imageAnalysis.o
                val wrappedAnalyzer = a0.d_2(analyzer, 23)
                synchronized(analyzerWrapper.c0_3) {
                    analyzerWrapper.L = wrappedAnalyzer
                    analyzerWrapper.R = executor
                }
                // m() runs only when no analyzer was set before, so a second assignment of q skips
                // it.
                if (imageAnalysis.q == null) {
                    imageAnalysis.m()
                }
                imageAnalysis.q = analyzer
            }
            // f() runs before c(...) binds both use cases; a throw from either is logged,
            // leaving resultHolder already set.
            try {
                state.f()
                state.c(lifecycleOwner, z.p_2.c, preview, imageAnalysis)
            } catch (e: Throwable) {
                Log.e("CameraStarter", "Binding camera use cases failed", e)
            }
        }
    }
}
