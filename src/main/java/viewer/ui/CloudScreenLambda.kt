/*
 * Draws several screen pieces through one two-argument function object: invoke gets a composer as
 * p1 and a flags number as p2, and the kind value picks the piece to emit. Kind 0 is the device
 * grid header, 1 the four-field pairing code entry, 2 the playback toolbar, 3 the tab bar (moved
 * out to TabBarContent), 4 a signed-in client row, and any other value a linked phone row. The four
 * captures are untyped, so each branch casts them to the types it needs, and a capture of the
 * wrong type fails with ClassCastException at the cast. Every branch takes the same path: an early
 * exit test on p2 and the composer, node setup in a fixed order, then children. Click handlers are
 * rebuilt only when the composer reports a changed input or returns the w1.l_2.a marker.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package viewer.ui

import w1.*
import t1.*
import q3.a
import p2.u0_2
import p2.v_2
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutWeightElement
import cloud.CloudActionLambda
import cloud.CloudFormat
import cloud.CloudScreenSingletons
import app.core.AppTheme
import common.TextFormat
import grid.GridPageLambda
import net.torravan.dideban.viewer.data.cloud.CloudLoginDto
import net.torravan.dideban.viewer.data.cloud.CloudPhoneDto
import app.pairing.PairingCodeFields
import playback.PlaybackToolbar
import app.alerts.PlaybackUiState
import playback.PlaybackViewModel
import playback.PlaybackZoomLambda
import player.PlayerActionLambda
import player.PlayerContentLambda
import app.core.i5_2
import app.core.l5_2
import app.core.t5_2
import app.core.u5_2
import viewmodel.CloudViewModel
import java.util.ArrayList
import kotlin.reflect.KFunction

/**
 * Composable content lambdas sharing one class; [kind] selects which content runs
 * and the captures hold the values each content needs.
 */
class CloudScreenLambda(
    val capture0: Any?,
    val capture1: Any?,
    val capture2: Any?,
    val capture3: Any?,
    val kind: Int,
) : (Any?, Any?) -> Any? {
    /**
     * Builds the pairing code instance from its natural argument order. The arguments are
     * rearranged so capture0 holds digits, capture1 onCodeChange, capture2 onComplete and capture3
     * focusRequesters, and kind is fixed at 1. This is exactly the layout that branch 1 of invoke
     * casts back out, so changing this mapping without changing that branch makes those casts
     * fail.
     */
    constructor(digits: ArrayList<*>, onComplete: Function0<*>, focusRequesters: List<*>, onCodeChange: Function1<*, *>) :
        this(digits, onCodeChange, onComplete, focusRequesters, 1)

    /** Row for one signed-in client of the cloud account. */
    private fun cloudLoginItem(p1: Any?, p2: Any?): Any? {
        // Serves kind 4. Like every branch, it reads the composer from p1 and returns Unit whether
        // or not anything is emitted, so invoke can return its result directly.
        val composer = p1 as w1.o_2
        // Only the low two bits of p2 are tested. When they equal 2 (for example p2 = 6, since 6
        // and 3 is 2) and C() returns true, Q() is called and the whole row body is left out. Any
        // other value, such as 0 or 3, goes on to build the row.
        if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
            composer.Q()
        } else {
            val verticalAlignment = i2.b_2.V
            // Captures for kind 4 are the dto, then the view model, then the two state holders.
            // The phone branch takes the view model first and the dto second, so the two orders
            // must not be swapped when instances are built.
            val dto = capture0 as CloudLoginDto
            val viewModel = capture1 as CloudViewModel
            val actionState = capture2 as w1.s0_2
            val resultState = capture3 as w1.s0_2
            // The outer node is set up in a fixed order. Its policy is made, the key hash P and
            // the locals are read, and the modifier is resolved before a0() and the
            // create-or-reuse step. After that the policy, locals, key hash and modifier are
            // applied through their h3.j_2 setters.
            val rowPolicy = c1.l1_2.b(c1.i_2.a, verticalAlignment, composer, 48)
            val rowKeyHash = composer.P
            val rowLocals = composer.n()
            val modifier = i2.n_2.a
            val rowMaterialized = i2.a_2.c(modifier, composer)
            val nodeFactory = h3.j_2.b
            composer.a0()
            // O chooses between m(nodeFactory) and j0(). The same test appears for every node in
            // this class, and it always runs before any setter.
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.j0()
            }
            val setMeasurePolicy = h3.j_2.f
            w1.d_2.W(rowPolicy, setMeasurePolicy, composer)
            val setLocalMap = h3.j_2.e
            w1.d_2.W(rowLocals, setLocalMap, composer)
            val setKeyHash = h3.j_2.g
            // The key-hash setter runs only when O is true or the value from L() differs from the
            // hash read earlier, so an unchanged hash is not applied again.
            if (composer.O || composer.L() != rowKeyHash) {
                n1.k_2.p(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            val setModifier = h3.j_2.d
            w1.d_2.W(rowMaterialized, setModifier, composer)
            val icon: v2.f_2
            // A client whose name starts with the fixed prefix string gets the icon returned by
            // x(); every other name gets the outlined computer icon. The prefix test is case
            // sensitive because ignoreCase is false.
            if (dto.name.startsWith("\u0628\u0631\u0646\u0627\u0645\u0647", false)) {
                icon = android.support.v4.media.session.a_2.x()
            } else {
                // The computer icon is built at most once. When the static field qa.a_2.f is null,
                // the vector is assembled from a 24 by 24 builder and a fixed path sequence and
                // stored back into that field. Every later row reuses the stored value.
                var computerIcon = qa.a_2.f
                if (computerIcon == null) {
                    val builder = v2.e_2("Outlined.Computer", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fillType = v2.g0_2.a
                    val fill = u0_2(v_2.b)
                    val path = n1.k_2.h(20.0f, 18.0f)
                    path.i(1.1f, 0.0f, 1.99f, -0.9f, 1.99f, -2.0f)
                    path.m(22.0f, 6.0f)
                    path.i(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                    path.k(4.0f)
                    path.i(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                    path.v(10.0f)
                    path.i(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                    path.k(0.0f)
                    path.v(2.0f)
                    path.l(24.0f)
                    path.v(-2.0f)
                    path.l(-4.0f)
                    path.f()
                    path.o(4.0f, 6.0f)
                    path.l(16.0f)
                    path.v(10.0f)
                    path.k(4.0f)
                    path.u(6.0f)
                    path.f()
                    // The finished path is added to the builder with the fill made above before
                    // b() is called, so all path calls must come before this line.
                    v2.e_2.a(builder, path.a, 0, fill)
                    computerIcon = builder.b()
                    qa.a_2.f = computerIcon
                }
                icon = computerIcon
            }
            t1.k1_2.b(icon, null, null, (composer.l(t1.s0_2.a) as t1.q0_2).a, composer, 48, 4)
            c1.b_2.b(androidx.compose.foundation.layout.d_2.m(modifier, 12), composer)
            val weight = 1.0f
            if (!(1.0f > 0.0)) {
                val message = a0.k_2.f("invalid weight ", 1.0f, "; must be greater than zero")
                throw IllegalArgumentException(message.toString())
            }
            // The text block gets a LayoutWeightElement of weight 1 with fill true, so it takes
            // the width left over beside the icon and the optional action button. The
            // Float.MAX_VALUE clamp leaves 1.0 unchanged.
            val weightElement = LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else weight, true)
            val columnPolicy = c1.w_2.a(c1.i_2.c, i2.b_2.X, composer, 0)
            val columnKeyHash = composer.P
            val columnLocals = composer.n()
            val columnMaterialized = i2.a_2.c(weightElement, composer)
            composer.a0()
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.j0()
            }
            w1.d_2.W(columnPolicy, setMeasurePolicy, composer)
            w1.d_2.W(columnLocals, setLocalMap, composer)
            if (composer.O || composer.L() != columnKeyHash) {
                n1.k_2.p(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            w1.d_2.W(columnMaterialized, setModifier, composer)
            val name = dto.name
            val current = dto.isCurrent
            var lastActive = ""
            // The title is the client name followed by a fixed suffix only when isCurrent is true.
            // For any other client the second part is empty, so the name appears alone.
            val title = a0.k_2.g(name, if (current) "  (\u0647\u0645\u06cc\u0646 \u06af\u0648\u0634\u06cc)" else "")
            val typography = u5_2.a
            a9.a_2.f(title, null, (composer.l(typography) as t5_2).i, 0L, 1, null, composer, 24576, 42)
            // Last activity falls back to the creation time: lastActiveAt is used when present,
            // otherwise createdAt. If both are null, lastActive keeps its empty initial value, and
            // that value is what CloudFormat.formatTime receives.
            val lastSeen = dto.lastActiveAt ?: dto.createdAt
            if (lastSeen != null) {
                lastActive = lastSeen
            }
            // The second line is a fixed label plus the formatted time, drawn with style l and the
            // mutedText color from AppColors.
            a9.a_2.f("\u0622\u062e\u0631\u06cc\u0646 \u0641\u0639\u0627\u0644\u06cc\u062a: " + CloudFormat.formatTime(lastActive), null,
                (composer.l(typography) as t5_2).l, AppTheme.colors(composer).mutedText.value.toLong(), 0, null, composer, 0, 50)
            composer.q(true)
            composer.W(1523517055)
            // The current device gets no action button
            if (!dto.isCurrent) {
                composer.W(1523518141)
                // The handler for this row is rebuilt only when i() reports a change for the view
                // model, g() reports one for the dto, or L() returns the w1.l_2.a marker. The new
                // CloudActionLambda in mode 1 goes to g0 and is used. Otherwise the object
                // returned by L() is reused, so the button keeps the same handler instance.
                val itemChanged = composer.i(viewModel) or composer.g(dto)
                var itemAction = composer.L()
                if (itemChanged || itemAction === w1.l_2.a) {
                    val action = CloudActionLambda(viewModel, dto, actionState, resultState, 1)
                    composer.g0(action)
                    itemAction = action
                }
                val onItemAction = itemAction as () -> Unit
                composer.q(false)
                // The button content is the shared CloudScreenSingletons.loginActionContent, so
                // all login rows render the same button content and differ only in their handler.
                t1.s1_2.g(onItemAction, null, false, null, null, null, CloudScreenSingletons.loginActionContent, composer, 805306368, 510)
            }
            composer.q(false)
            composer.q(true)
        }
        return Unit
    }

    /**
     * Dispatches on kind, and every branch returns Unit. An instance keeps one kind for its whole
     * life, and its captures make sense only for that kind's branch.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val modifier = i2.n_2.a
        // empty is the marker compared against L() in every handler-reuse check below.
        val empty = w1.l_2.a
        val unit = Unit
        return when (kind) {
            // Header of the device grid with paging and auto-rotate controls
            0 -> {
                val composer = p1 as w1.o_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.Q()
                } else {
                    val rowModifier = androidx.compose.foundation.layout.a_2.n(i2.n_2.a, 12, 0.0f, 4, 0.0f, 10)
                    val verticalAlignment = i2.b_2.V
                    val startArrangement = c1.i_2.a
                    val spacing = c1.f_2(2)
                    // Captures for kind 0 are the grid state, a page change callback, the
                    // auto-rotate toggle and an optional close action. A null capture3 drops only
                    // the close button.
                    val gridState = capture0 as DeviceGridState
                    val onPageChange = capture1 as Function1<*, *>
                    val onToggleAutoRotate = capture2 as () -> Unit
                    val onClose = capture3 as (() -> Unit)?
                    val rowPolicy = c1.l1_2.b(spacing, verticalAlignment, composer, 54)
                    val rowKeyHash = composer.P
                    val rowLocals = composer.n()
                    val rowMaterialized = i2.a_2.c(rowModifier, composer)
                    val nodeFactory = h3.j_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    val setMeasurePolicy = h3.j_2.f
                    w1.d_2.W(rowPolicy, setMeasurePolicy, composer)
                    val setLocalMap = h3.j_2.e
                    w1.d_2.W(rowLocals, setLocalMap, composer)
                    val setKeyHash = h3.j_2.g
                    if (composer.O || composer.L() != rowKeyHash) {
                        n1.k_2.p(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    val setModifier = h3.j_2.d
                    w1.d_2.W(rowMaterialized, setModifier, composer)
                    if (!(1.0f > 0.0)) {
                        val message = a0.k_2.f("invalid weight ", 1.0f, "; must be greater than zero")
                        throw IllegalArgumentException(message.toString())
                    }
                    // The title column takes weight 1, so the page buttons and the close button
                    // come after the space it fills.
                    val columnModifier = androidx.compose.foundation.layout.a_2.l(LayoutWeightElement(if (1.0f
                        > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true), 0.0f, 5, 1)
                    val columnPolicy = c1.w_2.a(c1.i_2.c, i2.b_2.X, composer, 0)
                    val columnKeyHash = composer.P
                    val columnLocals = composer.n()
                    val columnMaterialized = i2.a_2.c(columnModifier, composer)
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    w1.d_2.W(columnPolicy, setMeasurePolicy, composer)
                    w1.d_2.W(columnLocals, setLocalMap, composer)
                    if (composer.O || composer.L() != columnKeyHash) {
                        n1.k_2.p(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    w1.d_2.W(columnMaterialized, setModifier, composer)
                    // The device, autoRotate, cameras, pageIndex, pageCount() and rotateSeconds()
                    // are all read from the one gridState capture.
                    val device = gridState.device
                    val autoRotate = gridState.autoRotate
                    val title = device.info.title
                    val typography = u5_2.a
                    a9.a_2.f(title, null, (composer.l(typography) as t5_2).i, 0L, 1, null, composer, 24576, 42)
                    // The subtitle has three cases. With no cameras it is a fixed message.
                    // Otherwise it holds pageIndex + 1 and pageCount(); for example, pageIndex 1
                    // with 3 pages gives 2 and 3. The part built by s.s_2.c from rotateSeconds()
                    // and two fixed strings is appended only when there is more than one page and
                    // autoRotate is on. With one page it is left out even while autoRotate is
                    // true. The whole string then goes through TextFormat.format.
                    a9.a_2.f(if (gridState.cameras.isEmpty())
                        "\u062f\u0648\u0631\u0628\u06cc\u0646\u06cc \u062f\u0631 \u062f\u0633\u062a\u0631\u0633 \u0646\u06cc\u0633\u062a"
                    else TextFormat.format("\u0635\u0641\u062d\u0647 " + (gridState.pageIndex + 1) + " \u0627\u0632 " + gridState.pageCount()
                        + (if (gridState.pageCount() > 1 && autoRotate) s.s_2.c(gridState.rotateSeconds(), " \u00b7 ", " \u062b\u0627\u0646\u06cc\u0647")
                        else "")), null, (composer.l(typography) as t5_2).o, (composer.l(t1.s0_2.a) as t1.q0_2).s, 1, null, composer, 24576,
                        34)
                    composer.q(true)
                    composer.W(-1911703342)
                    // The previous, auto-rotate and next buttons appear only when there is more
                    // than one page. With 0 or 1 pages the row shows only the text and the
                    // optional close button.
                    if (gridState.pageCount() > 1) {
                        val previousIcon = android.support.v4.media.session.a_2.u()
                        composer.W(-1911700385)
                        // The previous handler is rebuilt only when g() reports that onPageChange
                        // changed or L() returns the marker. GridPageLambda uses code 3 here and
                        // code 4 for next, and both wrap the same callback.
                        val previousChanged = composer.g(onPageChange)
                        var previousAction = composer.L()
                        if (previousChanged || previousAction === empty) {
                            previousAction = GridPageLambda(3, onPageChange)
                            composer.g0(previousAction)
                        }
                        val onPrevious = previousAction as () -> Unit
                        composer.q(false)
                        android.support.v4.media.session.a_2.f(previousIcon, "\u0635\u0641\u062d\u0647 \u0642\u0628\u0644",
                            onPrevious, composer, 48)
                        // The auto-rotate button swaps both its icon and its description on the
                        // autoRotate flag. It passes onToggleAutoRotate directly, with no reuse
                        // step, because that callback is already a capture.
                        android.support.v4.media.session.a_2.f(if (autoRotate) z.d_2.H() else a.a_2.x(),
                            if (autoRotate)
                                "\u062a\u0648\u0642\u0641 \u062a\u0639\u0648\u06cc\u0636 \u062e\u0648\u062f\u06a9\u0627\u0631"
                            else "\u0634\u0631\u0648\u0639 \u062a\u0639\u0648\u06cc\u0636 \u062e\u0648\u062f\u06a9\u0627\u0631",
                            onToggleAutoRotate, composer, 0)
                        val nextIcon = c0.e_2.T()
                        composer.W(-1911691266)
                        // Same reuse rule as the previous button, keyed only on onPageChange.
                        val nextChanged = composer.g(onPageChange)
                        var nextAction = composer.L()
                        if (nextChanged || nextAction === empty) {
                            nextAction = GridPageLambda(4, onPageChange)
                            composer.g0(nextAction)
                        }
                        val onNext = nextAction as () -> Unit
                        composer.q(false)
                        android.support.v4.media.session.a_2.f(nextIcon, "\u0635\u0641\u062d\u0647 \u0628\u0639\u062f",
                            onNext, composer, 48)
                    }
                    composer.q(false)
                    composer.W(-1911689916)
                    // The close button is emitted only when onClose is non-null, whatever the page
                    // count.
                    if (onClose != null) {
                        android.support.v4.media.session.a_2.f(a7.e_2.y(),
                            "\u0628\u0633\u062a\u0646 \u0646\u0645\u0627\u06cc \u062f\u0633\u062a\u06af\u0627\u0647",
                            onClose, composer, 48)
                    }
                    composer.q(false)
                    composer.q(true)
                }
                unit
            }
            // Four-digit pairing code input
            // (moved out unchanged to app.pairing.PairingCodeFields)
            1 -> PairingCodeFields(capture0, capture1, capture2, capture3, kind)(p1, p2)
            // Playback toolbar: zoom, clip selection and export
            2 -> {
                // Serves kind 2: zoom buttons, a central block, a spacer and, with the right
                // permissions, clip and export buttons.
                val composer = p1 as w1.o_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.Q()
                } else {
                    val rowModifier = androidx.compose.foundation.layout.a_2.k(modifier, 8, 7)
                    val verticalAlignment = i2.b_2.V
                    val startArrangement = c1.i_2.a
                    val spacing = c1.f_2(5)
                    // Captures for kind 2 are the playback view model, the UI state holder read
                    // through value as PlaybackUiState, and two state holders that only the export
                    // handler uses.
                    val viewModel = capture0 as PlaybackViewModel
                    val uiState = capture1 as w1.s0_2
                    val exportRangeState = capture2 as w1.s0_2
                    val exportDialogState = capture3 as w1.s0_2
                    val rowPolicy = c1.l1_2.b(spacing, verticalAlignment, composer, 54)
                    val rowKeyHash = composer.P
                    val rowLocals = composer.n()
                    val rowMaterialized = i2.a_2.c(rowModifier, composer)
                    val nodeFactory = h3.j_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    w1.d_2.W(rowPolicy, h3.j_2.f, composer)
                    w1.d_2.W(rowLocals, h3.j_2.e, composer)
                    val setKeyHash = h3.j_2.g
                    if (composer.O || composer.L() != rowKeyHash) {
                        n1.k_2.p(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    w1.d_2.W(rowMaterialized, h3.j_2.d, composer)
                    val zoomInIcon = a9.a_2.G()
                    composer.W(-1670247583)
                    // The zoom-in handler is PlaybackZoomLambda in mode 1. It is rebuilt only when
                    // i() reports a change for the view model, g() reports one for the UI state
                    // holder, or L() returns the marker.
                    val zoomInChanged = composer.i(viewModel) or composer.g(uiState)
                    var zoomInAction = composer.L()
                    if (zoomInChanged || zoomInAction === empty) {
                        zoomInAction = PlaybackZoomLambda(viewModel, uiState, 1)
                        composer.g0(zoomInAction)
                    }
                    val onZoomIn = zoomInAction as () -> Unit
                    composer.q(false)
                    // The seventh argument is true only while visibleSeconds is above 0.501: at
                    // 0.5 it is false and at 0.6 it is true. It is recomputed from uiState.value
                    // on every pass.
                    PlaybackToolbar.toolbarButton(48, 16,
                        "\u0628\u0632\u0631\u06af\u200c\u0646\u0645\u0627\u06cc\u06cc \u062e\u0637 \u0632\u0645\u0627\u0646\u06cc",
                        onZoomIn, zoomInIcon, composer, (uiState.value as PlaybackUiState).visibleSeconds > 0.501, false)
                    val zoomOutIcon = android.support.v4.media.session.a_2.A()
                    composer.W(-1670237599)
                    val zoomOutChanged = composer.i(viewModel) or composer.g(uiState)
                    var zoomOutAction = composer.L()
                    if (zoomOutChanged || zoomOutAction === empty) {
                        zoomOutAction = PlaybackZoomLambda(viewModel, uiState, 2)
                        composer.g0(zoomOutAction)
                    }
                    val onZoomOut = zoomOutAction as () -> Unit
                    composer.q(false)
                    // Zoom-out uses mode 2 under the same reuse rule. Its seventh argument is true
                    // only while visibleSeconds is below 86400.0, so at exactly 86400.0 it is
                    // false.
                    PlaybackToolbar.toolbarButton(48, 16,
                        "\u06a9\u0648\u0686\u06a9\u200c\u0646\u0645\u0627\u06cc\u06cc \u062e\u0637 \u0632\u0645\u0627\u0646\u06cc",
                        onZoomOut, zoomOutIcon, composer, (uiState.value as PlaybackUiState).visibleSeconds < 86400.0, false)
                    // Between the zoom buttons and the spacer sits the i5_2.a block. It uses shape
                    // i1.e_2.b(12), a color from p2.v_2.b at 0.1f, and
                    // PlayerContentLambda(uiState, 13) wrapped by e2.g_2.b with the number
                    // 177732032.
                    i5_2.a(null, i1.e_2.b(12), v_2.b(0.1f, (composer.l(t1.s0_2.a) as t1.q0_2).a), 0L, 0.0f, 0.0f, null,
                        e2.g_2.b(177732032, PlayerContentLambda(uiState, 13), composer), composer, 12582912, 121)
                    if (!(1.0f > 0.0)) {
                        val message = a0.k_2.f("invalid weight ", 1.0f, "; must be greater than zero")
                        throw IllegalArgumentException(message.toString())
                    }
                    // A weight-1 LayoutWeightElement with fill true takes the leftover row width,
                    // so the clip and export buttons, when present, come after it.
                    c1.b_2.b(LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true), composer)
                    composer.W(-1670211967)
                    // If either permission string is missing, both the clip button and the export
                    // button are left out.
                    val permissions = (uiState.value as PlaybackUiState).permissions
                    // Clip and export need both recording permissions
                    if (permissions.contains("ExportRecordings") && permissions.contains("PlaybackRecordings")) {
                        // The content-cut icon is built once in the same way as the computer icon,
                        // stored in android.support.v4.media.session.a_2.d, and reused after that.
                        var cutIcon = android.support.v4.media.session.a_2.d
                        if (cutIcon == null) {
                            val builder = v2.e_2("Filled.ContentCut", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false,
                                96)
                            val fillType = v2.g0_2.a
                            val fill = u0_2(v_2.b)
                            val path = n1.k_2.h(9.64f, 7.64f)
                            path.i(0.23f, -0.5f, 0.36f, -1.05f, 0.36f, -1.64f)
                            path.i(0.0f, -2.21f, -1.79f, -4.0f, -4.0f, -4.0f)
                            path.q(2.0f, 3.79f, 2.0f, 6.0f)
                            path.r(1.79f, 4.0f, 4.0f, 4.0f)
                            path.i(0.59f, 0.0f, 1.14f, -0.13f, 1.64f, -0.36f)
                            path.m(10.0f, 12.0f)
                            path.n(-2.36f, 2.36f)
                            path.h(7.14f, 14.13f, 6.59f, 14.0f, 6.0f, 14.0f)
                            path.i(-2.21f, 0.0f, -4.0f, 1.79f, -4.0f, 4.0f)
                            path.r(1.79f, 4.0f, 4.0f, 4.0f)
                            path.r(4.0f, -1.79f, 4.0f, -4.0f)
                            path.i(0.0f, -0.59f, -0.13f, -1.14f, -0.36f, -1.64f)
                            path.m(12.0f, 14.0f)
                            path.n(7.0f, 7.0f)
                            path.l(3.0f)
                            path.v(-1.0f)
                            path.m(9.64f, 7.64f)
                            path.f()
                            path.o(6.0f, 8.0f)
                            path.i(-1.1f, 0.0f, -2.0f, -0.89f, -2.0f, -2.0f)
                            path.r(0.9f, -2.0f, 2.0f, -2.0f)
                            path.r(2.0f, 0.89f, 2.0f, 2.0f)
                            path.r(-0.9f, 2.0f, -2.0f, 2.0f)
                            path.f()
                            path.o(6.0f, 20.0f)
                            path.i(-1.1f, 0.0f, -2.0f, -0.89f, -2.0f, -2.0f)
                            path.r(0.9f, -2.0f, 2.0f, -2.0f)
                            path.r(2.0f, 0.89f, 2.0f, 2.0f)
                            path.r(-0.9f, 2.0f, -2.0f, 2.0f)
                            path.f()
                            path.o(12.0f, 12.5f)
                            path.i(-0.28f, 0.0f, -0.5f, -0.22f, -0.5f, -0.5f)
                            path.r(0.22f, -0.5f, 0.5f, -0.5f)
                            path.r(0.5f, 0.22f, 0.5f, 0.5f)
                            path.r(-0.22f, 0.5f, -0.5f, 0.5f)
                            path.f()
                            path.o(19.0f, 3.0f)
                            path.n(-6.0f, 6.0f)
                            path.n(2.0f, 2.0f)
                            path.n(7.0f, -7.0f)
                            path.m(22.0f, 3.0f)
                            path.f()
                            v2.e_2.a(builder, path.a, 0, fill)
                            cutIcon = builder.b()
                            android.support.v4.media.session.a_2.d = cutIcon
                        }
                        // The clip label switches between two fixed strings on clipMode. clipMode
                        // is also passed as the last argument of the button below.
                        val clipLabel = if ((uiState.value as PlaybackUiState).clipMode)
                            "\u0644\u063a\u0648 \u0627\u0646\u062a\u062e\u0627\u0628 \u0628\u0631\u0634"
                        else "\u0627\u0646\u062a\u062e\u0627\u0628 \u0628\u0627\u0632\u0647\u0654 \u0628\u0631\u0634"
                        composer.W(-1670204656)
                        val viewModelChanged = composer.i(viewModel)
                        var clipAction = composer.L()
                        // The clip handler is a bound reference to viewModel.toggleClipMode. It is
                        // rebuilt only when i() reports that the view model changed or L() returns
                        // the marker. It is kept as a KFunction and cast to () -> Unit when
                        // passed.
                        if (viewModelChanged || clipAction === empty) {
                            clipAction = viewModel::toggleClipMode
                            composer.g0(clipAction)
                        }
                        val toggleClip = clipAction as KFunction<*>
                        composer.q(false)
                        // Unlike the zoom and export buttons, this one passes 0 and 8 as its
                        // leading numbers, false as the seventh argument and clipMode as the
                        // eighth.
                        PlaybackToolbar.toolbarButton(0, 8, clipLabel, toggleClip as () -> Unit, cutIcon, composer, false,
                            (uiState.value as PlaybackUiState).clipMode)
                        // The download icon is cached in uc.d_2.d under the same build-once rule.
                        var downloadIcon = uc.d_2.d
                        if (downloadIcon == null) {
                            val builder = v2.e_2("Filled.Download", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                            val fillType = v2.g0_2.a
                            val fill = u0_2(v_2.b)
                            val path = b0.r1(2)
                            path.o(5.0f, 20.0f)
                            path.l(14.0f)
                            path.v(-2.0f)
                            path.k(5.0f)
                            path.u(20.0f)
                            path.f()
                            path.o(19.0f, 9.0f)
                            path.l(-4.0f)
                            path.u(3.0f)
                            path.k(9.0f)
                            path.v(6.0f)
                            path.k(5.0f)
                            path.n(7.0f, 7.0f)
                            path.m(19.0f, 9.0f)
                            path.f()
                            v2.e_2.a(builder, path.a, 0, fill)
                            downloadIcon = builder.b()
                            uc.d_2.d = downloadIcon
                        }
                        composer.W(-1670192561)
                        val exportChanged = composer.g(uiState)
                        var exportAction = composer.L()
                        // The export handler, PlayerActionLambda in mode 1, is keyed only on the
                        // UI state holder through g(). The two export state holders are captured
                        // when it is built but are not checked for changes.
                        if (exportChanged || exportAction === empty) {
                            exportAction = PlayerActionLambda(uiState, exportRangeState, exportDialogState, 1)
                            composer.g0(exportAction)
                        }
                        val onExport = exportAction as () -> Unit
                        composer.q(false)
                        // Its seventh argument is true only while exporting is false.
                        PlaybackToolbar.toolbarButton(48, 16, "\u062f\u0631\u06cc\u0627\u0641\u062a \u062e\u0631\u0648\u062c\u06cc",
                            onExport, downloadIcon, composer, !(uiState.value as PlaybackUiState).exporting, false)
                    }
                    composer.q(false)
                    composer.q(true)
                }
                unit
            }
            // Kind 4 lives in its own method, which also returns Unit.
            4 -> cloudLoginItem(p1, p2)
            // Row for one phone linked to the cloud account
            else -> {
                // Any kind other than 0 to 4 lands here. An instance with an out-of-range kind
                // draws a phone row, and it fails at the casts if its captures are of other types.
                val composer = p1 as w1.o_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.Q()
                } else {
                    val verticalAlignment = i2.b_2.V
                    // Captures for the phone row are the view model first, the dto second, then
                    // the two state holders. The first two are in the reverse order of the login
                    // row's.
                    val viewModel = capture0 as CloudViewModel
                    val dto = capture1 as CloudPhoneDto
                    val actionState = capture2 as w1.s0_2
                    val resultState = capture3 as w1.s0_2
                    val rowPolicy = c1.l1_2.b(c1.i_2.a, verticalAlignment, composer, 48)
                    val rowKeyHash = composer.P
                    val rowLocals = composer.n()
                    val rowMaterialized = i2.a_2.c(modifier, composer)
                    val nodeFactory = h3.j_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    val setMeasurePolicy = h3.j_2.f
                    w1.d_2.W(rowPolicy, setMeasurePolicy, composer)
                    val setLocalMap = h3.j_2.e
                    w1.d_2.W(rowLocals, setLocalMap, composer)
                    val setKeyHash = h3.j_2.g
                    if (composer.O || composer.L() != rowKeyHash) {
                        n1.k_2.p(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    val setModifier = h3.j_2.d
                    w1.d_2.W(rowMaterialized, setModifier, composer)
                    // Phones always get the icon returned by x(), the same icon the login row
                    // gives to names with its fixed prefix.
                    t1.k1_2.b(android.support.v4.media.session.a_2.x(), null, null, (composer.l(t1.s0_2.a) as t1.q0_2).a,
                        composer, 48, 4)
                    c1.b_2.b(androidx.compose.foundation.layout.d_2.m(modifier, 12), composer)
                    if (!(1.0f > 0.0)) {
                        val message = a0.k_2.f("invalid weight ", 1.0f, "; must be greater than zero")
                        throw IllegalArgumentException(message.toString())
                    }
                    val weightElement = LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE
                    else 1.0f, true)
                    val columnPolicy = c1.w_2.a(c1.i_2.c, i2.b_2.X, composer, 0)
                    val columnKeyHash = composer.P
                    val columnLocals = composer.n()
                    val columnMaterialized = i2.a_2.c(weightElement, composer)
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    w1.d_2.W(columnPolicy, setMeasurePolicy, composer)
                    w1.d_2.W(columnLocals, setLocalMap, composer)
                    if (composer.O || composer.L() != columnKeyHash) {
                        n1.k_2.p(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    w1.d_2.W(columnMaterialized, setModifier, composer)
                    // A blank name, whether empty or only whitespace, is replaced by the model, or
                    // by a fixed string when the model is also null. For example, a name of two
                    // spaces with model "X1" shows X1.
                    var title = dto.name
                    if (title.isBlank()) {
                        title = dto.model ?: "\u06af\u0648\u0634\u06cc"
                    }
                    val typography = u5_2.a
                    a9.a_2.f(title, null, (composer.l(typography) as t5_2).i, 0L, 1, null, composer, 24576, 42)
                    // A null platform becomes an empty string, so the fixed text around it still
                    // appears.
                    val platform = dto.platform
                    val platformText = platform ?: ""
                    val lastUsed = dto.lastUsedAt
                    // s.s_2.e receives a fixed label, the platform text, a separator and the
                    // formatted time. The time comes from lastUsedAt, or from createdAt when
                    // lastUsedAt is null.
                    a9.a_2.f(s.s_2.e("\u062f\u0633\u062a\u06af\u0627\u0647 ", platformText,
                        "  \u00b7  \u0622\u062e\u0631\u06cc\u0646 \u0627\u0633\u062a\u0641\u0627\u062f\u0647: ",
                        CloudFormat.formatTime(lastUsed ?: dto.createdAt)), null, (composer.l(typography) as t5_2).l, AppTheme.colors(composer).mutedText.value.toLong(), 0,
                        null, composer, 0, 50)
                    composer.q(true)
                    composer.W(1523563037)
                    // Every phone row gets an action button, unlike login rows, which leave it out
                    // for the current device. The handler is CloudActionLambda in mode 2, rebuilt
                    // only when the view model or the dto is reported changed or L() returns the
                    // marker.
                    val itemChanged = composer.i(viewModel) or composer.g(dto)
                    var itemAction = composer.L()
                    if (itemChanged || itemAction === empty) {
                        itemAction = CloudActionLambda(viewModel, dto, actionState, resultState, 2)
                        composer.g0(itemAction)
                    }
                    val onItemAction = itemAction as () -> Unit
                    composer.q(false)
                    // Button content is the shared phoneActionContent, so phone rows differ only
                    // in their handler.
                    t1.s1_2.g(onItemAction, null, false, null, null, null, CloudScreenSingletons.phoneActionContent, composer, 805306368, 510)
                    composer.q(true)
                }
                unit
            }
        }
    }
}
