/*
 * The settings' app lock card's row: ContentRouter's case 9, moved out of that R8 bag unchanged (the bag stays out
 * of the build with its player, pairing, login and sharing cases). The fingerprint icon, the title and its note, and a
 * switch that shows the account store's app lock and stores a change through ToastAction kind 2. SettingsCards kind 7
 * builds it with the context and the account store's state.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.ui2

import w1.*
import android.content.Context
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.vector.PathBuilder
import app.core.AppTheme
import app.ui.ComposeUtils
import fingerprinticons.FingerprintIconCache
import net.torravan.dideban.viewer.data.account.AccountSnapshot as AccountSettings
import p2.u0_2
import p2.v_2
import t1.a
import viewer.ui.ToastAction as ContextAction

class AppLockRow(@JvmField val firstCapture: Any?, @JvmField val secondCapture: Any?) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val modifierCompanion = i2.n_2
val emptyType = Composer.Empty
val unit = Unit
val secondValue = secondCapture
val firstValue = firstCapture
return run {
val composer = p1 as Composer
if ((((p2 as Number).toInt() and 3) == 2 && composer.skipping)) {
        composer.skipToGroupEnd()
    } else {
        val alignment = i2.b_2.V
val context = firstValue as Context
val state = secondValue as State<*>
// The outer row centers its children vertically. It holds the fingerprint icon, a spacer, a
// weighted text column and, last, a control bound to the lock setting.
val boxMeasure = c1.l1_2.b(c1.i_2.a, alignment, composer, 48)
val compositionLocalCount = composer.compoundKeyHash
val node = composer.currentCompositionLocalMap
val modifierResult = i2.a_2.c(modifierCompanion, composer)
val nodeFactory = h3.j_2.b
composer.startReusableNode()
if (composer.inserting) {
        composer.createNode(nodeFactory)
    } else {
        composer.useNode()
    }
val setMeasure = h3.j_2.f
w1.d_2.W(boxMeasure, setMeasure, composer)
val setNode = h3.j_2.e
w1.d_2.W(node, setNode, composer)
val setCompositeKeyHash = h3.j_2.g
if (composer.inserting || composer.rememberedValue() != compositionLocalCount) {
        n1.k_2.p(compositionLocalCount, composer, compositionLocalCount, setCompositeKeyHash)
    }
val setModifier = h3.j_2.d
w1.d_2.W(modifierResult, setModifier, composer)
// The fingerprint icon is built once and cached
var icon = FingerprintIconCache.cached
// Only when the cache is empty is a 24 by 24 vector built from these path commands with a black
// solid fill; all later compositions draw the stored vector.
if (icon == null) {
        val builder = v2.e_2("Outlined.Fingerprint", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
val fillType = v2.g0_2.a
val solidColor = u0_2(v_2.b)
val path = PathBuilder().moveTo(17.81f, 4.47f)
path.curveToRelative(-0.08f, 0.0f, -0.16f, -0.02f, -0.23f, -0.06f)
path.curveTo(15.66f, 3.42f, 14.0f, 3.0f, 12.01f, 3.0f)
path.curveToRelative(-1.98f, 0.0f, -3.86f, 0.47f, -5.57f, 1.41f)
path.curveToRelative(-0.24f, 0.13f, -0.54f, 0.04f, -0.68f, -0.2f)
path.curveToRelative(-0.13f, -0.24f, -0.04f, -0.55f, 0.2f, -0.68f)
path.curveTo(7.82f, 2.52f, 9.86f, 2.0f, 12.01f, 2.0f)
path.curveToRelative(2.13f, 0.0f, 3.99f, 0.47f, 6.03f, 1.52f)
path.curveToRelative(0.25f, 0.13f, 0.34f, 0.43f, 0.21f, 0.67f)
path.curveToRelative(-0.09f, 0.18f, -0.26f, 0.28f, -0.44f, 0.28f)
path.close()
path.moveTo(3.5f, 9.72f)
path.curveToRelative(-0.1f, 0.0f, -0.2f, -0.03f, -0.29f, -0.09f)
path.curveToRelative(-0.23f, -0.16f, -0.28f, -0.47f, -0.12f, -0.7f)
path.curveToRelative(0.99f, -1.4f, 2.25f, -2.5f, 3.75f, -3.27f)
path.curveTo(9.98f, 4.04f, 14.0f, 4.03f, 17.15f, 5.65f)
path.curveToRelative(1.5f, 0.77f, 2.76f, 1.86f, 3.75f, 3.25f)
path.curveToRelative(0.16f, 0.22f, 0.11f, 0.54f, -0.12f, 0.7f)
path.curveToRelative(-0.23f, 0.16f, -0.54f, 0.11f, -0.7f, -0.12f)
path.curveToRelative(-0.9f, -1.26f, -2.04f, -2.25f, -3.39f, -2.94f)
path.curveToRelative(-2.87f, -1.47f, -6.54f, -1.47f, -9.4f, 0.01f)
path.curveToRelative(-1.36f, 0.7f, -2.5f, 1.7f, -3.4f, 2.96f)
path.curveToRelative(-0.08f, 0.14f, -0.23f, 0.21f, -0.39f, 0.21f)
path.close()
path.moveTo(9.75f, 21.79f)
path.curveToRelative(-0.13f, 0.0f, -0.26f, -0.05f, -0.35f, -0.15f)
path.curveToRelative(-0.87f, -0.87f, -1.34f, -1.43f, -2.01f, -2.64f)
path.curveToRelative(-0.69f, -1.23f, -1.05f, -2.73f, -1.05f, -4.34f)
path.curveToRelative(0.0f, -2.97f, 2.54f, -5.39f, 5.66f, -5.39f)
path.reflectiveCurveToRelative(5.66f, 2.42f, 5.66f, 5.39f)
path.curveToRelative(0.0f, 0.28f, -0.22f, 0.5f, -0.5f, 0.5f)
path.reflectiveCurveToRelative(-0.5f, -0.22f, -0.5f, -0.5f)
path.curveToRelative(0.0f, -2.42f, -2.09f, -4.39f, -4.66f, -4.39f)
path.reflectiveCurveToRelative(-4.66f, 1.97f, -4.66f, 4.39f)
path.curveToRelative(0.0f, 1.44f, 0.32f, 2.77f, 0.93f, 3.85f)
path.curveToRelative(0.64f, 1.15f, 1.08f, 1.64f, 1.85f, 2.42f)
path.curveToRelative(0.19f, 0.2f, 0.19f, 0.51f, 0.0f, 0.71f)
path.curveToRelative(-0.11f, 0.1f, -0.24f, 0.15f, -0.37f, 0.15f)
path.close()
path.moveTo(16.92f, 19.94f)
path.curveToRelative(-1.19f, 0.0f, -2.24f, -0.3f, -3.1f, -0.89f)
path.curveToRelative(-1.49f, -1.01f, -2.38f, -2.65f, -2.38f, -4.39f)
path.curveToRelative(0.0f, -0.28f, 0.22f, -0.5f, 0.5f, -0.5f)
path.reflectiveCurveToRelative(0.5f, 0.22f, 0.5f, 0.5f)
path.curveToRelative(0.0f, 1.41f, 0.72f, 2.74f, 1.94f, 3.56f)
path.curveToRelative(0.71f, 0.48f, 1.54f, 0.71f, 2.54f, 0.71f)
path.curveToRelative(0.24f, 0.0f, 0.64f, -0.03f, 1.04f, -0.1f)
path.curveToRelative(0.27f, -0.05f, 0.53f, 0.13f, 0.58f, 0.41f)
path.curveToRelative(0.05f, 0.27f, -0.13f, 0.53f, -0.41f, 0.58f)
path.curveToRelative(-0.57f, 0.11f, -1.07f, 0.12f, -1.21f, 0.12f)
path.close()
path.moveTo(14.91f, 22.0f)
path.curveToRelative(-0.04f, 0.0f, -0.09f, -0.01f, -0.13f, -0.02f)
path.curveToRelative(-1.59f, -0.44f, -2.63f, -1.03f, -3.72f, -2.1f)
path.curveToRelative(-1.4f, -1.39f, -2.17f, -3.24f, -2.17f, -5.22f)
path.curveToRelative(0.0f, -1.62f, 1.38f, -2.94f, 3.08f, -2.94f)
path.reflectiveCurveToRelative(3.08f, 1.32f, 3.08f, 2.94f)
path.curveToRelative(0.0f, 1.07f, 0.93f, 1.94f, 2.08f, 1.94f)
path.reflectiveCurveToRelative(2.08f, -0.87f, 2.08f, -1.94f)
path.curveToRelative(0.0f, -3.77f, -3.25f, -6.83f, -7.25f, -6.83f)
path.curveToRelative(-2.84f, 0.0f, -5.44f, 1.58f, -6.61f, 4.03f)
path.curveToRelative(-0.39f, 0.81f, -0.59f, 1.76f, -0.59f, 2.8f)
path.curveToRelative(0.0f, 0.78f, 0.07f, 2.01f, 0.67f, 3.61f)
path.curveToRelative(0.1f, 0.26f, -0.03f, 0.55f, -0.29f, 0.64f)
path.curveToRelative(-0.26f, 0.1f, -0.55f, -0.04f, -0.64f, -0.29f)
path.curveToRelative(-0.49f, -1.31f, -0.73f, -2.61f, -0.73f, -3.96f)
path.curveToRelative(0.0f, -1.2f, 0.23f, -2.29f, 0.68f, -3.24f)
path.curveToRelative(1.33f, -2.79f, 4.28f, -4.6f, 7.51f, -4.6f)
path.curveToRelative(4.55f, 0.0f, 8.25f, 3.51f, 8.25f, 7.83f)
path.curveToRelative(0.0f, 1.62f, -1.38f, 2.94f, -3.08f, 2.94f)
path.reflectiveCurveToRelative(-3.08f, -1.32f, -3.08f, -2.94f)
path.curveToRelative(0.0f, -1.07f, -0.93f, -1.94f, -2.08f, -1.94f)
path.reflectiveCurveToRelative(-2.08f, 0.87f, -2.08f, 1.94f)
path.curveToRelative(0.0f, 1.71f, 0.66f, 3.31f, 1.87f, 4.51f)
path.curveToRelative(0.95f, 0.94f, 1.86f, 1.46f, 3.27f, 1.85f)
path.curveToRelative(0.27f, 0.07f, 0.42f, 0.35f, 0.35f, 0.61f)
path.curveToRelative(-0.05f, 0.23f, -0.26f, 0.38f, -0.47f, 0.38f)
path.close()
v2.e_2.a(builder, path.nodes, 0, solidColor)
icon = builder.b()
FingerprintIconCache.cached = icon
         }
// The vector is drawn tinted with the theme's primary color.
t1.k1_2.b(icon, null, null, (composer.consume(t1.s0_2.a) as t1.q0_2).a, composer, 48, 4)
c1.b_2.b(androidx.compose.foundation.layout.d_2.m(modifierCompanion, 12), composer)
if (!(1.0f > 0.0)) {
        val message = "invalid weight ${1.0f}; must be greater than zero"
throw IllegalArgumentException(message.toString())
    }
// The weight of 1 passes the positive check and the cap at Float.MAX_VALUE unchanged. With fill
// set to true, the column takes its whole share of the row's remaining width.
val element = LayoutWeightElement(if (!(1.0f > Float.MAX_VALUE)) 1.0f else Float.MAX_VALUE, true)
val column = c1.w_2.a(c1.i_2.c, i2.b_2.X, composer, 0)
// This second node nests inside the row and reuses the outer node factory and setters. Its own key
// hash is written under the same insertion-or-changed rule.
val compositionLocalCountB = composer.compoundKeyHash
val nodeB = composer.currentCompositionLocalMap
val modifierB = i2.a_2.c(element, composer)
composer.startReusableNode()
if (composer.inserting) {
        composer.createNode(nodeFactory)
    } else {
        composer.useNode()
    }
w1.d_2.W(column, setMeasure, composer)
w1.d_2.W(nodeB, setNode, composer)
if (composer.inserting || composer.rememberedValue() != compositionLocalCountB) {
        n1.k_2.p(compositionLocalCountB, composer, compositionLocalCountB, setCompositeKeyHash)
    }
w1.d_2.W(modifierB, setModifier, composer)
val themeKey = t1.u5_2.a
// Both lines of text sit in the weighted column: a medium title, then a small subtle description
// beneath it.
ComposeUtils.CaptionText("\u0642\u0641\u0644 \u0628\u0631\u0646\u0627\u0645\u0647", null, (composer.consume(themeKey) as t1.t5_2).titleMedium, 0L, 0, null, composer, 6, 58)
ComposeUtils.CaptionText("\u0628\u0627\u0632 \u06a9\u0631\u062f\u0646 \u0628\u0627 \u0627\u062b\u0631 \u0627\u0646\u06af\u0634\u062a \u06cc\u0627 \u0631\u0645\u0632 \u062f\u0633\u062a\u06af\u0627\u0647 \u0647\u0646\u06af\u0627\u0645 \u0648\u0631\u0648\u062f \u0628\u0647 \u0628\u0631\u0646\u0627\u0645\u0647", null, (composer.consume(themeKey) as t1.t5_2).bodySmall, AppTheme.colors(composer).mutedText.value.toLong(), 0, null, composer, 6, 50)
// Closes only the inner column; the row stays open for the control that follows.
composer.endNode()
// The control shows appLock from the current AccountSettings. Its change callback is cached
// per context instance and rebuilt when a different context is captured.
val isLocked = (state.value as AccountSettings).appLock
composer.startReplaceGroup(-1650982556)
val changedCtx = composer.changedInstance(context)
var callback = composer.rememberedValue()
if (changedCtx || callback === emptyType) {
        callback = ContextAction(context, 2)
        composer.updateRememberedValue(callback)
    }
val onLock = callback as (Boolean) -> Unit
composer.endReplaceGroup()
androidx.compose.material3.a_2.a(isLocked, onLock, null, false, null, composer, 0)
// Closes the outer row opened for this branch.
composer.endNode()
    }
unit
}
    }
}
