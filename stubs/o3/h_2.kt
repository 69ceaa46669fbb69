// Stands for androidx.compose.ui.semantics.SemanticsActions (R8's o3.h_2): b is OnClick, u RequestFocus.
package o3

import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsPropertyKey

object h_2 {
    @JvmField val b: SemanticsPropertyKey<AccessibilityAction<() -> Boolean>> = SemanticsActions.OnClick
    @JvmField val u: SemanticsPropertyKey<AccessibilityAction<() -> Boolean>> = SemanticsActions.RequestFocus
}
