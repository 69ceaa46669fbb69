// Stands for androidx.compose.ui.autofill.AutofillNode (R8's j2.g_2).
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package j2

typealias g_2 = androidx.compose.ui.autofill.AutofillNode
