/*
 * The about screen (aboutRoute): the app's logo, name and credits, the about pieces of ScreenLambdas, centred under a
 * back button.
 */
package app.about

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.settings.ScreenLambdas

/**
 * Shows the about content in one scrolling-free column; pressing the back button only calls
 * onBack, so leaving the screen is up to the caller.
 */
@Composable
fun AboutScreen(onBack: () -> Unit) {
    Column(
        Modifier.fillMaxSize().statusBarsPadding().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Alignment.Start overrides the column's centring for this button alone and follows the
        // layout direction, so it sits on the leading edge.
        IconButton(onClick = onBack, modifier = Modifier.align(Alignment.Start)) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "بازگشت")
        }
        // The three pieces are stacked in call order, 12 dp apart; reordering these calls reorders
        // them on screen.
        ScreenLambdas.logoScreen()
        ScreenLambdas.viewerScreen()
        ScreenLambdas.creditsScreen()
    }
}
