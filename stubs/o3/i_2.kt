// Stands for androidx.compose.ui.semantics.SemanticsConfiguration (R8's o3.i_2), typed as the
// SemanticsPropertyReceiver that semantics blocks get: c(key, value) is set(key, value).
package o3

import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

typealias i_2 = SemanticsPropertyReceiver

fun <T> SemanticsPropertyReceiver.c(key: SemanticsPropertyKey<T>, value: T) = set(key, value)
