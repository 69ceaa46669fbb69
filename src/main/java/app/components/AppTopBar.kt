/*
 * The top bar of a screen: an optional navigation button (back), the title, and up to two action
 * buttons, each a HeaderAction (icon, click, description). The decompiled screens call it as
 * AppTopBar, and the login screen in its compiled form.
 */
package app.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui2.HeaderAction

@Composable
fun AppTopBar(
    title: String,
    modifier: Modifier = Modifier,
    navigationAction: HeaderAction? = null,
    primaryAction: HeaderAction? = null,
    secondaryAction: HeaderAction? = null,
) {
    Row(modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        navigationAction?.let { ActionButton(it) }
        Text(title, Modifier.weight(1f).padding(horizontal = 8.dp), style = MaterialTheme.typography.titleLarge, maxLines = 1)
        secondaryAction?.let { ActionButton(it) }
        primaryAction?.let { ActionButton(it) }
    }
}

@Composable
private fun ActionButton(action: HeaderAction) = IconButton(action.onClick) { Icon(action.icon, action.description) }
