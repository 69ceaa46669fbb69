// Stands for androidx.compose.ui.autofill.Autofill (R8's j2.c_2), the LocalAutofill value.
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package j2

typealias c_2 = androidx.compose.ui.autofill.Autofill
