// Stands for androidx.activity.compose.ManagedActivityResultLauncher (R8's e.j_2), typed loosely as the callers name it
// without type arguments: I(input) is launch(input).
package e

import androidx.activity.compose.ManagedActivityResultLauncher

typealias j_2 = ManagedActivityResultLauncher<Any?, Any?>

fun ManagedActivityResultLauncher<Any?, Any?>.I(input: Any?) = launch(input)
