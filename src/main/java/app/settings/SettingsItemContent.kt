/*
 * Renders one fixed settings-screen element chosen by an index: a titled section header, a b_2.b
 * call built with 8f, a caption text or a divider. When invoked with a scope, a composer and a
 * change mask, an instance either returns early in the skip case or emits the element for its
 * index. The companion holds one shared instance for each index from 0 to 13.
 */
package app.settings

import w1.*
import t1.*
import androidx.compose.foundation.layout.d_2
import c1.b_2
import i2.n_2
import app.core.q0_2
import app.core.s0_2
import app.ui.ComposeUtils.CaptionText
import w1.o_2
import widgets.SectionDivider
import widgets.SectionHeader

/**
 * The index is fixed at construction and alone decides what invoke emits; the scope argument is
 * never read.
 */
class SettingsItemContent(val index: Int) : Function3<Any, o_2, Int, Unit> {
    override fun invoke(scope: Any, composer: o_2, changed: Int) {
        // Nothing to emit when the composer can skip this unchanged group.
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.Q()
            return
        }
        // Index 13, and any index outside 0 to 12 such as -1 or 20, falls to the else branch and
        // emits the last header.
        when (index) {
            0 -> SectionHeader("سرویس نمونه", composer, 6)
            1 -> SectionHeader("پشتیبانی", composer, 6)
            2 -> SectionHeader("درباره", composer, 6)
            3 -> b_2.b(d_2.g(n_2.a, 8f), composer)
            // Indices 4 and 6 pass the w field of the q0_2 read through composer.l(s0_2.a) with 54
            // as the last argument, while 5, 8 and 9 pass 0L with 62.
            4 -> CaptionText("حذف", null, null, (composer.l(s0_2.a) as q0_2).w, 0, null, composer, 6, 54)
            5 -> CaptionText("انصراف", null, null, 0L, 0, null, composer, 6, 62)
            6 -> CaptionText("خروج", null, null, (composer.l(s0_2.a) as q0_2).w, 0, null, composer, 6, 54)
            7 -> SectionHeader("امنیت", composer, 6)
            8 -> CaptionText("انصراف", null, null, 0L, 0, null, composer, 6, 62)
            9 -> CaptionText("بستن", null, null, 0L, 0, null, composer, 6, 62)
            10 -> SectionHeader("سرورها", composer, 6)
            11 -> SectionHeader("زبان · Language · اللغة", composer, 6)
            12 -> SectionDivider(0, composer)
            else -> SectionHeader("نمایش", composer, 6)
        }
    }

    /**
     * One prebuilt object per index, so callers can reuse the same instance instead of building a
     * new one.
     */
    companion object {
        val SECTION_0 = SettingsItemContent(0)
        val SECTION_1 = SettingsItemContent(1)
        val SECTION_2 = SettingsItemContent(2)
        val SECTION_3 = SettingsItemContent(3)
        val SECTION_4 = SettingsItemContent(4)
        val SECTION_5 = SettingsItemContent(5)
        val SECTION_6 = SettingsItemContent(6)
        val SECTION_7 = SettingsItemContent(7)
        val SECTION_8 = SettingsItemContent(8)
        val SECTION_9 = SettingsItemContent(9)
        val SECTION_10 = SettingsItemContent(10)
        val SECTION_11 = SettingsItemContent(11)
        val SECTION_12 = SettingsItemContent(12)
        val SECTION_13 = SettingsItemContent(13)
    }
}
