/*
 * R8's ec.e1_2, ec.p_2 and ec.l1_2 as PairingScreens.kt names them (the pairing screen's own content lambdas): the
 * device cards (DevicePairingContent), the pairing code's four fields (PairingCodeFields) as CodeInputField's row
 * content, and the text fields' keyboard action, which runs the field's action when there is one.
 */
package ec

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import app.pairing.PairingCodeFields
import w1.slot

typealias e1_2 = viewer.ui.DevicePairingContent

fun p_2(segments: List<String>, onSubmit: () -> Unit, focusRequesters: List<FocusRequester>,
        onCodeChange: (String) -> Unit): @Composable () -> Unit =
    slot(PairingCodeFields(ArrayList(segments), onSubmit, focusRequesters, onCodeChange))

fun l1_2(action: (() -> Unit)?, kind: Int): KeyboardActionScope.() -> Unit = { action?.invoke() }
