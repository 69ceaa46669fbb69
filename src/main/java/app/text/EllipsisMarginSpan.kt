/*
 * Defines a leading-margin span that takes no margin width. On the last layout line, and only when
 * that line is ellipsized, it shifts the canvas right by the line's start offset plus the ellipsis
 * width, both measured by LayoutMetrics.
 */
package app.text

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan

import app.metrics.LayoutMetrics
import app.textstyle.TextStyles

class EllipsisMarginSpan : LeadingMarginSpan {

    override fun getLeadingMargin(first: Boolean): Int {
        return 0
    }

    override fun drawLeadingMargin(
        canvas: Canvas?,
        paint: Paint?,
        margin: Int,
        direction: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence?,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?
    ) {
        if (layout == null || paint == null) {
            return
        }

        // Only the final line can carry the ellipsis, so earlier lines return without touching the
        // canvas.
        val line = layout.getLineForOffset(start)
        if (line != layout.lineCount - 1) {
            return
        }

        val defaultSpec = TextStyles.defaultSpec

        if (layout.getEllipsisCount(line) <= 0) {
            return
        }

        val lineStart = LayoutMetrics.lineStartOffset(layout, line, paint)
        val ellipsisWidth = LayoutMetrics.ellipsisWidth(layout, line, paint)
        // A sum of exactly zero means there is nothing to shift, so no translate is applied.
        val offset = lineStart + ellipsisWidth
        if (offset == 0.0f) {
            return
        }

        canvas!!.translate(offset, 0.0f)
    }
}
