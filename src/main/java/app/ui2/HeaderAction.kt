/*
 * Holds a header button's icon, click handler, description and optional anchor key.
 */
package app.ui2

data class HeaderAction(
    val icon: v2.f_2,
    val onClick: () -> Unit,
    val description: String,
    val anchorKey: String? = null
)
