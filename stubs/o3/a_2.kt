// Stands for androidx.compose.ui.semantics.AccessibilityAction (R8's o3.a_2): made from a label and an action.
package o3

typealias a_2<T> = androidx.compose.ui.semantics.AccessibilityAction<T>
