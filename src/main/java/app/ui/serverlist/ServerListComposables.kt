/*
 * Fixed content of the scan panel: the rescan button's icon.
 */
package app.ui.serverlist

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Holds one lambda instance, created when the object is first initialized; later reads of
 * rescanLabel get that same instance.
 */
object ServerListComposables {
    @JvmField
    val rescanLabel: ComposableLambda = composableLambdaInstance(-1398172044, false) @Composable {
        // The second argument is the icon's content description, which accessibility services read
        // aloud.
        Icon(Icons.Filled.Refresh, "جستجوی دوباره")
    }
}
