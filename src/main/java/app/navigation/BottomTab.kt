/*
 * Describes one bottom tab by destination, label and icon.
 */
package app.navigation

import v2.f_2

data class BottomTab(
    val dest: ErrorResult,
    val label: String,
    val icon: f_2
)
