@file:JvmName("ButtonLabel")

package app.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.ComposeUtils.CaptionText

// Label of the open button
@JvmField
internal val buttonLabel: @Composable RowScope.() -> Unit = {
    CaptionText("باز کردن", color = Color.White)
}
