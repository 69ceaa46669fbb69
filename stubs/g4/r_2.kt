/*
 * Stands for R8's g4.r_2, ui's DialogProperties built with its defaults (r_2(mask), the saved-view dialog's; which
 * defaults the mask leaves out is not in the checkout, so all are kept).
 */
package g4

import androidx.compose.ui.window.DialogProperties

@Suppress("UNUSED_PARAMETER")
fun r_2(mask: Int): DialogProperties = DialogProperties()
