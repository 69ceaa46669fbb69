/*
 * The settings list's fixed items (its ComposableSingletons): the section headers and spacer of SettingsItemContent,
 * in the list's order (the service, security, servers, language and display sections, then support and about, and the
 * closing space), the language card: the language picker (ScreenContent's picker kind) for the current language, and
 * the about and guide cards' rows.
 */
package app.settings

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.common.LanguageManager
import app.ui2.ScreenContent
import app.ui.ComposeUtils.RoundedCard as SectionCard
import e2.b_2
import w1.compose

object SettingsSingletons {
    val staticItem1 = b_2(-1101, SettingsItemContent.SECTION_0, false)
    val staticItem2 = b_2(-1102, SettingsItemContent.SECTION_7, false)
    val staticItem3 = b_2(-1103, SettingsItemContent.SECTION_10, false)
    val staticItem6 = b_2(-1106, SettingsItemContent.SECTION_11, false)
    val staticItem7 = b_2(-1107, { _: LazyItemScope, composer: Composer, _: Int ->
        composer.compose {
            SectionCard(Modifier.fillMaxWidth()) { ScreenContent(LanguageManager.getLanguage(), 7)(currentComposer, 0) }
        }
    }, false)
    val staticItem8 = b_2(-1108, SettingsItemContent.SECTION_13, false)
    val staticItem11 = b_2(-1111, SettingsItemContent.SECTION_1, false)
    val staticItem13 = b_2(-1113, SettingsItemContent.SECTION_2, false)
    val staticItem15 = b_2(-1115, SettingsItemContent.SECTION_3, false)

    /** The about card's content (ScreenSlotContent slot 1): the about row. */
    val label = b_2(-1116, ScreenLambdas.versionScreen, false)

    /** The guide card's content (ComposeLambda kind 8): the row that runs the guide again. */
    val content = b_2(-1117, ScreenLambdas.helpScreen, false)
}
