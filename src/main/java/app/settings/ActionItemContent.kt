/*
 * The settings list's action items, by case, each running the action that the screen gives it: 0 adds a server
 * (add_server), 1 signs out of the account (the screen asks first), 2 is the TV mode row.
 */
package app.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.ComposeUtils.CaptionText
import app.ui.ComposeUtils.RoundedCard as SectionCard
import w1.compose

class ActionItemContent(private val action: () -> Unit, private val case: Int) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) = composer.compose {
        when (case) {
            0 -> OutlinedButton(action, Modifier.fillMaxWidth()) {
                Icon(Icons.Filled.Add, null)
                CaptionText("افزودن سرور")
            }
            1 -> TextButton(action, Modifier.fillMaxWidth()) { ScreenLambdas.signOutScreen() }
            else -> SectionCard(Modifier.fillMaxWidth().clickable(onClick = action)) { ScreenLambdas.tvModeScreen() }
        }
    }
}
