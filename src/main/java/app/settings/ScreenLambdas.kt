/*
 * Supplies the fixed pieces of the settings UI as composable content. A class holds one integer,
 * and when it is invoked inside a composition it draws the matching row, label, image or icon for
 * that integer. The companion object binds each index to a ready-made lambda, so callers pass a
 * stored reference such as helpScreen instead of building the class themselves. Two branches build
 * vector icons from path commands and store them in nullable properties on other objects, so that
 * building work runs only while those properties are null. Every index outside 0 through 10 falls
 * through to the final branch.
 */
package app.settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.core.appColors
import app.common.BidiFormatter
import app.ui.ComposeUtils.CaptionText
import app.export.ExportListItemView
import app.export.MediaTypes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Tv
import app.ui.ListKt
import app.viewer.ViewerComposables
import ir.torravan.patika.R

// Settings screen content pieces, chosen by index
class ScreenLambdas(private val index: Int) {
    /**
     * As an operator invoke, an instance is called like a function, ScreenLambdas(3)(), which is
     * how the companion lambdas draw it; it must run inside a composition because it emits Compose
     * UI.
     */
    @Composable
    operator fun invoke() {
        // The constructor value fixes the branch, so one instance always draws the same content,
        // and there is no state to change between recompositions.
        when (index) {
            // Help entry: a built icon, a 12 dp gap, then a title above a muted subtitle.
            0 -> {
                // Vertical centring keeps the 24 dp icon level with the middle of the two-line
                // text column rather than aligned to its top.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Build the icon once and keep it in the shared cache
                    val helpIcon = ExportListItemView.helpIcon
                        ?: ImageVector.Builder(
                            name = "Outlined.HelpOutline",
                            defaultWidth = 24.dp,
                            defaultHeight = 24.dp,
                            viewportWidth = 24f,
                            viewportHeight = 24f,
                            autoMirror = false,
                        ).addPath(
                            pathData = PathBuilder().apply {
                                // Coordinates use the 24 by 24 viewport declared above, and
                                // relative commands move from the current point. Start at (11,18),
                                // go right 2 to (13,18), up 2 to (13,16), left 2 to (11,16), then
                                // down 2 back to (11,18); close() seals this 2 by 2 square as its
                                // own contour.
                                moveTo(11f, 18f)
                                horizontalLineToRelative(2f)
                                verticalLineToRelative(-2f)
                                horizontalLineToRelative(-2f)
                                verticalLineToRelative(2f)
                                close()
                                // A new moveTo starts a separate contour; each reflective curve
                                // mirrors the previous control point, so it needs only one control
                                // point and an end point.
                                moveTo(12f, 2f)
                                curveTo(6.48f, 2f, 2f, 6.48f, 2f, 12f)
                                reflectiveCurveToRelative(4.48f, 10f, 10f, 10f)
                                reflectiveCurveToRelative(10f, -4.48f, 10f, -10f)
                                reflectiveCurveTo(17.52f, 2f, 12f, 2f)
                                close()
                                // Each close() ends a contour, and all contours go to addPath as
                                // one list of nodes filled with a single brush.
                                moveTo(12f, 20f)
                                curveToRelative(-4.41f, 0f, -8f, -3.59f, -8f, -8f)
                                reflectiveCurveToRelative(3.59f, -8f, 8f, -8f)
                                reflectiveCurveToRelative(8f, 3.59f, 8f, 8f)
                                reflectiveCurveToRelative(-3.59f, 8f, -8f, 8f)
                                close()
                                // Relative lines follow the curves here. The first curve runs from
                                // (12,6) to (8,10), and horizontalLineToRelative(2f) then moves to
                                // (10,10).
                                moveTo(12f, 6f)
                                curveToRelative(-2.21f, 0f, -4f, 1.79f, -4f, 4f)
                                horizontalLineToRelative(2f)
                                curveToRelative(0f, -1.1f, 0.9f, -2f, 2f, -2f)
                                reflectiveCurveToRelative(2f, 0.9f, 2f, 2f)
                                curveToRelative(0f, 2f, -3f, 1.75f, -3f, 5f)
                                horizontalLineToRelative(2f)
                                curveToRelative(0f, -2.25f, 3f, -2.5f, 3f, -5f)
                                curveToRelative(0f, -2.21f, -1.79f, -4f, -4f, -4f)
                                close()
                            }.nodes,
                            fill = SolidColor(Color.Black),
                        ).build()
                            .also { ExportListItemView.helpIcon = it }
                    // A null contentDescription makes accessibility services skip the icon, so the
                    // text beside it is read instead; the tint replaces the black fill set in the
                    // vector with the primary colour.
                    Icon(
                        imageVector = helpIcon,
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.primary,
                    )
                    // Modifier.size sets width and height, but inside a Row only the 12 dp width
                    // adds horizontal space.
                    Spacer(
                        modifier = Modifier.size(12.dp),
                    )
                    // This column has no weight, so it takes its measured width, unlike the
                    // columns in branches 1 and 2.
                    Column {
                        CaptionText(
                            text = "راهنمای برنامه",
                            style = MaterialTheme.typography.titleSmall,
                        )
                        CaptionText(
                            text = "اجرای دوبارهٔ راهنمای ۸ مرحله‌ای",
                            style = MaterialTheme.typography.bodySmall,
                            color = appColors().mutedText,
                        )
                    }
                }
            }
            // Support-log entry, laid out like the help row but using the info icon from ListKt
            // rather than an icon built here.
            1 -> {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        imageVector = ListKt.infoIcon(),
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.primary,
                    )
                    Spacer(
                        modifier = Modifier.size(12.dp),
                    )
                    // weight(1f) gives the column all the width left after the icon and spacer, so
                    // the long description wraps instead of running past the row edge.
                    Column(
                        modifier = Modifier.weight(1f),
                    ) {
                        CaptionText(text = "ارسال لاگ به پشتیبانی", style = MaterialTheme.typography.titleSmall)
                        CaptionText(
                            text = "لاگ برنامه (بدون رمز و توکن) به فضای ابری دستگاه‌های جفت‌شده ارسال می‌شود.",
                            style = MaterialTheme.typography.bodySmall,
                            color = appColors().mutedText,
                        )
                    }
                }
            }
            // About entry; it is the only row that ends with a trailing icon, and the weighted
            // column pushes that icon to the far end.
            2 -> {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        imageVector = ListKt.infoIcon(),
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.primary,
                    )
                    Spacer(
                        modifier = Modifier.size(12.dp),
                    )
                    Column(
                        modifier = Modifier.weight(1f),
                    ) {
                        CaptionText(text = "دربارهٔ برنامه", style = MaterialTheme.typography.titleSmall)
                        CaptionText(
                            text = "نسخهٔ 1.4.3",
                            style = MaterialTheme.typography.bodySmall,
                            color = appColors().mutedText,
                        )
                    }
                    // The trailing icon is 20 dp, smaller than the 24 dp leading icon, and uses
                    // the muted tint instead of the primary colour.
                    Icon(
                        imageVector = ViewerComposables.autoMirroredKeyboardArrowRight(),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = appColors().mutedText,
                    )
                }
            }
            // Indices 3 to 5 are bare text with no style argument, so whatever default CaptionText
            // applies is used and any layout around them comes from the caller.
            3 -> {
                CaptionText(
                    text = "حذف سرور",
                )
            }
            4 -> {
                CaptionText(
                    text = "خروج از حساب",
                )
            }
            5 -> {
                CaptionText(
                    text = "سرورهای همگام‌شده روی این دستگاه می‌مانند ولی دیگر با حساب همگام نمی‌شوند.",
                )
            }
            // The image is fixed at 76 dp square and, unlike the row icons, has a non-null content
            // description, so accessibility services announce it.
            6 -> {
                Image(
                    painter = ListKt.drawablePainter(R.drawable.ndp),
                    contentDescription = "NAF",
                    modifier = Modifier.size(76.dp),
                )
            }
            // A medium title style with no colour argument, so it takes the default colour instead
            // of the muted one.
            7 -> {
                CaptionText(
                    text = "پاتیکا ویوور",
                    style = MaterialTheme.typography.titleMedium,
                )
            }
            // Credits block: a centred column of version, description, divider and credit lines,
            // with 12, 16 and 12 dp spacers between the groups.
            8 -> {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    CaptionText(
                        text = "نسخهٔ 1.4.3",
                        style = MaterialTheme.typography.bodySmall,
                        color = appColors().mutedText,
                    )
                    Spacer(
                        modifier = Modifier.height(12.dp),
                    )
                    // TextAlign.Center is needed because centring the column only places the text
                    // box, and without it wrapped lines inside the box would align to the start.
                    CaptionText(
                        text = "برنامهٔ مشاهدهٔ زندهٔ دوربین‌ها و بازپخش ضبط‌های سامانهٔ نظارتی پاتیکا؛ اتصال امن به سرور از هر جای دنیا.",
                        style = MaterialTheme.typography.bodyMedium,
                        textAlign = TextAlign.Center,
                    )
                    Spacer(
                        modifier = Modifier.height(16.dp),
                    )
                    // The divider stretches across the column's width, which comes from its widest
                    // child.
                    HorizontalDivider()
                    Spacer(
                        modifier = Modifier.height(12.dp),
                    )
                    // The small label and the primary-coloured line below it form a heading and
                    // value pair.
                    CaptionText(
                        text = "طراحی و توسعه:",
                        style = MaterialTheme.typography.labelSmall,
                        color = appColors().mutedText,
                    )
                    CaptionText(
                        text = "نمونه‌افزار",
                        style = MaterialTheme.typography.titleSmall,
                        color = MaterialTheme.colorScheme.primary,
                    )
                }
            }
            // The edit and delete icons have content descriptions because nothing else describes
            // them, unlike the row icons, which pass null.
            9 -> {
                Icon(
                    imageVector = MediaTypes.editIcon(),
                    contentDescription = BidiFormatter.format("ویرایش"),
                    tint = appColors().mutedText,
                )
            }
            // Same lazy pattern as branch 0, but stored on ViewerComposables.cachedIconD; if that
            // property already holds a value, it is used as is and nothing is built.
            10 -> {
                // Build the icon once and keep it in the shared cache
                val cachedIcon = ViewerComposables.cachedIconD
                    ?: ImageVector.Builder(
                        name = "Filled.Delete",
                        defaultWidth = 24.dp,
                        defaultHeight = 24.dp,
                        viewportWidth = 24f,
                        viewportHeight = 24f,
                        autoMirror = false,
                    ).addPath(
                        pathData = PathBuilder().apply {
                            // Start at (6,19). The relative curve ends at (8,21), then the path
                            // goes right 8 to (16,21), the next curve ends at (18,19), an absolute
                            // line goes up to y 7, another goes left to x 6, and a relative line
                            // goes down 12 back to (6,19).
                            moveTo(6f, 19f)
                            curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                            horizontalLineToRelative(8f)
                            curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                            verticalLineTo(7f)
                            horizontalLineTo(6f)
                            verticalLineToRelative(12f)
                            close()
                            // Second contour: from (19,4) left 3.5 to (15.5,4), diagonally to
                            // (14.5,3), left 5 to (9.5,3), diagonally to (8.5,4), left to x 5,
                            // down 2 to (5,6), right 14 to (19,6), then up to y 4.
                            moveTo(19f, 4f)
                            horizontalLineToRelative(-3.5f)
                            lineToRelative(-1f, -1f)
                            horizontalLineToRelative(-5f)
                            lineToRelative(-1f, 1f)
                            horizontalLineTo(5f)
                            verticalLineToRelative(2f)
                            horizontalLineToRelative(14f)
                            verticalLineTo(4f)
                            close()
                        }.nodes,
                        fill = SolidColor(Color.Black),
                    ).build()
                        .also { ViewerComposables.cachedIconD = it }
                // The same muted tint as the edit icon in branch 9, so the two icons match when
                // shown together.
                Icon(
                    imageVector = cachedIcon,
                    contentDescription = BidiFormatter.format("حذف"),
                    tint = appColors().mutedText,
                )
            }
            else -> {
                // Any index not matched above lands here, including 11 from tvModeScreen and any
                // negative or larger value, so an out-of-range index shows this row instead of
                // failing.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        imageVector = Icons.Outlined.Tv,
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.primary,
                    )
                    Spacer(
                        modifier = Modifier.size(12.dp),
                    )
                    Column {
                        CaptionText(
                            text = "حالت تلویزیون",
                            style = MaterialTheme.typography.titleSmall,
                        )
                        // The long description wraps within whatever width the Row is given,
                        // because this column has no weight modifier.
                        CaptionText(
                            text = "دیوار دوربین‌ها به‌صورت تمام‌صفحه با چیدمان ۴، ۸، ۱۲، ۱۶ و بیشتر؛ با چرخاندن گوشی به حالت افقی هم خودکار باز می‌شود.",
                            style = MaterialTheme.typography.bodySmall,
                            color = appColors().mutedText,
                        )
                    }
                }
            }
        }
    }

    /**
     * Each value is created once with the companion, so composables always get the same lambda
     * instance; each call still builds a new ScreenLambdas that holds only its index.
     */
    companion object {
        val helpScreen: @Composable () -> Unit = { ScreenLambdas(0)() }
        val supportScreen: @Composable () -> Unit = { ScreenLambdas(1)() }
        val versionScreen: @Composable () -> Unit = { ScreenLambdas(2)() }
        val removeServerScreen: @Composable () -> Unit = { ScreenLambdas(3)() }
        val signOutScreen: @Composable () -> Unit = { ScreenLambdas(4)() }
        val syncInfoScreen: @Composable () -> Unit = { ScreenLambdas(5)() }
        val logoScreen: @Composable () -> Unit = { ScreenLambdas(6)() }
        val viewerScreen: @Composable () -> Unit = { ScreenLambdas(7)() }
        val creditsScreen: @Composable () -> Unit = { ScreenLambdas(8)() }
        val editScreen: @Composable () -> Unit = { ScreenLambdas(9)() }
        val deleteScreen: @Composable () -> Unit = { ScreenLambdas(10)() }
        /**
         * Index 11 has no branch of its own and relies on the else case.
         */
        val tvModeScreen: @Composable () -> Unit = { ScreenLambdas(11)() }
    }
}
