/*
 * Renders one fixed caption chosen by kind, so each companion instance is a reusable composable
 * lambda for a dialog button or list message. The constant text and colours live in the when
 * branches, and the instances only pick a branch.
 */
package viewer.ui

import w1.compose
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import t1.*
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.core.appColors
import app.ui.ComposeUtils.CaptionText

/**
 * Texts for dialog buttons and list items, selected by [kind].
 */
class ButtonLabelContent(private val kind: Int) : Function3<Any, androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(receiver: Any, composer: androidx.compose.runtime.Composer, changed: Int) = composer.compose {
        // Kinds 0 and 3 draw identical text and colour, as do kinds 1 and 4; every kind above 5
        // falls to the else header style.
        when (kind) {
            0 -> CaptionText("حذف", color = MaterialTheme.colorScheme.error)

            1 -> CaptionText("انصراف")

            2 -> CaptionText("ذخیره", color = androidx.compose.ui.graphics.Color.White)

            3 -> CaptionText("حذف", color = MaterialTheme.colorScheme.error)

            4 -> CaptionText("انصراف")

            // Only this message sets a modifier, filling the width with 24 dp padding, and it
            // shares the hint colour with the header.
            5 -> CaptionText(
                "دوربینی با این عبارت پیدا نشد.",
                Modifier.fillMaxWidth().padding(24.dp),
                color = appColors().mutedText
            )

            else -> CaptionText(
                "نماهای گوشی",
                style = MaterialTheme.typography.n,
                color = appColors().mutedText
            )
        }
    }

    companion object {
        @JvmField
        val deleteButtonLabel = ButtonLabelContent(0)

        @JvmField
        val cancelButtonLabel = ButtonLabelContent(1)

        @JvmField
        val saveButtonLabel = ButtonLabelContent(2)

        @JvmField
        val removeButtonLabel = ButtonLabelContent(3)

        @JvmField
        val dismissButtonLabel = ButtonLabelContent(4)

        @JvmField
        val emptySearchMessage = ButtonLabelContent(5)

        @JvmField
        val phoneViewsHeader = ButtonLabelContent(6)
    }
}
