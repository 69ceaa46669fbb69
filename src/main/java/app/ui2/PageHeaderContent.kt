/*
 * Builds the content of one step card as a padded column: a title row with the step title and a
 * "current / total" counter, the step text, and a bottom row of step markers followed by Skip, an
 * optional Previous and a Next button. The same node sequence (a0, then m or j0, then W with
 * measure policy, locals, key hash and modifier) repeats for the column, the title row, the bottom
 * row and the markers row, each nested in the one before. The total and the marker count come from
 * HeaderTabs.tabs rather than from item, so index is read against that list.
 */
package app.ui2

import w1.*
import t1.*
import c1.a
import app.core.t5_2
import app.core.u5_2
import app.ui.ComposeUtils

/** Shows the step title, its position, its text, one marker per step and the navigation buttons. */
class PageHeaderContent(
    val item: TourStep,
    val index: Int,
    val onSkip: () -> Unit,
    val onPrevious: () -> Unit,
    val onNext: () -> Unit
) : (w1.o_2, Int) -> Unit {
    override fun invoke(composer: w1.o_2, changed: Int) {
        // With changed = 2 the test (changed and 3) == 2 holds, and if composer.C() also returns
        // true only composer.Q() runs; any other low bits, such as 0 or 1, always lead to the full
        // body below.
        if ((changed and 3) == 2 && composer.C()) {
            composer.Q()
        } else {
            val padding = 18f
            val modifier = i2.n_2.a
            val paddedModifier = androidx.compose.foundation.layout.a_2.j(modifier, padding)
            val column = c1.w_2.a(c1.f_2(10f), i2.b_2.X, composer, 6)
            val columnKeyHash = composer.P
            val columnLocals = composer.n()
            val columnModifier = i2.a_2.c(paddedModifier, composer)
            val constructor = h3.j_2.b
            composer.a0()
            if (composer.O) {
                composer.m(constructor)
            } else {
                composer.j0()
            }
            val setMeasurePolicy = h3.j_2.f
            w1.d_2.W(column, setMeasurePolicy, composer)
            val setLocals = h3.j_2.e
            w1.d_2.W(columnLocals, setLocals, composer)
            val setKeyHash = h3.j_2.g
            // n1.k_2.p runs when composer.O is true or composer.L() returns something other than
            // columnKeyHash; the three rows below repeat this check with their own hashes.
            if (composer.O || composer.L() != columnKeyHash) {
                n1.k_2.p(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            val setModifier = h3.j_2.d
            w1.d_2.W(columnModifier, setModifier, composer)

            // Title row: title and "current / total"
            val verticalAlignment = i2.b_2.V
            val start = c1.i_2.a
            val titleRow = c1.l1_2.b(start, verticalAlignment, composer, 48)
            val titleRowKeyHash = composer.P
            val titleRowLocals = composer.n()
            val titleRowModifier = i2.a_2.c(modifier, composer)
            composer.a0()
            if (composer.O) {
                composer.m(constructor)
            } else {
                composer.j0()
            }
            w1.d_2.W(titleRow, setMeasurePolicy, composer)
            w1.d_2.W(titleRowLocals, setLocals, composer)
            if (composer.O || composer.L() != titleRowKeyHash) {
                n1.k_2.p(titleRowKeyHash, composer, titleRowKeyHash, setKeyHash)
            }
            w1.d_2.W(titleRowModifier, setModifier, composer)
            val step = item
            val title = step.title
            val typography = u5_2.a
            val titleStyle = (composer.l(typography) as t5_2).h
            val rowScope = c1.p1.a
            ComposeUtils.CaptionText(title, rowScope.a(modifier, 1.0f), titleStyle, 0L, 0, null, composer, 0, 56)
            val currentIndex = index
            val tabs = HeaderTabs.tabs
            // index is zero-based and the total is the size of HeaderTabs.tabs, so index 2 with
            // seven tabs shows "3 / 7"; its color is field a of the t1.q0_2 read from t1.s0_2.a,
            // the same value the current marker uses.
            ComposeUtils.CaptionText(
                "${currentIndex + 1} / ${tabs.size}",
                null,
                null,
                (composer.l(t1.s0_2.a) as t1.q0_2).a,
                0,
                null,
                composer,
                0,
                54
            )
            // Every composer.a0() here is closed by a later composer.q(true) and every
            // composer.W(key) by composer.q(false); this call ends the title row, so the step text
            // below sits directly in the column.
            composer.q(true)
            ComposeUtils.CaptionText(step.text, null, (composer.l(typography) as t5_2).k, 0L, 0, null, composer, 0, 58)

            // Bottom row: step markers and buttons
            val bottomRow = c1.l1_2.b(start, verticalAlignment, composer, 48)
            val bottomRowKeyHash = composer.P
            val bottomRowLocals = composer.n()
            val bottomRowModifier = i2.a_2.c(modifier, composer)
            composer.a0()
            if (composer.O) {
                composer.m(constructor)
            } else {
                composer.j0()
            }
            w1.d_2.W(bottomRow, setMeasurePolicy, composer)
            w1.d_2.W(bottomRowLocals, setLocals, composer)
            if (composer.O || composer.L() != bottomRowKeyHash) {
                n1.k_2.p(bottomRowKeyHash, composer, bottomRowKeyHash, setKeyHash)
            }
            w1.d_2.W(bottomRowModifier, setModifier, composer)
            val markersModifier = rowScope.a(modifier, 1.0f)
            val markersRow = c1.l1_2.b(c1.f_2(5f), i2.b_2.U, composer, 6)
            val markersKeyHash = composer.P
            val markersLocals = composer.n()
            val markersRowModifier = i2.a_2.c(markersModifier, composer)
            composer.a0()
            if (composer.O) {
                composer.m(constructor)
            } else {
                composer.j0()
            }
            w1.d_2.W(markersRow, setMeasurePolicy, composer)
            w1.d_2.W(markersLocals, setLocals, composer)
            if (composer.O || composer.L() != markersKeyHash) {
                n1.k_2.p(markersKeyHash, composer, markersKeyHash, setKeyHash)
            }
            w1.d_2.W(markersRowModifier, setModifier, composer)
            composer.W(613688965)
            val size = tabs.size
            // One marker is drawn per entry of HeaderTabs.tabs; with index 2 of seven, markers 0,
            // 1 and 3 to 6 are 6f with color A and marker 2 is 9f with color a, while an index
            // outside 0 until size enlarges none.
            for (i in 0 until size) {
                // The current step's marker is larger and uses another color
                val markerModifier = androidx.compose.foundation.layout.d_2.m(modifier, if (i == currentIndex) 9f else 6f)
                val color: Long
                if (i == currentIndex) {
                    composer.W(177707678)
                    color = (composer.l(t1.s0_2.a) as t1.q0_2).a
                    composer.q(false)
                } else {
                    composer.W(177710206)
                    color = (composer.l(t1.s0_2.a) as t1.q0_2).A
                    composer.q(false)
                }
                c1.b_2.b(androidx.compose.foundation.a_2.b(markerModifier, color, i1.e_2.a), composer)
            }
            composer.q(false)
            composer.q(true)
            val skipLabel = PageHeaderLabels.a
            t1.s1_2.g(onSkip, null, false, null, null, null, skipLabel, composer, 805306368, 510)
            composer.W(-728538118)
            // Previous is emitted only when currentIndex > 0, so the first step shows Skip and
            // Next alone; the surrounding W and q(false) stay paired on both branches.
            if (currentIndex > 0) {
                val previousLabel = PageHeaderLabels.b
                t1.s1_2.g(onPrevious, null, false, null, null, null, previousLabel, composer, 805306368, 510)
            }
            composer.q(false)
            // Only the Next label is built per call, from NextButtonContent with currentIndex;
            // Skip and Previous use fixed values from PageHeaderLabels.
            val nextLabel = e2.g_2.b(-987052753, NextButtonContent(currentIndex), composer)
            t1.s1_2.g(onNext, null, false, null, null, null, nextLabel, composer, 805306368, 510)
            // These two calls close the bottom row and then the outer column, the reverse of the
            // order in which they were opened.
            composer.q(true)
            composer.q(true)
        }
    }
}
