/*
 * R8's ac.k_2 and ac.s1_2 as PairingScreens.kt names them (the pairing screen's own content lambdas): the progress
 * card (kind 4: searching for the device, reading its cameras) with its title and note under a progress ring, and a
 * text field's label, placeholder or supporting text.
 */
package ac

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.core.appColors

fun k_2(kind: Int, title: String, subtitle: String): @Composable ColumnScope.() -> Unit = {
    Row(verticalAlignment = Alignment.CenterVertically) {
        CircularProgressIndicator(Modifier.size(22.dp), strokeWidth = 2.dp)
        Spacer(Modifier.width(12.dp))
        Text(title, style = MaterialTheme.typography.titleMedium)
    }
    Spacer(Modifier.height(8.dp))
    Text(subtitle, color = appColors().textSecondary, style = MaterialTheme.typography.bodySmall)
}

fun s1_2(text: String, kind: Int): @Composable () -> Unit = { Text(text) }
