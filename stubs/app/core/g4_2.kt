/*
 * Stands for androidx.compose.material3's ScaffoldKt (R8's app.core.g4_2): a is Scaffold(modifier, topBar, bottomBar,
 * snackbarHost, floatingActionButton, floatingActionButtonPosition, containerColor, contentColor,
 * contentWindowInsets, content), called without a $default mask: a null slot or modifier and a 0 content colour stand
 * for the defaults. Colours are packed Longs, slots composable lambdas.
 */
package app.core

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.FabPosition
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import w1.compose
import w1.slot

object g4_2 {
    @JvmStatic fun a(modifier: Modifier?, topBar: Any?, bottomBar: Any?, snackbarHost: Any?, floatingActionButton: Any?,
                     floatingActionButtonPosition: Int, containerColor: Long, contentColor: Long,
                     contentWindowInsets: WindowInsets?, content: Any, composer: Composer, changed: Int) =
        composer.compose {
            fun part(block: Any?): @Composable () -> Unit = slot<(@Composable () -> Unit)?>(block) ?: {}
            val container = Color(containerColor.toULong())
            Scaffold(modifier ?: Modifier, part(topBar), part(bottomBar), part(snackbarHost), part(floatingActionButton),
                listOf(FabPosition.Start, FabPosition.Center, FabPosition.End, FabPosition.EndOverlay)[floatingActionButtonPosition],
                container, if (contentColor == 0L) contentColorFor(container) else Color(contentColor.toULong()),
                contentWindowInsets ?: ScaffoldDefaults.contentWindowInsets, slot<@Composable (PaddingValues) -> Unit>(content))
        }
}
