/*
 * Draws one fixed piece of UI chosen by an integer: a Persian caption text, an icon with a
 * localized description, or a small stacked icon-and-caption column. Named shared instances in the
 * companion give each index a name. Invoking one composes its content using the current theme and
 * app colors.
 */
package viewer.ui

import w1.compose
import app.ui.ComposeUtils.CaptionText
import t1.*
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.m
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BookmarkAdd
import androidx.compose.material.icons.filled.DeleteOutline
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.common.BidiFormatter
import app.core.appColors

/** Fixed labels, placeholders and icons, selected by [index]. */
internal class ComposeSlots(private val index: Int) : Function2<androidx.compose.runtime.Composer, Int, Unit> {
    override operator fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) = composer.compose {
        // Indices above 15, and negative ones, all fall to the else branch, so ComposeSlots(16)
        // and ComposeSlots(99) both draw the bookmark icon.
        when (index) {
            0 -> CaptionText("نام نما")
            1 -> CaptionText("جستجوی دوربین …")
            2 -> CaptionText("حذف نما")
            3 -> CaptionText("فرعی")
            4 -> CaptionText("اصلی")
            // Icons given a description are exposed to accessibility services, while those passing
            // null, as in slots 7 and 10, are treated as decorative.
            5 -> Icon(android.support.v4.media.session.a_2.u(), contentDescription = BidiFormatter.format("بازگشت"), tint = androidx.compose.ui.graphics.Color.White)
            6 -> Icon(uc.l_2.s(), contentDescription = BidiFormatter.format("ویرایش"), modifier = Modifier.m(18.dp))
            // Stacks the icon, a 10 dp spacer and the caption vertically in one column.
            7 -> Column(horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally) {
                Icon(d0.h_2.l0(), contentDescription = null, tint = MaterialTheme.colorScheme.primary)
                Spacer(Modifier.m(10.dp))
                CaptionText("برای شروع یک چیدمان بسازید", style = MaterialTheme.typography.i)
            }
            8 -> Icon(a7.e_2.y(), contentDescription = BidiFormatter.format("خروج از حالت تلویزیون"), tint = androidx.compose.ui.graphics.Color.White)
            9 -> CaptionText("جستجو در سرور، پوشه یا دوربین…", color = appColors().mutedText)
            // The tint is read from appColors() during composition, so it follows whatever colors
            // are current.
            10 -> Icon(v8.a_2.t(), contentDescription = null, tint = appColors().mutedText)
            11 -> Icon(android.support.v4.media.session.a_2.y(), contentDescription = BidiFormatter.format("دریافت دوباره نماهای دستگاه"))
            12 -> Icon(v8.a_2.q(), contentDescription = BidiFormatter.format("باز کردن نمای دستگاه"), tint = appColors().accent)
            // Draws the same icon and tint as slot 12 and differs only in its description.
            13 -> Icon(v8.a_2.q(), contentDescription = BidiFormatter.format("باز کردن"), tint = appColors().accent)
            14 -> Icon(Icons.Default.DeleteOutline, contentDescription = BidiFormatter.format("حذف"), tint = appColors().mutedText)
            15 -> CaptionText("نام نما (مثلاً ورودی\u200cها)", color = appColors().mutedText)
            else -> Icon(Icons.Default.BookmarkAdd, contentDescription = BidiFormatter.format("ذخیره"), tint = MaterialTheme.colorScheme.primary)
        }
    }

    /**
     * Each name wraps one fixed index, so every use of a name shares the same object. BookmarkSlot
     * uses 16, which is handled by the else branch.
     */
    companion object {
        val NameSlot: ComposeSlots = ComposeSlots(0)
        val CitySlot: ComposeSlots = ComposeSlots(1)
        val DeleteNameSlot: ComposeSlots = ComposeSlots(2)
        val BranchSlot: ComposeSlots = ComposeSlots(3)
        val OriginalSlot: ComposeSlots = ComposeSlots(4)
        val BackSlot: ComposeSlots = ComposeSlots(5)
        val RedirectSlot: ComposeSlots = ComposeSlots(6)
        val StartSlot: ComposeSlots = ComposeSlots(7)
        val ExitSlot: ComposeSlots = ComposeSlots(8)
        val SearchSlot: ComposeSlots = ComposeSlots(9)
        val ReopenSlot: ComposeSlots = ComposeSlots(10)
        val ReacquireSlot: ComposeSlots = ComposeSlots(11)
        val OpenScreenSlot: ComposeSlots = ComposeSlots(12)
        val OpenSlot: ComposeSlots = ComposeSlots(13)
        val DeleteIconSlot: ComposeSlots = ComposeSlots(14)
        val NameExampleSlot: ComposeSlots = ComposeSlots(15)
        val BookmarkSlot: ComposeSlots = ComposeSlots(16)
    }
}
