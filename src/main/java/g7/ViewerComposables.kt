/*
 * Defines a small lifecycle contract for viewer components and, in the companion, the helpers the
 * viewer screens share: composable functions for camera tiles, the camera switcher panel, popup
 * menus, pinnable list items and the main screen, plus plain utilities for packed ranges, pointer
 * velocity samples, polynomial fitting, serializers, emoji font lookup and vector icons. Every
 * composable works the same way: it derives change bits from `changed` and skips its body when no
 * parameter changed. Otherwise it reuses cached objects unless their inputs changed, emits nodes,
 * and finally registers a lambda that re-invokes it with the same arguments. Icons and
 * resolveMinSize results are cached in static fields shared by all callers.
 */
package g7

import w1.*
import t1.*
import i2.k
import app.ui2.LambdaFunction
import app.ui2.StateToggleAction
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Build
import android.util.Log

import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

import app.prefetch.e0_2
import app.prefetch.j0_2
import app.prefetch.s_2
import app.prefetch.u_2

import c1.l1_2
import c1.n1_2
import c1.y_2

import viewer.ui.LiveScreen
import viewer.ui.ToggleStateAction
import viewer.ui.LiveCamera
import viewer.ui.KeySelectionState
import viewer.ui.PairContent
import viewer.ui.MultiCall

import f1.h0_2
import f1.i0_2

import f3.g0_2
import f3.o0_2
import f3.w0_2

import g2.t_2

import app.alerts.CoroutineTask

import java.util.Collections

import kotlinx.serialization.KSerializer

import nb.f0_2
import nb.q0_2

import net.torravan.dideban.viewer.data.CameraDto
import net.torravan.dideban.viewer.data.ServerStoreState
import net.torravan.dideban.viewer.data.AppContainer

import ob.w_2

import p2.u0_2

import app.core.k1_2
import app.core.t5_2
import app.core.u5_2
import app.core.v2_2

import w1.a1
import w1.b0_2
import w1.c2_2
import w1.d1_2
import w1.d2_2
import w1.g1_2
import w1.h1_2
import w1.n0_2
import w1.s0_2
import w1.x0_2

import app.media.ui.ViewerApi

/**
 * Subclasses must supply setActive, show, hide and invalidate; updateEnabled does nothing unless
 * overridden, so callers may invoke it on any subclass.
 */
abstract class ViewerComposables {

    open fun updateEnabled(enabled: Boolean) {}

    abstract fun setActive(active: Boolean)

    abstract fun show()

    abstract fun hide()

    abstract fun invalidate()

    companion object {
        @JvmField
        var sharedJsonObject: m8.c_2? = null

        // Starts null and is set by keyboardArrowRightIcon on its first call; afterwards that
        // function returns this instance, so every caller shares one icon object.
        // cachedKeyboardArrowDown, cachedScreenRotation, cachedPlayCircleOutline and
        // cachedVisibilityOff follow the same pattern with their own functions.
        @JvmField
        var cachedKeyboardArrowRight: v2.f_2? = null

        @JvmField
        var spareIcon: v2.f_2? = null

        @JvmField
        var reserveIcon: v2.f_2? = null

        @JvmField
        var cachedKeyboardArrowDown: v2.f_2? = null

        @JvmField
        var cachedScreenRotation: v2.f_2? = null

        @JvmField
        var auxiliaryIcon: v2.f_2? = null

        @JvmField
        var extraIcon: v2.f_2? = null

        @JvmField
        var cachedPlayCircleOutline: v2.f_2? = null

        @JvmField
        var cachedVisibilityOff: v2.f_2? = null

        // Converts value with ob.k_2.a and stores it under key in the builder's M map. Because M
        // is used as a LinkedHashMap, putting an existing key replaces its element but keeps the
        // key's original position in iteration order, so repeated writes do not reorder the
        // output.
        @JvmStatic
        fun putString(builder: m8.c_2, key: String, value: String) {
            val element: w_2 = ob.k_2.a(value)
            (builder.M as LinkedHashMap<String, w_2>).put(key, element)
        }

        // Gives a launcher whose identity stays the same across recompositions while its
        // registration follows the latest inputs. The registry owner comes from the e.h_2.a local
        // or, when that is null, from the Android context chain; with neither, an
        // IllegalStateException is thrown. Four cached values are involved: a holder, the launcher
        // wrapping it, a register closure and a b0_2 wrapper around that closure, each rebuilt
        // only under the conditions checked below.
        @JvmStatic
        fun rememberActivityResultLauncher(contract: z.d_2, onResult: oa.c_2, composer: w1.o_2, changed: Int): e.j_2 {
            composer.X(-1408504823)
            w1.d_2.S(contract, composer)
            val currentOnResult: s0_2<Any?> = w1.d_2.S(onResult, composer)
            // The String key returned here is one of the compared inputs below, so a different key
            // forces both the register closure and its b0_2 wrapper to be rebuilt.
            val key = uc.l_2.B(arrayOf<Any>(), null, e.c_2.N, composer, 3072, 6) as String
            composer.X(1418020823)
            var registryOwner = composer.l(e.h_2.a) as g.h_2?
            if (registryOwner == null) {
                // Fallback when the local gave nothing: start from the context supplied by
                // AndroidCompositionLocals_androidKt.b and follow baseContext links. Example: a
                // g.h_2 wrapped in two plain ContextWrapper layers is reached after two steps.
                var context: Context? = composer.l(AndroidCompositionLocals_androidKt.b) as Context
                // Unwrap the context until it is a registry owner
                while (context is ContextWrapper && context !is g.h_2) {
                    context = context.baseContext
                }
                // Leaving the loop while still on a ContextWrapper means the g.h_2 test stopped
                // it, so the cast succeeds; if the chain ends at a context that is not a
                // ContextWrapper, the owner stays null and the throw below follows.
                registryOwner = if (context is ContextWrapper) context as g.h_2 else null
            }
            composer.q(false)
            if (registryOwner == null) {
                throw IllegalStateException("No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner")
            }
            // The owner found above is also cast to d.o_2 to read its registry from T, so both
            // casts must hold for whatever object was found.
            val registry: d.m_2 = (registryOwner as d.o_2).T
            composer.X(-1672765924)
            // The holder is created once, and the launcher below is also created once around this
            // same holder, so the instance returned at the end stays identical for this call site
            // even while the registration is rebuilt.
            var cachedHolder = composer.L()
            val empty: n0_2 = w1.l_2.a
            if (cachedHolder === empty) {
                cachedHolder = e.a_2()
                composer.g0(cachedHolder)
            }
            val launcherHolder = cachedHolder as e.a_2
            composer.q(false)
            composer.X(-1672765850)
            var cachedLauncher = composer.L()
            if (cachedLauncher === empty) {
                cachedLauncher = e.j_2(launcherHolder)
                composer.g0(cachedLauncher)
            }
            val launcher = cachedLauncher as e.j_2
            composer.q(false)
            composer.X(-1672765582)
            // Any change among holder, registry, key, contract or the current onResult value
            // rebuilds the register closure via e.b_2, which is always given the same
            // launcherHolder.
            val registerChanged = composer.g(launcherHolder) or composer.g(registry) or composer.g(key) or
                composer.g(contract) or composer.g(currentOnResult)
            var cachedRegister = composer.L()
            if (registerChanged || cachedRegister === empty) {
                cachedRegister = e.b_2(launcherHolder, registry, key, contract, currentOnResult, 0)
                composer.g0(cachedRegister)
            }
            val register = cachedRegister as oa.c_2
            composer.q(false)
            // The b0_2 wrapper is rebuilt only for registry, key or contract changes; when only
            // onResult changes, register is replaced but the stored b0_2 keeps the closure it was
            // built with.
            val effectChanged = composer.g(registry) or composer.g(key) or composer.g(contract)
            var cachedEffect = composer.L()
            if (effectChanged || cachedEffect === empty) {
                cachedEffect = b0_2(register)
                composer.g0(cachedEffect)
            }
            composer.q(false)
            return launcher
        }

        // Reads a rectangle from w0_2.e and maps its (a, b) and (c, d) corners through
        // coordinates.f. It then builds an o2.d_2 from the first and second components of the
        // mapped topLeft, followed by those of the mapped bottomRight.
        @JvmStatic
        fun windowBounds(coordinates: f3.p_2): o2.d_2 {
            val bounds = w0_2.e(coordinates)
            val topLeft = coordinates.f(z.d_2.g(bounds.a, bounds.b))
            val bottomRight = coordinates.f(z.d_2.g(bounds.c, bounds.d))
            return o2.d_2(o2.c_2.e(topLeft), o2.c_2.f(topLeft), o2.c_2.e(bottomRight), o2.c_2.f(bottomRight))
        }

        // Scrambles a hash in three steps: multiply by the first constant, rotate the 32-bit
        // result left by 15 bits, then multiply by the second constant. Going through Long and
        // back to Int keeps only the low 32 bits, so both products wrap exactly as Int
        // multiplication would. Zero maps to zero.
        @JvmStatic
        fun smear(hashCode: Int): Int {
            return (Integer.rotateLeft((hashCode.toLong() * -862048943L).toInt(), 15).toLong() * 461845907L).toInt()
        }

        // Draws one camera tile: a clickable bordered box showing the camera's bitmap when one is
        // given, with a caption row at the bottom holding the status indicator and title.
        // Selection changes only the border, which is 2f wide in ViewerApi.accent when selected
        // and 1f wide in ViewerApi.outline otherwise.
        @JvmStatic
        fun CameraTile(live: LiveCamera, bitmap: Bitmap?, selected: Boolean, onClick: oa.a_2, composer: w1.o_2, changed: Int) {
            val camera: CameraDto = live.camera
            composer.Y(1195011562)
            // Each parameter contributes 4, 32, 256 or 2048 when its check reports a change and 2,
            // 16, 128 or 1024 otherwise. Masking with 0x493 keeps bit 0 and those lower bits, so
            // 1170 (2 + 16 + 128 + 1024) means none of live, bitmap, selected or onClick changed
            // and bit 0 is clear; only then, and with composer.C() also true, is the body skipped.
            if (((changed or (if (composer.i(live)) 4 else 2) or (if (composer.i(bitmap)) 32 else 16) or
                    (if (composer.h(selected)) 256 else 128) or (if (composer.i(onClick)) 2048 else 1024)) and 0x493) == 1170 &&
                composer.C()
            ) {
                composer.Q()
            } else {
                // The modifier chain is built inside out. The base gets d_2.e with 1.0f and a_2.e
                // with 1.6f, then the shape, a ViewerApi.surface background, the
                // selection-dependent border, and finally a click handler invoking onClick.
                val shape = i1.e_2.b(10f)
                val base = i2.n_2.a
                val tileModifier: i2.q_2 = androidx.compose.foundation.a_2.f(
                    a9.a_2.r(
                        androidx.compose.foundation.a_2.b(
                            uc.d_2.m(
                                androidx.compose.foundation.layout.a_2.e(
                                    androidx.compose.foundation.layout.d_2.e(base, 1.0f), 1.6f
                                ), shape
                            ), ViewerApi.surface, p2.n0_2.a
                        ), if (selected) 2f else 1f, if (selected) ViewerApi.accent else ViewerApi.outline, shape
                    ), false, null, onClick, 7
                )
                // Box emission: when composer.O is true a new node is made from nodeFactory,
                // otherwise j0() is called. Then the measure policy, composition locals, compound
                // hash and modifier are written through the h3.j_2 setters.
                val boxPolicy: g0_2 = c1.p_2.e(i2.b_2.L, false)
                val boxHash = composer.P
                val boxLocals: d1_2 = composer.n()
                val boxModifier = i2.a_2.c(tileModifier, composer)
                val nodeFactory = h3.j_2.b
                composer.a0()
                if (composer.O) {
                    composer.m(nodeFactory)
                } else {
                    composer.j0()
                }
                val setMeasurePolicy = h3.j_2.f
                w1.d_2.W(boxPolicy, setMeasurePolicy, composer)
                val setLocals = h3.j_2.e
                w1.d_2.W(boxLocals, setLocals, composer)
                val setHash = h3.j_2.g
                // The compound hash is written only for a new node or when the stored value
                // differs from boxHash, so an unchanged tile does not rewrite it.
                if (composer.O || composer.L() != boxHash) {
                    n1.k_2.p(boxHash, composer, boxHash, setHash)
                }
                val setModifier = h3.j_2.d
                w1.d_2.W(boxModifier, setModifier, composer)
                composer.W(-761364984)
                // With a null bitmap the tile shows only its background and caption; when present,
                // the image is given camera.title() along with it and fills the box through d_2.c.
                if (bitmap != null) {
                    p7.b_2.e(p2.h_2(bitmap), camera.title(), androidx.compose.foundation.layout.d_2.c, f3.i_2.a, composer, 24960, 232)
                }
                composer.q(false)
                val bottomAlignment = i2.b_2.S
                val captionModifier = androidx.compose.foundation.layout.d_2.e(
                    androidx.compose.foundation.layout.b_2.a.a(base, bottomAlignment), 1.0f
                )
                // Two colors for the caption background: p2.v_2.f and a fixed color from
                // p2.n0_2.d. The array is turned into a list for q_2.h, and the caption is then
                // padded by 7f and 5f.
                val colors = arrayOf(p2.v_2(p2.v_2.f), p2.v_2(p2.n0_2.d(3640986132L)))
                val captionBackground = androidx.compose.foundation.layout.a_2.k(
                    androidx.compose.foundation.a_2.a(captionModifier, q_2.h(ca.m_2.C0(colors))), 7f, 5f
                )
                val verticalCenter = i2.b_2.V
                // The caption row repeats the box's emission sequence, reusing nodeFactory and the
                // h3.j_2 setters captured above.
                val rowPolicy: n1_2 = l1_2.b(c1.i_2.b, verticalCenter, composer, 54)
                val rowHash = composer.P
                val rowLocals: d1_2 = composer.n()
                val rowModifier = i2.a_2.c(captionBackground, composer)
                composer.a0()
                if (composer.O) {
                    composer.m(nodeFactory)
                } else {
                    composer.j0()
                }
                w1.d_2.W(rowPolicy, setMeasurePolicy, composer)
                w1.d_2.W(rowLocals, setLocals, composer)
                if (composer.O || composer.L() != rowHash) {
                    n1.k_2.p(rowHash, composer, rowHash, setHash)
                }
                w1.d_2.W(rowModifier, setModifier, composer)
                // Inside the row come the status indicator built from status() and statusDetail(),
                // then a 6f spacer, then the title drawn with style o from the u5_2.a theme value.
                a9.a_2.k(camera.status(), camera.statusDetail(), null, composer, 0, 4)
                c1.b_2.b(androidx.compose.foundation.layout.d_2.q(base, 6f), composer)
                a9.a_2.f(camera.title(), null, (composer.l(u5_2.a) as t5_2).o, p2.v_2.c, 1, null, composer, 27648, 34)
                composer.q(true)
                composer.q(true)
            }
            // After the body, or after skipping it, a non-null restartScope receives a MultiCall
            // holding the same four arguments and changed, so the tile can be run again with them.
            val restartScope: h1_2? = composer.u()
            if (restartScope != null) {
                restartScope.d = MultiCall(live, bitmap, selected, onClick, changed, 0)
            }
        }

        // Shows the popup for state only while state.a holds a y0.h_2; for any other status it
        // draws nothing and returns early. The modifier parameter's bits are forced to 0x180, so
        // it never affects skipping, and when the body runs the restart lambda receives i2.n_2.a
        // rather than the argument.
        @JvmStatic
        fun MenuPopup(state: y0.j_2, onDismiss: oa.a_2, modifier: i2.q_2?, menuContent: j1.w0_2, composer: w1.o_2, changed: Int) {
            composer.Y(645832757)
            // Bits for a parameter are computed only when the caller left its slot at zero in
            // changed (state in 0x6, onDismiss in 0x30, menuContent in 0xc00); otherwise the
            // caller's bits are used as given.
            var dirty = if ((changed and 6) == 0) {
                (if (composer.g(state)) 4 else 2) or changed
            } else {
                changed
            }
            dirty = (if ((changed and 0x30) == 0) dirty or (if (composer.i(onDismiss)) 32 else 16) else dirty) or 0x180
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.i(menuContent)) 2048 else 1024)
            }
            var currentModifier = modifier
            // Same skip test as CameraTile: 1170 = 2 + 16 + 128 + 1024 means state, onDismiss, the
            // forced modifier slot and menuContent all show their unchanged bit.
            if ((dirty and 0x493) == 1170 && composer.C()) {
                composer.Q()
            } else {
                val status = state.a.value as y0.i_2
                // For a status that is not a y0.h_2, the restart lambda is set to e2.a_2 with the
                // current arguments and the function returns. The final restart registration at
                // the end is therefore never reached on this path.
                if (status !is y0.h_2) {
                    val skipScope: h1_2? = composer.u()
                    if (skipScope != null) {
                        skipScope.d = e2.a_2(state, onDismiss, menuContent, changed)
                        return
                    }
                    return
                }
                // The y0.d_2 built from z.d_2.Y(status.a) is reused until the status object itself
                // compares as changed.
                val statusChanged = composer.g(status)
                var cachedProvider = composer.L()
                if (statusChanged || cachedProvider === w1.l_2.a) {
                    cachedProvider = y0.d_2(z.d_2.Y(status.a))
                    composer.g0(cachedProvider)
                }
                // Masking with 0x1ff0 forwards bits 4 to 12, which are the onDismiss, modifier and
                // menuContent slots, and drops the state bits, since y0.k_2.c takes the provider
                // instead of state.
                y0.k_2.c(cachedProvider as y0.d_2, onDismiss, menuContent, composer, dirty and 0x1ff0)
                currentModifier = i2.n_2.a
            }
            val finalModifier = currentModifier
            val restartScope: h1_2? = composer.u()
            if (restartScope != null) {
                restartScope.d = f4.l_2(state, onDismiss, finalModifier, menuContent, changed)
            }
        }

        // Wraps content in a box and layers MenuPopup over it, both driven by the same state. When
        // enabled, the box also gets an e0_2.b modifier keyed on y0.c_2.a that runs a
        // CoroutineTask over state; when disabled, only the plain modifier is used. As in
        // MenuPopup, the modifier argument survives only on the skip path.
        @JvmStatic
        fun MenuHost(
            state: y0.j_2,
            onDismiss: oa.a_2,
            menuContent: j1.w0_2,
            modifier: i2.q_2,
            enabled: Boolean,
            content: e2.b_2,
            composer: w1.o_2,
            changed: Int,
        ) {
            composer.Y(-84584070)
            var dirty = if ((changed and 6) == 0) {
                (if (composer.g(state)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.i(onDismiss)) 32 else 16)
            }
            // The modifier slot is ORed with 0xc00 regardless of the argument, so its bit 10
            // always matches the skip pattern and a new modifier alone never forces the body to
            // run.
            var dirty2 = (if ((changed and 0x180) == 0) dirty or (if (composer.i(menuContent)) 256 else 128) else dirty) or 0xc00
            if ((changed and 0x6000) == 0) {
                dirty2 = dirty2 or (if (composer.h(enabled)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty2 = dirty2 or (if (composer.i(content)) 131072 else 65536)
            }
            val finalModifier: i2.q_2
            // There are six slots at 0x6, 0x30, 0x180, 0xc00, 0x6000 and 0x30000. Masking with
            // 0x12493 and comparing with 74898 (2 + 16 + 128 + 1024 + 8192 + 65536) holds only
            // when every slot shows its unchanged bit and bit 0 is clear.
            if ((0x12493 and dirty2) == 74898 && composer.C()) {
                composer.Q()
                finalModifier = modifier
            } else {
                finalModifier = i2.n_2.a
                val hostModifier: i2.q_2
                // Only with enabled true does the host carry the e0_2.b modifier; toggling enabled
                // swaps the whole modifier chain passed to i2.a_2.c.
                if (enabled) {
                    val gestureTask = CoroutineTask(state, null, 27)
                    hostModifier = e0_2.b(finalModifier, y0.c_2.a, gestureTask)
                } else {
                    hostModifier = finalModifier
                }
                val boxPolicy: g0_2 = c1.p_2.e(i2.b_2.L, true)
                val boxHash = composer.P
                val boxLocals: d1_2 = composer.n()
                val boxModifier = i2.a_2.c(hostModifier, composer)
                val nodeFactory = h3.j_2.b
                composer.a0()
                if (composer.O) {
                    composer.m(nodeFactory)
                } else {
                    composer.j0()
                }
                w1.d_2.W(boxPolicy, h3.j_2.f, composer)
                w1.d_2.W(boxLocals, h3.j_2.e, composer)
                val setHash = h3.j_2.g
                if (composer.O || composer.L() != boxHash) {
                    n1.k_2.p(boxHash, composer, boxHash, setHash)
                }
                w1.d_2.W(boxModifier, h3.j_2.d, composer)
                // Shifting right by 15 moves content's bits from 0x30000 down to the first slot:
                // 131072 becomes 4 and 65536 becomes 2, and 0xe keeps only that slot.
                content.i(composer, (dirty2 shr 15) and 0xe)
                // Emitted after content inside the same box, so it follows content in child order.
                // Its flags keep the state and onDismiss slots (0x7e) and shift menuContent's
                // 0x180 bits left by 3 to 0xc00, the slot MenuPopup checks for menuContent.
                MenuPopup(state, onDismiss, null, menuContent, composer, (dirty2 and 0x7e) or ((dirty2 shl 3) and 0x1c00))
                composer.q(true)
            }
            val restartScope: h1_2? = composer.u()
            if (restartScope != null) {
                restartScope.d = v2_2(state, onDismiss, menuContent, finalModifier, enabled, content, changed)
            }
        }

        // Keeps one h0_2 per key and pinned list and writes its index on every pass. It re-links
        // the item's pin when the parent from o0_2.a changes and registers j0_2 through w1.d_2.d
        // keyed on the item. Finally it provides the item through o0_2.a around content, so nested
        // items read it as their parent.
        @JvmStatic
        fun PinnableItem(key: Any?, index: Int, pinnedItemList: i0_2, content: e2.b_2, composer: w1.o_2, changed: Int) {
            composer.Y(-2079116560)
            var dirty = if ((changed and 6) == 0) {
                (if (composer.i(key)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.e(index)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.i(pinnedItemList)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.i(content)) 2048 else 1024)
            }
            if ((dirty and 0x493) == 1170 && composer.C()) {
                composer.Q()
            } else {
                // A different key or pinned list replaces the item, so pin state never carries
                // over from one key to another.
                val itemChanged = composer.g(key) or composer.g(pinnedItemList)
                var cachedItem = composer.L()
                val empty: n0_2 = w1.l_2.a
                if (itemChanged || cachedItem === empty) {
                    cachedItem = h0_2(key, pinnedItemList)
                    composer.g0(cachedItem)
                }
                val item = cachedItem as h0_2
                val indexState: x0_2 = item.c
                val pinnedHandle: a1 = item.e
                val parentHandle: a1 = item.f
                // The index is written on every run, even when the item was reused, so a moved
                // item reports its current position.
                indexState.i(index)
                val localPinnable = o0_2.a
                val parent = composer.l(localPinnable) as h0_2?
                val snapshot = t_2.c()
                val readObserver: oa.c_2? = snapshot?.f()
                // The block below runs between t_2.d and t_2.f, and the finally clause hands
                // snapshot, previous and readObserver to t_2.f whether or not the block throws.
                val previous = t_2.d(snapshot)
                try {
                    // Move the pin to the new parent container when it changes
                    if (parent !== (parentHandle.value as h0_2?)) {
                        parentHandle.value = parent
                        // The pin follows the parent only while item.d.h() is above zero: the old
                        // pinned h0_2 gets b(), the new parent gets a(), and pinnedHandle is
                        // updated. At zero, only parentHandle records the new parent.
                        if (item.d.h() > 0) {
                            val pinned = pinnedHandle.value as h0_2?
                            pinned?.b()
                            parent?.a()
                            pinnedHandle.value = parent
                        }
                    }
                } finally {
                    t_2.f(snapshot, previous, readObserver)
                }
                val disposeChanged = composer.g(item)
                var cachedDispose = composer.L()
                if (disposeChanged || cachedDispose === empty) {
                    cachedDispose = j0_2(item, 7)
                    composer.g0(cachedDispose)
                }
                w1.d_2.d(item, cachedDispose as oa.c_2, composer)
                // (dirty shr 6) and 0x70 moves content's bits from 0xc00 to 0x30, so 2048 becomes
                // 32 and 1024 becomes 16, and 8 is ORed in alongside.
                w1.d_2.a(localPinnable.a(item), content, composer, ((dirty shr 6) and 0x70) or 8)
            }
            val restartScope: h1_2? = composer.u()
            if (restartScope != null) {
                restartScope.d = c1.v_2(key, index, pinnedItemList, content, changed)
            }
        }

        // Draws a panel for the cameras of switcher: a header row with an icon, a title and a
        // button that toggles an expanded flag (initially true), followed by a list while
        // expanded. Nothing is drawn when cameras is empty. A bitmap store created once per call
        // site is shared by the side effect, which is keyed on the camera keys and expanded value,
        // and by the list item builder.
        @JvmStatic
        fun CameraSwitcher(switcher: KeySelectionState, modifier: i2.q_2, composer: w1.o_2, changed: Int) {
            val cameras = switcher.cameras
            composer.Y(-1538724946)
            // Only two slots are checked: 0x13 keeps bit 0, bit 1 (switcher unchanged) and bit 4
            // (modifier unchanged), and 18 = 2 + 16 means both are unchanged with bit 0 clear.
            // Here the bits are always recomputed, whatever changed already holds.
            val dirty = (if (composer.g(switcher)) 4 else 2) or changed or (if (composer.g(modifier)) 32 else 16)
            if ((dirty and 0x13) == 18 && composer.C()) {
                composer.Q()
            } else {
                // With an empty camera list there is no panel, and the restart lambda is
                // PairContent with 0 as its last argument; the normal path at the end registers
                // PairContent with 1.
                if (cameras.isEmpty()) {
                    val skipScope: h1_2? = composer.u()
                    if (skipScope != null) {
                        skipScope.d = PairContent(switcher, modifier, changed, 0)
                        return
                    }
                    return
                }
                composer.W(153652200)
                var cachedExpanded = composer.L()
                val empty: n0_2 = w1.l_2.a
                if (cachedExpanded === empty) {
                    cachedExpanded = w1.d_2.O(true, n0_2.Q)
                    composer.g0(cachedExpanded)
                }
                val expanded = cachedExpanded as s0_2
                var cachedBitmaps = n1.k_2.j(153653847, composer, false)
                if (cachedBitmaps === empty) {
                    cachedBitmaps = g2.v_2()
                    composer.g0(cachedBitmaps)
                }
                val bitmaps = cachedBitmaps as g2.v_2
                composer.q(false)
                // Keys are collected in camera order into a list sized from ca.n_2.H0(cameras,
                // 10), so adding, removing or reordering cameras gives a different list for the
                // effect below.
                val keys = ArrayList<Any?>(ca.n_2.H0(cameras, 10))
                for (camera in cameras) {
                    keys.add(camera.key())
                }
                val expandedValue = expanded.value as Boolean
                composer.W(153662159)
                val switcherBits = dirty and 0xe
                // switcherBits == 4 means switcher was reported as changed; only then are the
                // effect and the list item builder rebuilt, so both hold the current switcher.
                val switcherChanged = switcherBits == 4
                var cachedEffect = composer.L()
                if (switcherChanged || cachedEffect === empty) {
                    cachedEffect = app.export.CameraSwitcherEffect(switcher, expanded, bitmaps, null, 7)
                    composer.g0(cachedEffect)
                }
                val effect = cachedEffect as oa.e_2
                composer.q(false)
                // Both keys and the current expanded value are passed along with effect, so a new
                // camera list or a toggle of the panel changes the input pair.
                w1.d_2.g(keys, expandedValue, effect, composer)
                val corner = ViewerApi.cornerRadius
                // The panel shape from i1.e_2.c gets cornerRadius in the first, third and fourth
                // positions and 0f in the second. It is used both for the background clip and for
                // the 1f outline border.
                val panelShape = i1.e_2.c(corner, 0f, corner, corner)
                val panelModifier = a9.a_2.r(
                    androidx.compose.foundation.a_2.b(uc.d_2.m(modifier, panelShape), ViewerApi.panel, p2.n0_2.a),
                    1f, ViewerApi.outline, panelShape
                )
                val padding = 10f
                val paddedPanel = androidx.compose.foundation.layout.a_2.k(panelModifier, padding, padding)
                val columnPolicy: y_2 = c1.w_2.a(c1.i_2.c, i2.b_2.X, composer, 0)
                val columnHash = composer.P
                val columnLocals: d1_2 = composer.n()
                val columnModifier = i2.a_2.c(paddedPanel, composer)
                val nodeFactory = h3.j_2.b
                composer.a0()
                if (composer.O) {
                    composer.m(nodeFactory)
                } else {
                    composer.j0()
                }
                val setMeasurePolicy = h3.j_2.f
                w1.d_2.W(columnPolicy, setMeasurePolicy, composer)
                val setLocals = h3.j_2.e
                w1.d_2.W(columnLocals, setLocals, composer)
                val setHash = h3.j_2.g
                if (composer.O || composer.L() != columnHash) {
                    n1.k_2.p(columnHash, composer, columnHash, setHash)
                }
                val setModifier = h3.j_2.d
                w1.d_2.W(columnModifier, setModifier, composer)
                val base = i2.n_2.a
                val headerModifier = androidx.compose.foundation.layout.d_2.e(base, 1.0f)
                val verticalCenter = i2.b_2.V
                val rowPolicy: n1_2 = l1_2.b(c1.i_2.a, verticalCenter, composer, 48)
                val rowHash = composer.P
                val rowLocals: d1_2 = composer.n()
                val rowModifier = i2.a_2.c(headerModifier, composer)
                composer.a0()
                if (composer.O) {
                    composer.m(nodeFactory)
                } else {
                    composer.j0()
                }
                w1.d_2.W(rowPolicy, setMeasurePolicy, composer)
                w1.d_2.W(rowLocals, setLocals, composer)
                if (composer.O || composer.L() != rowHash) {
                    n1.k_2.p(rowHash, composer, rowHash, setHash)
                }
                w1.d_2.W(rowModifier, setModifier, composer)
                val headerIcon = android.support.v4.media.session.a_2.z()
                val accent = ViewerApi.accent
                k1_2.b(headerIcon, null, androidx.compose.foundation.layout.d_2.m(base, 19f), accent, composer, 3504, 0)
                c1.b_2.b(androidx.compose.foundation.layout.d_2.q(base, 7f), composer)
                a9.a_2.f(
                    "\u062f\u0648\u0631\u0628\u06cc\u0646\u200c\u0647\u0627", null, (composer.l(u5_2.a) as t5_2).i, p2.v_2.c,
                    1, null, composer, 27654, 34
                )
                if (!(1.0f > 0.0)) {
                    val message = a0.k_2.f("invalid weight ", 1.0f, "; must be greater than zero")
                    throw IllegalArgumentException(message.toString())
                }
                // A weight of 1 with fill enabled lets this spacer take the row's leftover width,
                // pushing the toggle box to the far end after the title. The comparisons only keep
                // the weight within Float.MAX_VALUE, so 1.0f passes through unchanged.
                c1.b_2.b(LayoutWeightElement(if (!(1.0f > Float.MAX_VALUE)) 1.0f else Float.MAX_VALUE, true), composer)
                val toggleArea = uc.d_2.m(androidx.compose.foundation.layout.d_2.m(base, 26f), i1.e_2.a())
                composer.W(-718535971)
                // StateToggleAction over expanded is created once and never rebuilt, since it acts
                // on the same expanded object on every pass.
                var cachedToggle = composer.L()
                if (cachedToggle === empty) {
                    cachedToggle = StateToggleAction(expanded, 28)
                    composer.g0(cachedToggle)
                }
                val toggle = cachedToggle as oa.a_2
                composer.q(false)
                val toggleModifier = androidx.compose.foundation.a_2.f(toggleArea, false, null, toggle, 7)
                val togglePolicy: g0_2 = c1.p_2.e(i2.b_2.P, false)
                val toggleHash = composer.P
                val toggleLocals: d1_2 = composer.n()
                val toggleBoxModifier = i2.a_2.c(toggleModifier, composer)
                composer.a0()
                if (composer.O) {
                    composer.m(nodeFactory)
                } else {
                    composer.j0()
                }
                w1.d_2.W(togglePolicy, setMeasurePolicy, composer)
                w1.d_2.W(toggleLocals, setLocals, composer)
                if (composer.O || composer.L() != toggleHash) {
                    n1.k_2.p(toggleHash, composer, toggleHash, setHash)
                }
                w1.d_2.W(toggleBoxModifier, setModifier, composer)
                // The icon and the label are each chosen from two alternatives by the current
                // expanded value on every pass; the label goes through Localizer.translate before
                // use.
                val toggleIcon = if (expanded.value as Boolean) z2.c_2.x() else z.d_2.A()
                val toggleLabel = app.common.Localizer.translate(
                    if (expanded.value as Boolean)
                        "\u0628\u0633\u062a\u0646 \u0641\u0647\u0631\u0633\u062a \u062f\u0648\u0631\u0628\u06cc\u0646\u200c\u0647\u0627"
                    else
                        "\u0646\u0645\u0627\u06cc\u0634 \u0641\u0647\u0631\u0633\u062a \u062f\u0648\u0631\u0628\u06cc\u0646\u200c\u0647\u0627"
                )
                val tint = ViewerApi.onSurface
                k1_2.b(toggleIcon, toggleLabel, androidx.compose.foundation.layout.d_2.m(base, 20f), tint, composer, 3456, 0)
                composer.q(true)
                composer.q(true)
                composer.W(-1064432931)
                // The list and its 8f top spacer exist only while expanded, whereas bitmaps stays
                // cached above, so collapsing and re-expanding reuses the same store.
                if (expanded.value as Boolean) {
                    val spacing = 8f
                    c1.b_2.b(androidx.compose.foundation.layout.d_2.g(base, spacing), composer)
                    // The list is full width, d_2.i gets 0f and 300f as its bounds, and the
                    // arrangement is built from the same 8f spacing as the spacer.
                    val listModifier = androidx.compose.foundation.layout.d_2.i(
                        androidx.compose.foundation.layout.d_2.e(base, 1.0f), 0.0f, 300f, 1
                    )
                    val arrangement = c1.f_2(spacing)
                    composer.W(-1064425935)
                    var cachedItems = composer.L()
                    // CameraListContent receives switcher and the shared bitmaps store; it is
                    // rebuilt only when switcher changed.
                    if (switcherBits == 4 || cachedItems === empty) {
                        cachedItems = app.ui2.CameraListContent(4, switcher, bitmaps)
                        composer.g0(cachedItems)
                    }
                    val items = cachedItems as oa.c_2
                    composer.q(false)
                    z2.c_2.a(24582, 238, arrangement, null, null, null, listModifier, items, composer, null, false)
                }
                composer.q(false)
                composer.q(true)
            }
            val restartScope: h1_2? = composer.u()
            if (restartScope != null) {
                restartScope.d = PairContent(switcher, modifier, changed, 1)
            }
        }

        // Builds a new f0_2 from both serializers on every call; nothing is cached.
        @JvmStatic
        fun mapSerializer(keySerializer: KSerializer<*>, valueSerializer: KSerializer<*>) =
            f0_2(keySerializer, valueSerializer)

        // Packs two non-negative Ints into one Long, with start in the upper 32 bits and end in
        // the lower 32; a negative value in either throws IllegalArgumentException naming both.
        // Example: start 3 and end 7 give 3 shl 32 plus 7, which is 12884901895.
        @JvmStatic
        fun packRange(start: Int, end: Int): Long {
            if (start < 0) {
                val message = "start cannot be negative. [start: $start, end: $end]"
                throw IllegalArgumentException(message)
            }
            if (end < 0) {
                val message = "end cannot be negative. [start: $start, end: $end]"
                throw IllegalArgumentException(message)
            }
            // Masking end with 0xffffffffL keeps the widening to Long from spilling into the start
            // bits.
            return (end.toLong() and 0xffffffffL) or (start.toLong() shl 32)
        }

        // Feeds one pointer change into separate x and y trackers (M and N). When s_2.a is true,
        // both trackers' sample arrays, their b counters and the stored time L are cleared before
        // anything is added. Unless s_2.c is true, the historical samples and then the current
        // position at change.b are added. The stale check uses L from the previous call, and L is
        // set to this change's uptime at the end.
        @JvmStatic
        fun trackPointerChange(tracker: c3.c_2, change: u_2) {
            val yTracker = tracker.N as c3.b_2
            val xTracker = tracker.M as c3.b_2
            val pressed = s_2.a(change)
            val uptime = change.b
            if (pressed) {
                ca.k_2.I0(xTracker.c as Array<c3.a_2?>)
                xTracker.b = 0
                ca.k_2.I0(yTracker.c as Array<c3.a_2?>)
                yTracker.b = 0
                tracker.L = 0L
            }
            if (!s_2.c(change)) {
                // A null history falls back to ca.u_2.L.
                val historical: List<*> = change.k ?: ca.u_2.L
                val size = historical.size
                // Historical samples come first, each with its own time, so the trackers receive
                // samples in time order before the current position.
                for (index in 0 until size) {
                    val sample = historical[index] as b3.d_2
                    val sampleTime = sample.a
                    val samplePosition = sample.c
                    xTracker.a(o2.c_2.e(samplePosition), sampleTime)
                    yTracker.a(o2.c_2.f(samplePosition), sampleTime)
                }
                val position = change.l
                xTracker.a(o2.c_2.e(position), uptime)
                yTracker.a(o2.c_2.f(position), uptime)
            }
            // Drop stale samples when the pointer goes up after a long pause
            if (s_2.c(change) && uptime - tracker.L > 40L) {
                // Example: L at 1000 and uptime 1050 give a gap of 50, over 40, so both trackers
                // are emptied; a gap of 30 keeps the samples.
                ca.k_2.I0(xTracker.c as Array<c3.a_2?>)
                xTracker.b = 0
                ca.k_2.I0(yTracker.c as Array<c3.a_2?>)
                yTracker.b = 0
                tracker.L = 0L
            }
            tracker.L = uptime
        }

        // Throws NullPointerException with message when value is null and otherwise does nothing.
        @JvmStatic
        fun ensureNotNull(value: Any?, message: String) {
            if (value == null) {
                throw NullPointerException(message)
            }
        }

        // Unpacks a range made by packRange, passes each half through qa.a_2.y with bounds 0 and
        // max, and repacks only when either half changed; otherwise the argument comes back as is.
        // Example: 12884901895 unpacks to start 3 and end 7.
        @JvmStatic
        fun coerceRange(max: Int, range: Long): Long {
            val start = (range shr 32).toInt()
            val coercedStart = qa.a_2.y(start, 0, max)
            val end = (0xffffffffL and range).toInt()
            val coercedEnd = qa.a_2.y(end, 0, max)
            if (coercedStart == start && coercedEnd == end) {
                return range
            }
            // Repacking goes through packRange, so its non-negative checks apply to the bounded
            // values.
            return packRange(coercedStart, coercedEnd)
        }

        // Finds the content providers that answer the LOAD_EMOJI_FONT intent action and takes the
        // first whose application has FLAG_SYSTEM set. It builds a font request from that
        // provider's authority, package name, the fixed query string and the package's signer
        // bytes. Returns null when there is no such system provider or its package cannot be
        // found; otherwise the request is wrapped in i5.t_2 with context and then in i5.u_2.
        @JvmStatic
        fun findEmojiFontProvider(context: Context): i5.u_2? {
            // From API 28 on i5.c_2 is used, and earlier versions use u8.a_2; both receive 6, and
            // the code below only asks them for signers through h.
            val metadataLoadStrategy: u8.a_2 = if (Build.VERSION.SDK_INT >= 28) {
                i5.c_2(6)
            } else {
                u8.a_2(6)
            }
            val pm = context.packageManager
            qa.a_2.t(pm, "Package manager required to locate emoji font provider")
            val intent = Intent("androidx.content.action.LOAD_EMOJI_FONT")
            var selectedProvider: ProviderInfo? = null
            val resolveInfos = pm.queryIntentContentProviders(intent, 0)
            for (resolveInfo in resolveInfos) {
                val providerInfo = resolveInfo.providerInfo ?: continue
                val appInfo = providerInfo.applicationInfo
                // Non-system providers are skipped even when listed first, and entries without
                // providerInfo are ignored.
                if (appInfo != null && (appInfo.flags and android.content.pm.ApplicationInfo.FLAG_SYSTEM) == android.content.pm.ApplicationInfo.FLAG_SYSTEM) {
                    selectedProvider = providerInfo
                    break
                }
            }
            var request: a6.t_2? = null
            if (selectedProvider != null) {
                try {
                    val authority = selectedProvider.authority
                    val packageName = selectedProvider.packageName
                    val signers = metadataLoadStrategy.h(pm, packageName)
                    val raw = ArrayList<ByteArray>()
                    for (signer in signers) {
                        raw.add(signer.toByteArray())
                    }
                    // The signer byte arrays form one list, which is wrapped in a single-element
                    // outer list.
                    val queries = Collections.singletonList(raw)
                    request = a6.t_2(
                        authority,
                        packageName,
                        "emojicompat-emoji-font",
                        queries,
                    )
                } catch (e: PackageManager.NameNotFoundException) {
                    // A missing package is logged with Log.wtf under the emoji2 tag and yields
                    // null instead of propagating the exception.
                    Log.wtf("emoji2.text.DefaultEmojiConfig", e)
                    request = null
                }
            }
            if (request == null) return null
            return i5.u_2(i5.t_2(context, request))
        }

        // Sums pairwise products over the length of first, so second must be at least as long and
        // any extra entries in second are ignored. Example: [1, 2] and [3, 4, 5] give 1*3 + 2*4 =
        // 11. An empty first gives 0.
        @JvmStatic
        fun dot(first: FloatArray, second: FloatArray): Float {
            val length = first.size
            var sum = 0.0f
            for (index in 0 until length) {
                sum += first[index] * second[index]
            }
            return sum
        }

        // Builds a decay object from the current density and a z0.k_2 around it. The decay is
        // rebuilt only when density.a() changes, and the z0.k_2 only when the decay instance is
        // replaced, so a density change rebuilds both and anything else reuses both.
        @JvmStatic
        fun rememberFlingBehavior(composer: w1.o_2): z0.k_2 {
            val density = composer.l(i3.n1_2.f) as c4.b_2
            val densityChanged = composer.d(density.a())
            var cachedDecay = composer.L()
            val empty: n0_2 = w1.l_2.a
            if (densityChanged || cachedDecay === empty) {
                val decaySpec = qc.m_2(density)
                cachedDecay = w0.u_2(decaySpec)
                composer.g0(cachedDecay)
            }
            val decay = cachedDecay as w0.u_2
            val decayChanged = composer.g(decay)
            var cachedFling = composer.L()
            if (decayChanged || cachedFling === empty) {
                cachedFling = z0.k_2(decay)
                composer.g0(cachedFling)
            }
            return cachedFling as z0.k_2
        }

        // Two-level cache: the caller's previous result is checked first, then the static entry
        // m1.b_2.h. An entry matches when direction and style are equal, density.a() equals the
        // stored c.L, and fontResolver is the identical instance. Font scale is copied into a new
        // entry but never compared, so a call that differs only in density.r() gets the matching
        // cached entry.
        @JvmStatic
        fun resolveMinSize(
            previous: m1.b_2?,
            direction: c4.k_2,
            style: q3.i0_2,
            density: c4.b_2,
            fontResolver: v3.h_2,
        ): m1.b_2 {
            if (previous != null && direction == previous.a && style == previous.b && density.a() == previous.c.L &&
                fontResolver === previous.d
            ) {
                return previous
            }
            val last = m1.b_2.h
            if (last != null && direction == last.a && style == last.b && density.a() == last.c.L && fontResolver === last.d) {
                return last
            }
            // On a miss, the style is resolved against direction and the density values are copied
            // into a fresh c4.c_2, so the entry holds its own density object rather than the
            // caller's.
            val resolvedStyle = p7.b_2.E(style, direction)
            val densityValue = density.a()
            val fontScale = density.r()
            val densityCopy = c4.c_2(densityValue, fontScale)
            val resolved = m1.b_2(direction, resolvedStyle, densityCopy, fontResolver)
            // The new entry replaces the static one, so alternating between two configurations
            // misses the static cache each time unless callers pass their own previous result.
            m1.b_2.h = resolved
            return resolved
        }

        // The first call builds a 24 by 24 icon from one closed path and stores it; later calls
        // return the stored object.
        @JvmStatic
        fun keyboardArrowDownIcon(): v2.f_2 {
            val cached = cachedKeyboardArrowDown
            if (cached != null) {
                return cached
            }
            val builder = v2.e_2("Filled.KeyboardArrowDown", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val fill = u0_2(p2.v_2.b)
            val nodes = ArrayList<Any>(32)
            nodes.add(v2.n_2(7.41f, 8.59f))
            nodes.add(v2.m_2(12.0f, 13.17f))
            nodes.add(v2.u_2(4.59f, -4.58f))
            nodes.add(v2.m_2(18.0f, 10.0f))
            nodes.add(v2.u_2(-6.0f, 6.0f))
            nodes.add(v2.u_2(-6.0f, -6.0f))
            nodes.add(v2.u_2(1.41f, -1.41f))
            // v2.j_2.c ends the node list. The unchecked cast changes only the static type; the
            // list still holds the nodes added above.
            nodes.add(v2.j_2.c)
            @Suppress("UNCHECKED_CAST")
            v2.e_2.a(builder, nodes as List<Nothing>, 0, fill)
            val icon = builder.b()
            cachedKeyboardArrowDown = icon
            return icon
        }

        @JvmStatic
        fun keyboardArrowRightIcon(): v2.f_2 {
            val cached = cachedKeyboardArrowRight
            if (cached != null) {
                return cached
            }
            // Built the same way as the down arrow, but with true as the eighth builder argument,
            // matching the AutoMirrored name.
            val builder = v2.e_2("AutoMirrored.Filled.KeyboardArrowRight", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96)
            val fill = u0_2(p2.v_2.b)
            val nodes = ArrayList<Any>(32)
            nodes.add(v2.n_2(8.59f, 16.59f))
            nodes.add(v2.m_2(13.17f, 12.0f))
            nodes.add(v2.m_2(8.59f, 7.41f))
            nodes.add(v2.m_2(10.0f, 6.0f))
            nodes.add(v2.u_2(6.0f, 6.0f))
            nodes.add(v2.u_2(-6.0f, 6.0f))
            nodes.add(v2.u_2(-1.41f, -1.41f))
            nodes.add(v2.j_2.c)
            @Suppress("UNCHECKED_CAST")
            v2.e_2.a(builder, nodes as List<Nothing>, 0, fill)
            val icon = builder.b()
            cachedKeyboardArrowRight = icon
            return icon
        }

        // Returns the serializer itself when descriptor.g() is true, and otherwise a fresh q0_2
        // wrapper built on every such call.
        @JvmStatic
        fun nullable(serializer: KSerializer<*>): KSerializer<*> {
            if (serializer.descriptor.g()) {
                return serializer
            }
            return q0_2(serializer)
        }

        // The path is built with b0.r1(2) from explicit commands forming three closed sub-paths,
        // and the path's a list is handed to v2.e_2.a.
        @JvmStatic
        fun playCircleOutlineIcon(): v2.f_2 {
            val cached = cachedPlayCircleOutline
            if (cached != null) {
                return cached
            }
            val builder = v2.e_2("Outlined.PlayCircleOutline", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val fill = u0_2(p2.v_2.b)
            val path = b0.r1(2)
            path.o(10.0f, 16.5f)
            path.n(6.0f, -4.5f)
            path.n(-6.0f, -4.5f)
            path.f()
            path.o(12.0f, 2.0f)
            path.h(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
            path.r(4.48f, 10.0f, 10.0f, 10.0f)
            path.r(10.0f, -4.48f, 10.0f, -10.0f)
            path.q(17.52f, 2.0f, 12.0f, 2.0f)
            path.f()
            path.o(12.0f, 20.0f)
            path.i(-4.41f, 0.0f, -8.0f, -3.59f, -8.0f, -8.0f)
            path.r(3.59f, -8.0f, 8.0f, -8.0f)
            path.r(8.0f, 3.59f, 8.0f, 8.0f)
            path.r(-3.59f, 8.0f, -8.0f, 8.0f)
            path.f()
            v2.e_2.a(builder, path.a, 0, fill)
            val icon = builder.b()
            cachedPlayCircleOutline = icon
            return icon
        }

        @JvmStatic
        fun screenRotationIcon(): v2.f_2 {
            val cached = cachedScreenRotation
            if (cached != null) {
                return cached
            }
            val builder = v2.e_2("Filled.ScreenRotation", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val fill = u0_2(p2.v_2.b)
            // The path starts through n1.k_2.h at (16.48, 2.52) and forms four closed sub-paths.
            val path = n1.k_2.h(16.48f, 2.52f)
            path.i(3.27f, 1.55f, 5.61f, 4.72f, 5.97f, 8.48f)
            path.l(1.5f)
            path.h(23.44f, 4.84f, 18.29f, 0.0f, 12.0f, 0.0f)
            path.n(-0.66f, 0.03f)
            path.n(3.81f, 3.81f)
            path.n(1.33f, -1.32f)
            path.f()
            path.o(10.23f, 1.75f)
            path.i(-0.59f, -0.59f, -1.54f, -0.59f, -2.12f, 0.0f)
            path.m(1.75f, 8.11f)
            path.i(-0.59f, 0.59f, -0.59f, 1.54f, 0.0f, 2.12f)
            path.n(12.02f, 12.02f)
            path.i(0.59f, 0.59f, 1.54f, 0.59f, 2.12f, 0.0f)
            path.n(6.36f, -6.36f)
            path.i(0.59f, -0.59f, 0.59f, -1.54f, 0.0f, -2.12f)
            path.m(10.23f, 1.75f)
            path.f()
            path.o(14.83f, 21.19f)
            path.m(2.81f, 9.17f)
            path.n(6.36f, -6.36f)
            path.n(12.02f, 12.02f)
            path.n(-6.36f, 6.36f)
            path.f()
            path.o(7.52f, 21.48f)
            path.h(4.25f, 19.94f, 1.91f, 16.76f, 1.55f, 13.0f)
            path.m(0.05f, 13.0f)
            path.h(0.56f, 19.16f, 5.71f, 24.0f, 12.0f, 24.0f)
            path.n(0.66f, -0.03f)
            path.n(-3.81f, -3.81f)
            path.n(-1.33f, 1.32f)
            path.f()
            v2.e_2.a(builder, path.a, 0, fill)
            val icon = builder.b()
            cachedScreenRotation = icon
            return icon
        }

        @JvmStatic
        fun visibilityOffIcon(): v2.f_2 {
            val cached = cachedVisibilityOff
            if (cached != null) {
                return cached
            }
            val builder = v2.e_2("Outlined.VisibilityOff", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val fill = u0_2(p2.v_2.b)
            // Four closed sub-paths, one segment of which goes through the helper n1.k_2.w instead
            // of a direct path call.
            val path = n1.k_2.h(12.0f, 6.0f)
            path.i(3.79f, 0.0f, 7.17f, 2.13f, 8.82f, 5.5f)
            path.i(-0.59f, 1.22f, -1.42f, 2.27f, -2.41f, 3.12f)
            path.n(1.41f, 1.41f)
            path.i(1.39f, -1.23f, 2.49f, -2.77f, 3.18f, -4.53f)
            path.h(21.27f, 7.11f, 17.0f, 4.0f, 12.0f, 4.0f)
            path.i(-1.27f, 0.0f, -2.49f, 0.2f, -3.64f, 0.57f)
            path.n(1.65f, 1.65f)
            path.h(10.66f, 6.09f, 11.32f, 6.0f, 12.0f, 6.0f)
            n1.k_2.w(path, 10.93f, 7.14f, 13.0f, 9.21f)
            path.i(0.57f, 0.25f, 1.03f, 0.71f, 1.28f, 1.28f)
            path.n(2.07f, 2.07f)
            path.i(0.08f, -0.34f, 0.14f, -0.7f, 0.14f, -1.07f)
            path.h(16.5f, 9.01f, 14.48f, 7.0f, 12.0f, 7.0f)
            path.i(-0.37f, 0.0f, -0.72f, 0.05f, -1.07f, 0.14f)
            path.f()
            path.o(2.01f, 3.87f)
            path.n(2.68f, 2.68f)
            path.h(3.06f, 7.83f, 1.77f, 9.53f, 1.0f, 11.5f)
            path.h(2.73f, 15.89f, 7.0f, 19.0f, 12.0f, 19.0f)
            path.i(1.52f, 0.0f, 2.98f, -0.29f, 4.32f, -0.82f)
            path.n(3.42f, 3.42f)
            path.n(1.41f, -1.41f)
            path.m(3.42f, 2.45f)
            path.m(2.01f, 3.87f)
            path.f()
            path.o(9.51f, 11.37f)
            path.n(2.61f, 2.61f)
            path.i(-0.04f, 0.01f, -0.08f, 0.02f, -0.12f, 0.02f)
            path.i(-1.38f, 0.0f, -2.5f, -1.12f, -2.5f, -2.5f)
            path.i(0.0f, -0.05f, 0.01f, -0.08f, 0.01f, -0.13f)
            path.f()
            path.o(6.11f, 7.97f)
            path.n(1.75f, 1.75f)
            path.i(-0.23f, 0.55f, -0.36f, 1.15f, -0.36f, 1.78f)
            path.i(0.0f, 2.48f, 2.02f, 4.5f, 4.5f, 4.5f)
            path.i(0.63f, 0.0f, 1.23f, -0.13f, 1.77f, -0.36f)
            path.n(0.98f, 0.98f)
            path.i(-0.88f, 0.24f, -1.8f, 0.38f, -2.75f, 0.38f)
            path.i(-3.79f, 0.0f, -7.17f, -2.13f, -8.82f, -5.5f)
            path.i(0.7f, -1.43f, 1.72f, -2.61f, 2.93f, -3.53f)
            path.f()
            v2.e_2.a(builder, path.a, 0, fill)
            val icon = builder.b()
            cachedVisibilityOff = icon
            return icon
        }

        // Night mode comes from the current Configuration: uiMode masked with UI_MODE_NIGHT_MASK
        // must equal UI_MODE_NIGHT_YES, so UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED both count
        // as light.
        @JvmStatic
        fun isDarkTheme(composer: w1.o_2): Boolean {
            val mode = (composer.l(AndroidCompositionLocals_androidKt.a) as Configuration).uiMode and Configuration.UI_MODE_NIGHT_MASK
            return mode == Configuration.UI_MODE_NIGHT_YES
        }

        // Least-squares polynomial fit (degree up to 2) using Gram-Schmidt QR decomposition
        @JvmStatic
        fun polyFit(x: FloatArray, y: FloatArray, sampleCount: Int, coefficients: FloatArray) {
            // A sampleCount of 0 cannot be fitted and ends in an exception. x and y must each hold
            // at least sampleCount values and coefficients at least degree + 1; entries past
            // degree are left untouched. coefficients[k] multiplies x to the power k.
            if (sampleCount == 0) {
                v8.a_2.E("At least one point must be provided")
                throw NullPointerException()
            }
            // The degree is 2 with three or more samples and sampleCount - 1 otherwise, so two
            // samples fit a line and one sample fits a constant.
            var degree = 2
            if (2 >= sampleCount) {
                degree = sampleCount - 1
            }
            val termCount = degree + 1
            // powers[k][i] holds x[i] to the k-th power, built by repeated multiplication from the
            // all-ones row.
            val powers = Array(termCount) { FloatArray(sampleCount) }
            for (sample in 0 until sampleCount) {
                powers[0][sample] = 1.0f
                for (term in 1 until termCount) {
                    val value = powers[term - 1][sample] * x[sample]
                    powers[term][sample] = value
                }
            }
            val orthonormal = Array(termCount) { FloatArray(sampleCount) }
            val upper = Array(termCount) { FloatArray(termCount) }
            // Each column is copied, then its projection onto every earlier orthonormal column is
            // removed. Each projection is taken from the already reduced vector, and the result is
            // scaled to unit length.
            for (column in 0 until termCount) {
                val current = orthonormal[column]
                val source = powers[column]
                System.arraycopy(source, 0, current, 0, sampleCount)
                for (previous in 0 until column) {
                    val basis = orthonormal[previous]
                    val projection = dot(current, basis)
                    for (sample in 0 until sampleCount) {
                        current[sample] -= basis[sample] * projection
                    }
                }
                var norm = Math.sqrt(dot(current, current).toDouble()).toFloat()
                // A dependent column, for example three equal x values with degree 2, has no
                // solution and is rejected instead of being scaled.
                if (norm < 1e-06f) {
                    throw IllegalArgumentException("Vectors are linearly dependent or zero so no solution")
                }
                val inverse = 1.0f / norm
                for (sample in 0 until sampleCount) {
                    current[sample] *= inverse
                }
                // upper[column][term] is the dot product of the orthonormal column with
                // powers[term] for term at or above column, and zero below it, making upper the
                // triangular factor R with powers = QR.
                val row = upper[column]
                for (term in 0 until termCount) {
                    row[term] = if (term < column) 0.0f else dot(current, powers[term])
                }
            }
            // Back substitution
            var column = degree
            // Coefficients are solved from the highest degree down: each one is the orthonormal
            // column dotted with y, minus the contributions of the higher coefficients already
            // found, divided by the diagonal entry. Example: one sample (2, 5) gives degree 0,
            // orthonormal column [1], diagonal 1 and coefficients[0] = 5.
            while (-1 < column) {
                var value = dot(orthonormal[column], y)
                val row = upper[column]
                val next = column + 1
                if (next <= degree) {
                    var term = degree
                    while (true) {
                        value -= row[term] * coefficients[term]
                        if (term == next) {
                            break
                        }
                        term--
                    }
                }
                coefficients[column] = value / row[column]
                column--
            }
        }
    }
}
