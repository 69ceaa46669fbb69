/*
 * The app's own small composables, moved unchanged out of the R8 bag ComposeUtils.kt (which also holds library copies
 * that stay out of the build): the card, empty state, banner, loading box, status dot, the app's text and the camera
 * controls' centre-focus icon. Java and the decompiled Kotlin call them in their compiled form (composer, changed,
 * defaults); re-sugared Kotlin calls the composable forms at the end, with named arguments. Where the restart or
 * content lambda that the bag names is an R8 bag that can't be built yet (StyledContentLambda, ContentRouter case 0,
 * SwitchContent variant 0, ComposableDispatcher kind 1, ListItemLambda kind 0), a lambda here does the same call.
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
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.core.AppTheme
import app.core.i5_2
import app.core.k1_2
import app.core.w3_2
import app.ui2.ControlsContentLambda
import app.ui2.IconItemLambda
import app.ui2.SimpleContentLambda
import c1.w_2
import i2.k
import app.ui2.WeightedLabel
import n1.k_2
import v2.f_2
import app.common.BidiFormatter
import app.common.PersianFormatter
import app.core.q5_2
import app.core.t5_2
import app.core.u5_2
import app.ui2.TextContentLambda
import p2.u0_2
import p2.v_2
import v2.g0_2
import q3.i0_2
import w1.o_2
import app.dialogs.StateButtonContent
import app.screens.SaveViewDialogRestart
import app.ui2.StateToggleAction
import g4.r_2
import net.torravan.dideban.viewer.data.SavedView
import viewer.ui.EntryKeyComparator
import viewer.ui.GridSize
import viewer.ui.LiveCamera
import viewer.ui.SavedViewContent
import viewer.ui.ViewerComposableLambdas

object ComposeUtils {
  @JvmStatic
  fun getIntState(state: w1.s0_2<Any?>): Int {
    // The state's value must be a Number, or the cast throws ClassCastException. Wider or
    // fractional numbers are narrowed by toInt, so 9.7 becomes 9.
    return (state.value as Number).toInt()
  }

  @JvmField
  var centerFocusIcon: f_2? = null

  @JvmStatic
  fun buildCenterFocusIcon(): f_2 {
    // Uses the same build-once caching as the other icons, stored in centerFocusIcon.
    val existing = centerFocusIcon
    if (existing != null) return existing
    val iconBuilder = v2.e_2("Outlined.CenterFocusStrong", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
    val defaultFillType = g0_2.a
    val fill = u0_2(v_2.b)
    // The path starts from k_2.h(17.0f, 12.0f), and each group of calls is closed by path.f().
    // The k_2.w and k_2.s calls take path as their first argument and continue it between the
    // member calls.
    val path = k_2.h(17.0f, 12.0f)
    path.i(0.0f, -2.76f, -2.24f, -5.0f, -5.0f, -5.0f)
    path.r(-5.0f, 2.24f, -5.0f, 5.0f)
    path.r(2.24f, 5.0f, 5.0f, 5.0f)
    path.r(5.0f, -2.24f, 5.0f, -5.0f)
    path.f()
    path.o(12.0f, 15.0f)
    path.i(-1.65f, 0.0f, -3.0f, -1.35f, -3.0f, -3.0f)
    path.r(1.35f, -3.0f, 3.0f, -3.0f)
    path.r(3.0f, 1.35f, 3.0f, 3.0f)
    path.r(-1.35f, 3.0f, -3.0f, 3.0f)
    k_2.w(path, 5.0f, 15.0f, 3.0f, 15.0f)
    path.v(4.0f)
    path.i(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
    path.l(4.0f)
    path.v(-2.0f)
    path.m(5.0f, 19.0f)
    path.v(-4.0f)
    path.f()
    path.o(5.0f, 5.0f)
    path.l(4.0f)
    path.m(9.0f, 3.0f)
    path.m(5.0f, 3.0f)
    path.i(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
    path.v(4.0f)
    path.l(2.0f)
    path.m(5.0f, 5.0f)
    path.f()
    k_2.s(path, 19.0f, 3.0f, -4.0f, 2.0f)
    path.l(4.0f)
    path.v(4.0f)
    path.l(2.0f)
    path.m(21.0f, 5.0f)
    path.i(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
    path.f()
    path.o(19.0f, 19.0f)
    path.l(-4.0f)
    path.v(2.0f)
    path.l(4.0f)
    path.i(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
    path.v(-4.0f)
    path.l(-2.0f)
    path.v(4.0f)
    path.f()
    v2.e_2.a(iconBuilder, path.a, 0, fill)
    val icon = iconBuilder.b()
    centerFocusIcon = icon
    return icon
  }

  /**
   * Wraps content in i5_2.a using shape i1.e_2.b(18f), the theme's card colour and an outline
   * built from the theme's outline colour. When bit 2 of defaults is set, the padding becomes 16
   * on every side, and the resolved padding is what the restart captures.
   */
  @JvmStatic
  fun RoundedCard(modifier: i2.q_2, padding: c1.g1_2?, content: e2.b_2, composer: o_2, changed: Int, defaults: Int) {
    composer.Y(1304114362)
    // modifier is compared only when changed leaves its slot 0x6 empty; otherwise the caller's
    // bits stand.
    var dirty = if ((changed and 6) == 0) changed or (if (composer.g(modifier)) 4 else 2) else changed
    val paddingDefault = defaults and 2
    var contentPadding = padding
    if (paddingDefault != 0) {
      dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
      dirty = dirty or (if (composer.g(padding)) 32 else 16)
    }
    // 146 (0x92) needs the modifier, padding and content slots to read 2. content is never
    // compared here, so its bit must come from changed.
    if ((dirty and 0x93) == 146 && composer.C()) {
      composer.Q()
    } else {
      if (paddingDefault != 0) {
        val inset = 16f
        contentPadding = c1.h1_2(inset, inset, inset, inset)
      }
      i5_2.a(
        modifier, i1.e_2.b(18f), AppTheme.colors(composer).card.value.toLong(), 0L, 0.0f, 0.0f,
        android.support.v4.media.session.a_2.a(1f, AppTheme.colors(composer).border.value.toLong()),
        e2.g_2.b(-1792028203, cardContent(contentPadding, content), composer),
        composer, (dirty and 0xe) or 0xc00000, 56,
      )
    }
    val scope = composer.u()
    if (scope != null) {
      scope.d = { c: o_2, _: Int -> RoundedCard(modifier, contentPadding, content, c, w1.d_2.a0(changed or 1), defaults) }
    }
  }

  /**
   * Shows an icon, a title, an optional subtitle and an optional action in one layout node with
   * 32 of padding. Bit 8 of defaults substitutes the base modifier, and bit 0x10 substitutes a
   * null action.
   */
  @JvmStatic
  fun EmptyState(
    icon: f_2,
    title: String,
    subtitle: String?,
    modifier: i2.q_2?,
    action: ((o_2, Int) -> Any?)?,
    composer: o_2,
    changed: Int,
    defaults: Int,
  ) {
    composer.Y(-1065215718)
    // The slots are icon 0x6, title 0x30, subtitle 0x180, modifier 0xc00 and action 0x6000. A
    // defaulted argument has its slot filled outright instead of being compared.
    var dirty = if ((changed and 6) == 0) (if (composer.g(icon)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
      dirty = dirty or (if (composer.g(title)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
      dirty = dirty or (if (composer.g(subtitle)) 256 else 128)
    }
    val modifierDefault = defaults and 8
    var contentModifier = modifier
    if (modifierDefault != 0) {
      dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
      dirty = dirty or (if (composer.g(modifier)) 2048 else 1024)
    }
    val actionDefault = defaults and 0x10
    var actionContent = action
    if (actionDefault != 0) {
      dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
      dirty = dirty or (if (composer.i(action)) 16384 else 8192)
    }
    // The body is skipped only when all five slots read 2, bit 0 is clear and composer.C()
    // returns true.
    if ((dirty and 0x2493) == 9362 && composer.C()) {
      composer.Q()
    } else {
      val baseModifier = i2.n_2.a
      if (modifierDefault != 0) {
        contentModifier = baseModifier
      }
      actionContent = if (actionDefault != 0) null else actionContent
      // Callers must pass a non-null modifier unless bit 8 of defaults is set, or the !! throws.
      val columnModifier = androidx.compose.foundation.layout.a_2.j(
        contentModifier!!.k(androidx.compose.foundation.layout.d_2.c),
        32f,
      )
      val alignment = i2.b_2.Y
      val columnPolicy = w_2.a(c1.i_2.d, alignment, composer, 54)
      val compositeKey = composer.P
      val localMap = composer.n()
      val materialized = i2.a_2.c(columnModifier, composer)
      val constructor = h3.j_2.b
      // The node is emitted in a fixed order. First composer.a0. Then composer.m(constructor)
      // when composer.O is true, otherwise composer.j0. Then the measure policy, locals,
      // composite key and modifier are applied through the h3.j_2 setters. A matching
      // composer.q(true) closes the node later, and the action box repeats this sequence.
      composer.a0()
      if (composer.O) {
        composer.m(constructor)
      } else {
        composer.j0()
      }
      val setMeasurePolicy = h3.j_2.f
      w1.d_2.W(columnPolicy, setMeasurePolicy, composer)
      val setLocals = h3.j_2.e
      w1.d_2.W(localMap, setLocals, composer)
      val setCompositeKey = h3.j_2.g
      // The composite key is written only when composer.O is true or the value read back differs
      // from compositeKey.
      if (composer.O || composer.L() != compositeKey) {
        k_2.p(compositeKey, composer, compositeKey, setCompositeKey)
      }
      val setModifier = h3.j_2.d
      w1.d_2.W(materialized, setModifier, composer)
      val iconTint = AppTheme.colors(composer).textSecondary.value.toLong()
      // The icon is drawn at size 56 in the theme's secondary text colour. Its changed slot is
      // forwarded from dirty bits 0xe.
      k1_2.b(
        icon, null, androidx.compose.foundation.layout.d_2.m(baseModifier, 56f), iconTint, composer,
        (dirty and 0xe) or 0x1b0, 0,
      )
      val typography = u5_2.a
      val titleStyle = (composer.l(typography) as t5_2).h
      // The title uses the typography's h style, 14 of top spacing and b4.i_2(3). The expression
      // `(dirty shr 3) and 0xe` moves title's slot from 0x30 to the first-parameter position
      // CaptionText reads.
      CaptionText(
        title, androidx.compose.foundation.layout.a_2.n(baseModifier, 0.0f, 14f, 0.0f, 0.0f, 13), titleStyle, 0L, 0,
        b4.i_2(3), composer, ((dirty shr 3) and 0xe) or 0x30, 24,
      )
      // The W/q(false) pair brackets the subtitle even when it is null, so the group is opened
      // and closed in both cases. `shr 6` moves subtitle's slot from 0x180 down to 0x6.
      composer.W(130970387)
      if (subtitle != null) {
        val subtitleStyle = (composer.l(typography) as t5_2).k
        val subtitleColor = AppTheme.colors(composer).textSecondary.value.toLong()
        CaptionText(
          subtitle, androidx.compose.foundation.layout.a_2.n(baseModifier, 0.0f, 6f, 0.0f, 0.0f, 13), subtitleStyle,
          subtitleColor, 0, b4.i_2(3), composer, ((dirty shr 6) and 0xe) or 0x30, 16,
        )
      }
      composer.q(false)
      composer.W(130980004)
      // The action goes in its own box 20 below the text, using the same node sequence. Its
      // lambda receives the action slot shifted from 0x6000 down by 12.
      if (actionContent != null) {
        val boxModifier = androidx.compose.foundation.layout.a_2.n(baseModifier, 0.0f, 20f, 0.0f, 0.0f, 13)
        val boxPolicy = c1.p_2.e(i2.b_2.L, false)
        val boxKey = composer.P
        val boxLocals = composer.n()
        val boxMaterialized = i2.a_2.c(boxModifier, composer)
        composer.a0()
        if (composer.O) {
          composer.m(constructor)
        } else {
          composer.j0()
        }
        w1.d_2.W(boxPolicy, setMeasurePolicy, composer)
        w1.d_2.W(boxLocals, setLocals, composer)
        if (composer.O || composer.L() != boxKey) {
          k_2.p(boxKey, composer, boxKey, setCompositeKey)
        }
        w1.d_2.W(boxMaterialized, setModifier, composer)
        actionContent.invoke(composer, (dirty shr 12) and 0xe)
        composer.q(true)
      }
      composer.q(false)
      // q(false) closes the action group and q(true) closes the outer node. The closes must
      // match the opens above in count and order.
      composer.q(true)
    }
    val scope = composer.u()
    if (scope != null) {
      // contentModifier and actionContent are captured after default resolution, together with
      // the original changed and defaults.
      scope.d = IconItemLambda(icon, title, subtitle, contentModifier, actionContent, changed, defaults)
    }
  }

  /**
   * highlighted defaults to true and onClick to null. The tint is the theme's q0_2.w colour when
   * highlighted and primary otherwise. It is passed to WeightedLabel and also used to derive the
   * background through v_2.b(0.14f, tint).
   */
  @JvmStatic
  fun InfoBanner(
    text: String,
    highlighted: Boolean,
    modifier: i2.q_2?,
    onClick: (() -> Unit)?,
    composer: o_2,
    changed: Int,
    defaults: Int,
  ) {
    composer.Y(1779216423)
    // text is always compared, even when changed already carries its slot.
    var dirty = (if (composer.g(text)) 4 else 2) or changed
    val highlightedDefault = defaults and 2
    var isHighlighted = highlighted
    if (highlightedDefault != 0) {
      dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
      dirty = dirty or (if (composer.h(highlighted)) 32 else 16)
    }
    val modifierDefault = defaults and 4
    var bannerModifier = modifier
    if (modifierDefault != 0) {
      dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
      dirty = dirty or (if (composer.g(modifier)) 256 else 128)
    }
    val clickDefault = defaults and 8
    var clickAction = onClick
    if (clickDefault != 0) {
      dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
      dirty = dirty or (if (composer.i(onClick)) 2048 else 1024)
    }
    // 1170 (0x492) covers the text, highlighted, modifier and onClick slots.
    if ((dirty and 0x493) == 1170 && composer.C()) {
      composer.Q()
    } else {
      if (highlightedDefault != 0) {
        isHighlighted = true
      }
      if (modifierDefault != 0) {
        bannerModifier = i2.n_2.a
      }
      if (clickDefault != 0) {
        clickAction = null
      }
      val tint: Long
      // The two branches open different W keys and share the closing q(false).
      if (isHighlighted) {
        composer.W(2126039824)
        tint = (composer.l(t1.s0_2.a) as q0_2).w
      } else {
        composer.W(2126040369)
        tint = AppTheme.colors(composer).primary.value.toLong()
      }
      composer.q(false)
      // bannerModifier must be non-null here unless bit 4 of defaults supplied the base
      // modifier, or the !! throws.
      i5_2.a(
        androidx.compose.foundation.layout.d_2.e(bannerModifier!!, 1.0f), i1.e_2.b(12f), v_2.b(0.14f, tint), 0L,
        0.0f, 0.0f, null, e2.g_2.b(-307128254, WeightedLabel(text, tint, clickAction), composer), composer,
        12582912, 120,
      )
    }
    val scope = composer.u()
    if (scope != null) {
      scope.d = { c: o_2, _: Int -> InfoBanner(text, isHighlighted, bannerModifier, clickAction, c, w1.d_2.a0(changed or 1), defaults) }
    }
  }

  /**
   * Emits one box node, sized through d_2.c, holding w3_2.b coloured with q0_2.a. Bit 1 of
   * defaults substitutes the base modifier.
   */
  @JvmStatic
  fun LoadingIndicator(modifier: i2.q_2?, composer: o_2, changed: Int, defaults: Int) {
    var boxModifier = modifier
    composer.Y(919396370)
    val modifierDefault = defaults and 1
    val dirty = if (modifierDefault != 0) {
      changed or 6
    } else if ((changed and 6) == 0) {
      (if (composer.g(modifier)) 4 else 2) or changed
    } else {
      changed
    }
    // Only the modifier slot is tracked: `(dirty and 3) == 2` means it reads unchanged with bit
    // 0 clear.
    if ((dirty and 3) == 2 && composer.C()) {
      composer.Q()
    } else {
      if (modifierDefault != 0) {
        boxModifier = i2.n_2.a
      }
      val fillModifier = boxModifier!!.k(androidx.compose.foundation.layout.d_2.c)
      val boxPolicy = c1.p_2.e(i2.b_2.P, false)
      val compositeKey = composer.P
      val localMap = composer.n()
      val materialized = i2.a_2.c(fillModifier, composer)
      val constructor = h3.j_2.b
      composer.a0()
      if (composer.O) {
        composer.m(constructor)
      } else {
        composer.j0()
      }
      w1.d_2.W(boxPolicy, h3.j_2.f, composer)
      w1.d_2.W(localMap, h3.j_2.e, composer)
      val setCompositeKey = h3.j_2.g
      if (composer.O || composer.L() != compositeKey) {
        k_2.p(compositeKey, composer, compositeKey, setCompositeKey)
      }
      w1.d_2.W(materialized, h3.j_2.d, composer)
      w3_2.b(null, (composer.l(t1.s0_2.a) as q0_2).a, 0.0f, 0L, 0, composer, 0, 29)
      composer.q(true)
    }
    val scope = composer.u()
    if (scope != null) {
      scope.d = SimpleContentLambda(boxModifier, changed, defaults)
    }
  }

  /**
   * Delegates to EmptyState with fixed title and subtitle strings and an AddServerButton action
   * built from onAddServer. The modifier parameter is not compared and is always replaced by
   * i2.n_2.a.
   */
  @JvmStatic
  fun NoServersState(icon: f_2, onAddServer: () -> Unit, modifier: i2.q_2?, composer: o_2, changed: Int) {
    var stateModifier = modifier
    composer.Y(169894674)
    val iconDirty = if ((changed and 6) == 0) (if (composer.g(icon)) 4 else 2) or changed else changed
    // OR-ing 0x180 fills the modifier slot without comparing it, so the skip test depends on
    // icon and onAddServer only.
    val dirty = (if ((changed and 0x30) == 0) iconDirty or (if (composer.i(onAddServer)) 32 else 16) else iconDirty) or 0x180
    if ((dirty and 0x93) == 146 && composer.C()) {
      composer.Q()
    } else {
      val addButton = e2.g_2.b(-38244121, addServerButton(onAddServer), composer)
      val baseModifier = i2.n_2.a
      // 0x61b0 fills EmptyState's title (0x30), subtitle (0x180) and action (0x6000) slots,
      // since those values are fixed here. The expression `(dirty shl 3) and 0x1c00` moves this
      // call's 0x180 slot up to EmptyState's modifier slot 0xc00.
      EmptyState(
        icon,
        "\u0633\u0631\u0648\u0631\u06cc \u062a\u0639\u0631\u06cc\u0641 \u0646\u0634\u062f\u0647",
        "\u0628\u0631\u0627\u06cc \u0634\u0631\u0648\u0639\u060c \u06cc\u06a9 \u0633\u0631\u0648\u0631 \u06cc\u0627 \u062f\u0633\u062a\u06af\u0627\u0647 \u067e\u0627\u062a\u06cc\u06a9\u0627 \u0627\u0636\u0627\u0641\u0647 \u06a9\u0646\u06cc\u062f.",
        baseModifier,
        addButton,
        composer,
        (dirty and 0xe) or 0x61b0 or ((dirty shl 3) and 0x1c00),
        0,
      )
      // stateModifier becomes the base modifier only when the body ran. After a skip, the
      // restart captures the caller's modifier.
      stateModifier = baseModifier
    }
    val scope = composer.u()
    if (scope != null) {
      scope.d = { c: o_2, _: Int -> NoServersState(icon, onAddServer, stateModifier, c, w1.d_2.a0(changed or 1)) }
    }
  }

  /**
   * Draws a dot of size 9 through c1.p_2.a. The colour is the accent when highlighted, else
   * primary when online, else inactive; highlighted defaults to false.
   */
  @JvmStatic
  fun StatusDot(online: Boolean, highlighted: Boolean, modifier: i2.q_2?, composer: o_2, changed: Int, defaults: Int) {
    composer.Y(-823269450)
    var dirty = if ((changed and 6) == 0) (if (composer.h(online)) 4 else 2) or changed else changed
    val highlightedDefault = defaults and 2
    var isHighlighted = highlighted
    if (highlightedDefault != 0) {
      dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
      dirty = dirty or (if (composer.h(highlighted)) 32 else 16)
    }
    val dotModifier: i2.q_2?
    if (((dirty or 0x180) and 0x93) == 146 && composer.C()) {
      composer.Q()
      dotModifier = modifier
    } else {
      if (highlightedDefault != 0) {
        isHighlighted = false
      }
      val color: Long
      if (isHighlighted) {
        composer.W(-1218515110)
        color = AppTheme.colors(composer).accent.value.toLong()
        composer.q(false)
      } else if (online) {
        composer.W(-1218514025)
        color = AppTheme.colors(composer).primary.value.toLong()
        composer.q(false)
      } else {
        composer.W(-1218513096)
        color = AppTheme.colors(composer).inactive.value.toLong()
        composer.q(false)
      }
      val size = 9f
      val baseModifier = i2.n_2.a
      c1.p_2.a(
        androidx.compose.foundation.a_2.b(
          uc.d_2.m(androidx.compose.foundation.layout.d_2.m(baseModifier, size), i1.e_2.a),
          color,
          p2.n0_2.a,
        ),
        composer,
        0,
      )
      dotModifier = baseModifier
    }
    val scope = composer.u()
    if (scope != null) {
      scope.d = ControlsContentLambda(online, isHighlighted, dotModifier, changed, defaults)
    }
  }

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
  /**
   * Edits a saved view, or a new one when view is null. The name, grid size, selected cameras,
   * search text and delete-confirmation flag live in holders created once. The method then emits
   * the dialog content and, while confirmation is pending, a second confirmation dialog.
   */
  @JvmStatic
  fun SaveViewDialog(
    cameras: List<LiveCamera>,
    view: SavedView?,
    onSave: Function3<String, List<String>, Int, Unit>,
    onDelete: (() -> Unit)?,
    onDismiss: () -> Unit,
    composer: o_2,
    changed: Int,
  ) {
    val neverEqual = n0_2.Q
    composer.Y(974616650)
    // Each argument adds 4 to its slot when composer.i returns true and 2 otherwise: cameras in
    // 0x6, view in 0x30, onSave in 0x180 and onDelete in 0xc00. onDismiss is not compared, so
    // its slot 0x6000 comes only from changed.
    val dirty = changed or (if (composer.i(cameras)) 4 else 2) or (if (composer.i(view)) 32 else 16) or
      (if (composer.i(onSave)) 256 else 128) or (if (composer.i(onDelete)) 2048 else 1024)
    // 9362 (0x2492) requires every slot from cameras to onDismiss to read 2, with bit 0 clear.
    // Only then, and when composer.C() also returns true, is the body skipped through
    // composer.Q().
    if ((dirty and 0x2493) == 9362 && composer.C()) {
      composer.Q()
    } else {
      composer.W(95464476)
      // This pattern repeats below. The value read back is compared with the sentinel w1.l_2.a,
      // and only on the sentinel is a new holder built and passed to composer.g0. Otherwise the
      // holder read back is kept, so its initial value is taken from view only once, even if
      // view changes later.
      var nameHolder = composer.L()
      val empty = w1.l_2.a
      if (nameHolder === empty) {
        val savedName = view?.name
        // A new view, or one with a null name, starts with an empty name.
        nameHolder = w1.d_2.O(savedName ?: "", neverEqual)
        composer.g0(nameHolder)
      }
      val nameState = nameHolder as w1.s0_2<Any?>
      var gridSizeHolder = k_2.j(95466732, composer, false)
      if (gridSizeHolder === empty) {
        // 8 is the default grid size for a new view
        val gridSize = if (view != null) view.gridCells else 8
        gridSizeHolder = w1.d_2.O(gridSize, neverEqual)
        composer.g0(gridSizeHolder)
      }
      val gridSizeState = gridSizeHolder as w1.s0_2<Any?>
      var selectedHolder = k_2.j(95469628, composer, false)
      if (selectedHolder === empty) {
        val selected = g2.s_2<String>()
        selectedHolder = selected
        // Slot entries are sorted with EntryKeyComparator before their values are taken, so the
        // selection follows that order. Each value must be a String or the cast throws.
        val entries = view?.assignments?.entries
        if (entries != null) {
          val cameraKeys = entries.sortedWith(EntryKeyComparator()).map { it.value as String }
          // Only keep cameras that are still available
          val available = cameraKeys.filter { cameraKey -> cameras.any { it.key == cameraKey } }
          selected.addAll(available)
        }
        composer.g0(selectedHolder)
      }
      val selectedCameras = selectedHolder as g2.s_2<String>
      var searchHolder = k_2.j(95476839, composer, false)
      if (searchHolder === empty) {
        searchHolder = w1.d_2.O("", neverEqual)
        composer.g0(searchHolder)
      }
      val searchQuery = searchHolder as w1.s0_2<Any?>
      var confirmHolder = k_2.j(95478666, composer, false)
      if (confirmHolder === empty) {
        confirmHolder = w1.d_2.O(false, neverEqual)
        composer.g0(confirmHolder)
      }
      val showDeleteConfirm = confirmHolder as w1.s0_2<Any?>
      composer.q(false)
      val serverIds = cameras.map { it.server.id }
      // multipleServers is true only when the cameras come from at least two distinct server
      // ids. An empty list gives false.
      val multipleServers = serverIds.toSet().size > 1
      val query = searchQuery.value as String
      composer.W(95482726)
      // The filtered list is rebuilt when cameras or the query changed, or on first use. Both
      // comparisons run on every pass because `or` does not short-circuit.
      val camerasChanged = composer.g(cameras)
      val invalid = composer.g(query) or camerasChanged
      var filteredHolder = composer.L()
      if (invalid || filteredHolder === empty) {
        // A blank or whitespace-only query keeps the whole list. Otherwise the trimmed text is
        // matched case-insensitively against device and server names, so " lobby " finds a
        // device named "Main Lobby".
        val trimmed = (searchQuery.value as String).trim()
        filteredHolder = if (trimmed.length == 0) {
          cameras
        } else {
          cameras.filter { camera ->
            camera.camera.name.contains(trimmed, true) || camera.server.name.contains(trimmed, true)
          }
        }
        composer.g0(filteredHolder)
      }
      val filteredCameras = filteredHolder as List<*>
      composer.q(false)
      // onDismiss is passed as the dialog's own dismiss action. All form holders, the filtered
      // list and the callbacks are handed to SavedViewContent.
      android.support.v4.media.session.a_2.c(
        onDismiss,
        r_2(3),
        e2.g_2.b(
          1734384083,
          SavedViewContent(
            view, selectedCameras, nameState, gridSizeState, filteredCameras, multipleServers, searchQuery,
            onDelete, onDismiss, onSave, showDeleteConfirm, 1,
          ),
          composer,
        ),
        composer,
        438,
      )
      // Emitted only while showDeleteConfirm holds true. Its dismiss action is a
      // StateToggleAction kept with the same sentinel check, and the confirm and cancel contents
      // also receive showDeleteConfirm.
      if (showDeleteConfirm.value as Boolean) {
        composer.W(95661665)
        var dismissHolder = composer.L()
        if (dismissHolder === empty) {
          dismissHolder = StateToggleAction(showDeleteConfirm, 12)
          composer.g0(dismissHolder)
        }
        val onDismissConfirm = dismissHolder as () -> Unit
        composer.q(false)
        s1_2.a(
          onDismissConfirm,
          e2.g_2.b(-1099545385, StateButtonContent(showDeleteConfirm, 2, onDelete), composer),
          null,
          e2.g_2.b(304323801, StateButtonContent(showDeleteConfirm, 3), composer),
          null,
          ViewerComposableLambdas.confirmTitle,
          e2.g_2.b(-1884839716, SavedViewContent(view, 2), composer),
          null, 0L, 0L, 0L, 0L, 0.0f, null, composer, 1772598, 16276,
        )
      }
    }
    // Runs whether the body was skipped or not. The scope gets a SaveViewDialogRestart that
    // captures the original arguments and changed.
    val scope = composer.u()
    if (scope != null) {
      scope.d = SaveViewDialogRestart(cameras, view, onSave, onDelete, onDismiss, changed, 2)
    }
  }

  /**
   * Removes key when it is already selected. Otherwise it adds key, first raising the max-count
   * state when the selection is full. With four selected and a max of 4, if the entries' counts
   * were 4, 9 and 16, the max becomes 9 and the key is added. When no entry exceeds the max,
   * nothing is added.
   */
  @JvmStatic
  fun toggleSelection(selectedItems: g2.s_2<String>, maxSelectedCountState: w1.s0_2<Any?>, key: String) {
    if (selectedItems.contains(key)) {
      selectedItems.remove(key)
      return
    }
    if (selectedItems.size >= getIntState(maxSelectedCountState)) {
      // Grow to the next size that has room for another item
      val next = GridSize.entries.firstOrNull { it.tiles > (maxSelectedCountState.value as Number).toInt() } ?: return
      maxSelectedCountState.value = next.tiles
    }
    selectedItems.add(key)
  }

  @Composable
  fun CaptionText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle? = null,
    color: Color = Color.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
    textAlign: TextAlign? = null,
  ) = CaptionText(text, modifier, style, color.value.toLong(), maxLines, textAlign, currentComposer, 0, if (style == null) 4 else 0)

  /** RoundedCard's inner content (ContentRouter case 0): the content in a box inside the padding. */
  private fun cardContent(padding: c1.g1_2?, content: e2.b_2): (o_2, Int) -> Unit = { c, _ ->
    c.compose { Box(Modifier.padding(padding!!)) { content.i(currentComposer, 0) } }
  }

  /** NoServersState's action (SwitchContent variant 0): the add-server button 18 below the text. */
  private fun addServerButton(onAddServer: () -> Unit): (o_2, Int) -> Unit = { c, _ ->
    c.compose { Button(onAddServer, Modifier.padding(top = 18.dp)) { CaptionText("افزودن سرور") } }
  }

  @Composable
  @JvmName("RoundedCardComposable")
  fun RoundedCard(modifier: Modifier = Modifier, padding: PaddingValues? = null, content: @Composable () -> Unit) =
    RoundedCard(modifier, padding, e2.g_2.b(1304114362, content, currentComposer), currentComposer, 0, if (padding == null) 2 else 0)

  @Composable
  @JvmName("EmptyStateComposable")
  fun EmptyState(
    icon: ImageVector, title: String, subtitle: String? = null, modifier: Modifier = Modifier,
    action: (@Composable () -> Unit)? = null,
  ) = EmptyState(icon, title, subtitle, modifier, slot(action), currentComposer, 0, 0)

  @Composable
  @JvmName("InfoBannerComposable")
  fun InfoBanner(text: String, highlighted: Boolean = true, modifier: Modifier = Modifier, onClick: (() -> Unit)? = null) =
    InfoBanner(text, highlighted, modifier, onClick, currentComposer, 0, 0)

  @Composable
  @JvmName("LoadingIndicatorComposable")
  fun LoadingIndicator(modifier: Modifier = Modifier) = LoadingIndicator(modifier, currentComposer, 0, 0)

  @Composable
  @JvmName("NoServersStateComposable")
  fun NoServersState(icon: ImageVector, onAddServer: () -> Unit, modifier: Modifier? = null) =
    NoServersState(icon, onAddServer, modifier, currentComposer, 0)

  @Composable
  @JvmName("StatusDotComposable")
  fun StatusDot(online: Boolean, highlighted: Boolean = false, modifier: Modifier = Modifier) =
    StatusDot(online, highlighted, modifier, currentComposer, 0, 0)
}
