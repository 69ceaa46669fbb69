/*
 * The app's own small composables, moved unchanged out of the R8 bag ComposeUtils.kt (which also holds library copies
 * that stay out of the build): the app's text. Java and the decompiled Kotlin call them in their compiled form
 * (composer, changed, defaults); re-sugared Kotlin calls the composable form with named arguments.
 */
package app.ui

import w1.*
import t1.*
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import app.common.BidiFormatter
import app.common.PersianFormatter
import app.core.q5_2
import app.core.t5_2
import app.core.u5_2
import app.ui2.TextContentLambda
import p2.v_2
import q3.i0_2
import w1.o_2

object ComposeUtils {
  /**
   * Displays text through q5_2.b after PersianFormatter.localizeDigits and then BidiFormatter.format, in
   * that order. Each optional argument has a defaults bit: 2 modifier, 4 style, 8 colour, 0x10
   * maxLines and 0x20 alignment.
   */
  @JvmStatic
  @JvmName("CaptionText")
  fun CaptionText(
    text: String,
    modifier: i2.q_2?,
    style: i0_2?,
    color: Long,
    maxLines: Int,
    textAlign: TextAlign?,
    composer: o_2,
    changed: Int,
    defaults: Int,
  ) {
    composer.Y(2100766486)
    var dirty = if ((changed and 6) == 0) (if (composer.g(text)) 4 else 2) or changed else changed
    val modifierDefault = defaults and 2
    var textModifier = modifier
    if (modifierDefault != 0) {
      dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
      dirty = dirty or (if (composer.g(modifier)) 32 else 16)
    }
    var textStyle = style
    if ((changed and 0x180) == 0) {
      // style is compared only when bit 4 of defaults is clear. A defaulted style records 128
      // here, and its whole 0x380 slot is cleared later when the typography's k style is picked.
      dirty = dirty or (if ((defaults and 4) == 0 && composer.g(style)) 256 else 128)
    }
    val colorDefault = defaults and 8
    var textColor = color
    if (colorDefault != 0) {
      dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
      dirty = dirty or (if (composer.f(color)) 2048 else 1024)
    }
    val maxLinesDefault = defaults and 0x10
    var lines = maxLines
    if (maxLinesDefault != 0) {
      dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
      dirty = dirty or (if (composer.e(maxLines)) 16384 else 8192)
    }
    val alignDefault = defaults and 0x20
    var align = textAlign
    if (alignDefault != 0) {
      dirty = dirty or 0x30000
    } else if ((0x30000 and changed) == 0) {
      dirty = dirty or (if (composer.g(textAlign)) 131072 else 65536)
    }
    // 74898 (0x12492) spans all six argument slots, from text at 0x6 up to alignment at 0x30000.
    if ((0x12493 and dirty) == 74898 && composer.C()) {
      composer.Q()
    } else {
      // Defaults are resolved between composer.S and composer.r. When bit 0 of changed is set
      // and composer.A() is false, the passed values are kept as they are; only a defaulted
      // style still has its slot cleared.
      composer.S()
      if ((changed and 1) != 0 && !composer.A()) {
        composer.Q()
        if ((defaults and 4) != 0) {
          dirty = dirty and 0x380.inv()
        }
      } else {
        if (modifierDefault != 0) {
          textModifier = i2.n_2.a
        }
        if ((defaults and 4) != 0) {
          textStyle = (composer.l(u5_2.a) as t5_2).k
          dirty = dirty and 0x380.inv()
        }
        if (colorDefault != 0) {
          // The defaults are colour v_2.g, unlimited lines as Int.MAX_VALUE, and a null
          // alignment.
          textColor = v_2.g
        }
        if (maxLinesDefault != 0) {
          lines = Int.MAX_VALUE
        }
        if (alignDefault != 0) {
          align = null
        }
      }
      composer.r()
      // Formatting runs on every pass through the body. The bidi wrap is applied to the
      // already-formatted text.
      val formatted = BidiFormatter.format(with(PersianFormatter) { text.localizeDigits() })
      val shifted = dirty shr 3
      val lifted = dirty shl 12
      // q5_2.b receives the formatted string rather than text, with fixed values such as 2 and
      // false in between. Its flag words are rebuilt by masking and shifting dirty so the
      // forwarded slots move to the positions of q5_2.b's parameters.
      q5_2.b(
        formatted, textModifier, textColor, 0L, 0L, align, 0L, 2, false, lines, 0, textStyle, composer,
        (dirty and 0x70) or (shifted and 0x380) or (0x70000000 and lifted),
        (shifted and 0x1c00) or 0x30 or (lifted and 0x380000),
        54776,
      )
    }
    val scope = composer.u()
    if (scope != null) {
      scope.d = TextContentLambda(text, textModifier, textStyle, textColor, lines, align, changed, defaults)
    }
  }

  /** CaptionText as a composable; a style left out is the theme's bodyMedium. */
  @Composable
  fun CaptionText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle? = null,
    color: Color = Color.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
    textAlign: TextAlign? = null,
  ) = CaptionText(text, modifier, style, color.value.toLong(), maxLines, textAlign, currentComposer, 0, if (style == null) 4 else 0)
}
