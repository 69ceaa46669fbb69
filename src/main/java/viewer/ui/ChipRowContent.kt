/*
 * Lays out every export item as an ExportChip inside a flow row, in list order, passing the same
 * spacing value to each chip's modifier and true as the last argument.
 */
package viewer.ui

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.d_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.chip.ExportChip

@OptIn(ExperimentalLayoutApi::class)
internal class ChipRowContent(
    private val chips: List<ExportListItemView>,
    private val spacing: Float
) : @Composable (FlowRowScope) -> Unit {
    @Composable
    override fun invoke(scope: FlowRowScope) {
        chips.forEach { chip ->
            ExportChip(chip, d_2.q(Modifier, spacing), true)
        }
    }
}
