// Stands for androidx.compose.ui.autofill.AndroidAutofill (R8's j2.a_2), typed as the Autofill it implements:
// b(node) is requestAutofillForNode, a(node) cancelAutofillForNode.
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package j2

import androidx.compose.ui.autofill.Autofill
import androidx.compose.ui.autofill.AutofillNode

typealias a_2 = Autofill

fun Autofill.b(node: AutofillNode) = requestAutofillForNode(node)
fun Autofill.a(node: AutofillNode) = cancelAutofillForNode(node)
