/* Stands for androidx.compose.foundation.MutationInterruptedException (R8 name app.prefetch.y_2, tag 5), internal there: the cancellation a taken-over mutation gets. */
package app.prefetch

import java.util.concurrent.CancellationException

@Suppress("UNUSED_PARAMETER")
class y_2(message: String, tag: Int) : CancellationException(message)
