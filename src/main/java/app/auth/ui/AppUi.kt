package app.auth.ui

import w1.*
import t1.*
import i2.k
import app.ui2.p0_2
import app.ui2.s1_2
import android.content.Context
import android.os.Build
import android.util.Log
import android.view.View
import androidx.compose.foundation.layout.FillElement
import androidx.lifecycle.t_2
import androidx.lifecycle.x0_2
import b0.j_2
import b0.r1
import app.util.coroutine.b0_2
import c1.g1_2
import c1.i_2
import c1.w_2
import c1.y_2
import ca.e0_2
import ca.u_2
import d1.m_2
import d1.p_2
import e2.g_2
import viewer.ui.l1_2
import viewer.ui.o2_2
import f1.o_2
import f1.r_2
import f1.s_2
import h3.h_2
import i2.n_2
import i2.q_2
import app.viewer.bindings.n1_2
import ir.torravan.patika.R
import j1.t0_2
import java.io.EOFException
import java.io.IOException
import java.net.URI
import kotlin.jvm.internal.x
import n1.k_2
import o8.b_2
import o8.c_2
import p2.c0_2
import p2.u0_2
import p2.v_2
import r8.d_2
import s.i0_2
import s.z_2
import app.core.b3_2
import app.core.h3_2
import app.core.k1_2
import app.core.l5_2
import app.core.q0_2
import app.core.t5_2
import app.core.u5_2
import v2.e_2
import v2.f_2
import w1.a0_2
import w1.c2_2
import w1.d1_2
import w1.d2_2
import w1.h1_2
import w1.l_2
import w1.n0_2
import w3.h0_2
import z0.o0_2

// Lazily built vector icons, cached after the first request.
@JvmField
var clearIconCache: f_2? = null

/**
 * Filled by fullscreenExitIcon() on its first call and returned unchanged by every later call.
 */
@JvmField
var fullscreenExitIconCache: f_2? = null

/**
 * Filled by playArrowIcon() on its first call and returned unchanged by every later call.
 */
@JvmField
var playArrowIconCache: f_2? = null

/**
 * Filled by volumeOffIcon() on its first call and returned unchanged by every later call.
 */
@JvmField
var volumeOffIconCache: f_2? = null

@JvmField
var extraIconCache: f_2? = null

/**
 * Filled by dnsIcon() on its first call and returned unchanged by every later call.
 */
@JvmField
var dnsIconCache: f_2? = null

@JvmField
var spareIconCache: f_2? = null

/**
 * Filled by storageIcon() on its first call and returned unchanged by every later call.
 */
@JvmField
var storageIconCache: f_2? = null

// Log tags are capped at 23 characters before API 26.
fun runtimeTag(tag: String): String {
    if (Build.VERSION.SDK_INT < 26) {
        val prefixed = "TRuntime." + tag
        // "TRuntime." is nine characters, so on older releases any tag longer than 14 characters
        // is cut. For example, a 16-character tag gives 25 characters and only the first 23 are
        // kept. From API 26 on, the prefixed tag is returned at full length.
        return if (prefixed.length > 23) prefixed.substring(0, 23) else prefixed
    }
    return "TRuntime." + tag
}

/**
 * After the first call this returns the same instance every time. The first call replays the path
 * commands below into a builder named "Filled.VolumeOff", stores the result in volumeOffIconCache
 * and then returns it. clearIcon, dnsIcon, fullscreenExitIcon, playArrowIcon and storageIcon
 * follow the same build-once pattern, each with its own cache field.
 */
fun volumeOffIcon(): f_2 {
    val cached = volumeOffIconCache
    if (cached != null) {
        return cached
    }
    val builder = e_2("Filled.VolumeOff", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
    val fill = u0_2(v_2.b)
    val path = k_2.h(16.5f, 12.0f)
    path.i(0.0f, -1.77f, -1.02f, -3.29f, -2.5f, -4.03f)
    path.v(2.21f)
    path.n(2.45f, 2.45f)
    path.i(0.03f, -0.2f, 0.05f, -0.41f, 0.05f, -0.63f)
    path.f()
    path.o(19.0f, 12.0f)
    path.i(0.0f, 0.94f, -0.2f, 1.82f, -0.54f, 2.64f)
    path.n(1.51f, 1.51f)
    path.h(20.63f, 14.91f, 21.0f, 13.5f, 21.0f, 12.0f)
    path.i(0.0f, -4.28f, -2.99f, -7.86f, -7.0f, -8.77f)
    path.v(2.06f)
    path.i(2.89f, 0.86f, 5.0f, 3.54f, 5.0f, 6.71f)
    k_2.w(path, 4.27f, 3.0f, 3.0f, 4.27f)
    path.m(7.73f, 9.0f)
    path.m(3.0f, 9.0f)
    path.v(6.0f)
    path.l(4.0f)
    path.n(5.0f, 5.0f)
    path.v(-6.73f)
    path.n(4.25f, 4.25f)
    path.i(-0.67f, 0.52f, -1.42f, 0.93f, -2.25f, 1.18f)
    path.v(2.06f)
    path.i(1.38f, -0.31f, 2.63f, -0.95f, 3.69f, -1.81f)
    path.m(19.73f, 21.0f)
    path.m(21.0f, 19.73f)
    path.n(-9.0f, -9.0f)
    path.m(4.27f, 3.0f)
    path.f()
    path.o(12.0f, 4.0f)
    path.m(9.91f, 6.09f)
    path.m(12.0f, 8.18f)
    path.m(12.0f, 4.0f)
    path.f()
    // Only after every path command is recorded is path.a handed to the builder together with the
    // fill from u0_2(v_2.b). builder.b() then yields the icon that gets cached.
    e_2.a(builder, path.a, 0, fill)
    val icon = builder.b()
    volumeOffIconCache = icon
    return icon
}

// True when every corner radius has the same x and y as the first corner.
fun hasUniformCorners(rect: o2.e_2): Boolean {
    val firstCorner = rect.e
    val fourthCorner = rect.h
    val thirdCorner = rect.g
    val secondCorner = rect.f
    // All eight comparisons are made against o2_a_2.b of the first corner. A corner passes only
    // when both its b and its c values equal that one. For example, a single c value of 4 when
    // every other component is 8 makes the result false.
    val radius = o2.a_2.b(firstCorner)
    val first = rect.e
    return radius == o2.a_2.c(first) && o2.a_2.b(first) == o2.a_2.b(secondCorner) &&
        o2.a_2.b(first) == o2.a_2.c(secondCorner) && o2.a_2.b(first) == o2.a_2.b(thirdCorner) &&
        o2.a_2.b(first) == o2.a_2.c(thirdCorner) && o2.a_2.b(first) == o2.a_2.b(fourthCorner) &&
        o2.a_2.b(first) == o2.a_2.c(fourthCorner)
}

/**
 * Appends an r_2 element, built from state, info, layoutDirection and orientation, to modifier,
 * but only when enabled is true. When enabled is false, modifier comes back unchanged. The r_2
 * instance read back via composer.L() is reused unless one of its four inputs is flagged.
 */
fun layoutBoundsModifier(
    modifier: q_2,
    state: s_2,
    info: o_2,
    layoutDirection: c4.k_2,
    orientation: o0_2,
    enabled: Boolean,
    composer: w1.o_2,
    changed: Int
): q_2 {
    if (!enabled) {
        composer.W(-1890658823)
        composer.q(false)
        return modifier
    }
    composer.W(-1890632411)
    // Each input gets one term. A slot whose second bit is set and first bit clear, e.g. (changed
    // and 0x70) == 0x20, counts as changed outright. Other patterns fall back to the composer
    // comparison when their xor exceeds the threshold. Worked: a slot of 0 gives 0 xor 0x30 = 48 >
    // 32, so composer.g(state) decides; a slot of 0x10 gives 32, which is not above 32. The third
    // term always compares the constant false. The last term is the same test written in negated
    // form.
    val invalid = (if ((((changed and 0x70) xor 0x30) > 32 && composer.g(state)) || (changed and 0x30) == 32) 1 else 0) or
        (if ((((changed and 0x380) xor 0x180) > 256 && composer.g(info)) || (changed and 0x180) == 256) 1 else 0) or
        (if ((((changed and 0x1c00) xor 0xc00) > 2048 && composer.h(false)) || (changed and 0xc00) == 2048) 1 else 0) or
        (if ((((0xe000 and changed) xor 0x6000) > 16384 && composer.g(layoutDirection)) || (changed and 0x6000) == 16384) 1 else 0) or
        (if ((((0x70000 and changed) xor 0x30000) <= 131072 || !composer.g(orientation)) && (changed and 0x30000) != 131072) 0 else 1)
    var cached = composer.L()
    // The r_2 is rebuilt and handed to composer.g0 when any term was 1 or when the value read back
    // is the l_2.a sentinel. Otherwise the earlier instance is cast back and reused, so equal
    // inputs keep the same element.
    if (invalid != 0 || cached === l_2.a) {
        cached = r_2(state, info, layoutDirection, orientation)
        composer.g0(cached)
    }
    val result = modifier.k(cached as r_2)
    composer.q(false)
    return result
}

/**
 * item.o holds two 32-bit halves. Vertical orientation reads the low half and any other
 * orientation reads the high half. Worked: o = 0x0000006400000032 gives 50 for Vertical and 100
 * otherwise. This matches the layout of packInts(high, low), since packInts(100, 50) produces that
 * same value.
 */
fun mainAxisSize(item: e1.s_2, orientation: o0_2): Int {
    return (if (orientation == o0_2.Vertical) item.o and 0xffffffffL else item.o shr 32).toInt()
}

// An empty document yields the JSON null element; an EOF after content started is a syntax error.
fun parseJsonElement(reader: r8.a_2): b_2 {
    // The flag flips only after reader.Q() returns. That is what lets the EOF handler tell an EOF
    // thrown by Q from one thrown by read_2.
    var isEmpty = true
    try {
        reader.Q()
        isEmpty = false
        return q8.f_2.a.read_2(reader)
    } catch (e: EOFException) {
        if (!isEmpty) {
            throw c_2(e)
        }
        return o8.d_2.L
    } catch (e: d_2) {
        // d_2, IOException and NumberFormatException are all rethrown as c_2(e), so callers see
        // one exception type for these failures. Any other RuntimeException escapes unwrapped.
        throw c_2(e)
    } catch (e: IOException) {
        throw c_2(e)
    } catch (e: NumberFormatException) {
        throw c_2(e)
    }
}

/**
 * The checks run in order. A b0.k_2 item throws NullPointerException and adds nothing. An i0_2
 * contributes its field a rather than itself. Every other item is added wrapped in a new z_2, so
 * the list grows by exactly one element unless the item is a b0.k_2.
 */
fun addUnwrapped(item: j_2, list: ArrayList<Any?>) {
    if (item is b0.k_2) {
        throw NullPointerException()
    }
    if (item is i0_2) {
        list.add(item.a)
        return
    }
    list.add(z_2(item))
}

/**
 * Splits packed into its high and low 32-bit halves and passes them to a7.e_2.i in that order;
 * e.g. 0x0000000300000007 gives (3, 7). Because toInt keeps the raw bits, a low half of 0xFFFFFFFF
 * arrives as -1.
 */
fun repack(packed: Long): Long {
    return a7.e_2.i((packed shr 32).toInt(), (packed and 0xffffffffL).toInt())
}

/**
 * The low int is masked to 32 bits before the OR so its sign cannot spill into the high half.
 * packInts(1, -1) gives 0x00000001FFFFFFFF, whereas an unmasked -1 would set all 64 bits. repack
 * and mainAxisSize read the halves back in the same high/low order.
 */
fun packInts(high: Int, low: Int): Long {
    return (low.toLong() and 0xffffffffL) or (high.toLong() shl 32)
}

/**
 * Builds a vertical lazy layout. The latest content lambda feeds an item provider derived through
 * two states, and d1.d_2 builds a semantics state. p_2 builds the measure policy from state,
 * padding, arrangement, alignment, graphics context and coroutine scope. Everything is handed to
 * d0.h_2.U under a modifier chain from lazy.layout.c_2.a, layoutBoundsModifier and uc.d_2.H.
 * Orientation is fixed to Vertical, and the slots at 0x1c00 and 0xe000 compare the constants false
 * and true rather than arguments. Each derived object is rebuilt only when the slots of its own
 * inputs are flagged.
 */
fun VerticalLazyList(
    changed: Int,
    changed1: Int,
    verticalArrangement: c1.g_2,
    contentPadding: g1_2,
    state: d1.z_2,
    horizontalAlignment: i2.c_2,
    modifier: q_2,
    content: oa.c_2,
    composer: w1.o_2,
    flingBehavior: z0.k_2,
    userScrollEnabled: Boolean
) {
    composer.Y(620764179)
    var dirty = if ((changed and 6) == 0) {
        (if (composer.g(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.g(state)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.g(contentPadding)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.h(false)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.h(true)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composer.g(flingBehavior)) 131072 else 65536)
    }
    // userScrollEnabled is compared only when its slot arrives empty. The slot at 0x1c00000 is
    // always forced to 0xc00000 without any comparison.
    var dirty2 = (if ((changed and 0x180000) == 0) dirty or (if (composer.h(userScrollEnabled)) 1048576 else 524288) else dirty) or 0xc00000
    if ((changed and 0x6000000) == 0) {
        dirty2 = dirty2 or (if (composer.g(horizontalAlignment)) 67108864 else 33554432)
    }
    if ((changed and 0x30000000) == 0) {
        dirty2 = dirty2 or (if (composer.g(verticalArrangement)) 536870912 else 268435456)
    }
    // changed1's first two slots are forced to 0x36 (0x6 and 0x30). Only content, at 0x380, is
    // ever compared in this word.
    val base1 = changed1 or 0x36
    val dirty1 = if ((changed1 and 0x180) == 0) base1 or (if (composer.i(content)) 256 else 128) else base1
    // Skipping needs both words in the resting pattern. In dirty2, 0x12492493 covers bit 0 and the
    // low bit of ten slots, and it must equal 306783378 = 0x12492492. In dirty1, the 0x93 mask
    // must give 146, meaning bit 0 is clear and the low bits of its first three slots are set.
    if ((dirty2 and 0x12492493) == 306783378 && (dirty1 and 0x93) == 146 && composer.C()) {
        composer.Q()
    } else {
        val stateBits = (dirty2 shr 3) and 0xe
        // providerBits brings the state slot to 0xe and moves content's slot from dirty1 (0x380
        // shifted right 3) to 0x70. Only the state slot is then tested, so a new content lambda
        // reaches the provider through latestContent rather than through this check.
        val providerBits = stateBits or ((dirty1 shr 3) and 0x70)
        val latestContent: w1.s0_2<Any?> = w1.d_2.S(content, composer)
        val providerInvalid = if ((((providerBits and 0xe) xor 6) > 4 && composer.g(state)) || (providerBits and 6) == 4) 1 else 0
        var cachedProvider = composer.L()
        val empty: n0_2 = l_2.a
        if (providerInvalid != 0 || cachedProvider === empty) {
            val intervals = d1.c_2()
            intervals.a = w1.d_2.N(Int.MAX_VALUE)
            intervals.b = w1.d_2.N(Int.MAX_VALUE)
            val stateClass = c2_2::class.java
            val policy = n0_2.O
            val contentState: a0_2 = w1.d_2.G(m_2(latestContent, 0), policy)
            // contentState wraps latestContent through m_2, and providerState derives from
            // contentState, state and intervals; both are created under policy n0_2.O. The cached
            // item provider is a d1.l_2 built over providerState with the property name "value"
            // and its getter signature.
            val providerState: a0_2 = w1.d_2.G(d1.n_2(contentState, state, intervals, 0), policy)
            cachedProvider = d1.l_2(0, 0, stateClass, providerState, "value", "getValue()Ljava/lang/Object;")
            composer.g0(cachedProvider)
        }
        val itemProvider = cachedProvider as va.e_2
        val semanticsBits = stateBits or ((dirty2 shr 9) and 0x70)
        // The semantics state is rebuilt when the state slot is flagged. It is also rebuilt when
        // composer.h(true) reports a change for dirty2's 0xe000 slot, shifted right 9 to 0x70; the
        // value compared there is the constant true.
        val stateInvalid = if ((((semanticsBits and 0xe) xor 6) > 4 && composer.g(state)) || (semanticsBits and 6) == 4) 1 else 0
        val semanticsInvalid = (if ((((semanticsBits and 0x70) xor 0x30) > 32 && composer.h(true)) || (semanticsBits and 0x30) == 32) 1 else 0) or stateInvalid
        var cachedSemantics = composer.L()
        if (semanticsInvalid != 0 || cachedSemantics === empty) {
            cachedSemantics = d1.d_2(state)
            composer.g0(cachedSemantics)
        }
        val semanticState = cachedSemantics as f1.n0_2
        val cachedScope = composer.L()
        // The value read back is used as is unless it is the sentinel, in which case a0.k_2.n
        // builds one from w1.d_2.B(composer). Either way, its field L is the coroutine scope
        // passed to p_2.
        val coroutineScope: fb.e_2 = ((if (cachedScope === empty) a0.k_2.n(w1.d_2.B(composer), composer) else cachedScope) as w1.v_2).L
        val graphicsContext = composer.l(n1_2.e) as c0_2
        // This is the negation of the Boolean read from n1_2.t and is passed to p_2 unchanged.
        val inverseLocalFlag = !(composer.l(n1_2.t) as Boolean)
        val alignBits = dirty2 and 0x1c00
        val shifted = dirty2 shr 6
        val contentShifted = dirty1 shl 21
        // policyBits rebuilds a slot layout for the policy check. dirty2's 0xfff0 keeps state,
        // contentPadding and the two constant-Boolean slots in place. dirty2 shr 6 moves the
        // forced 0x1c00000 slot to 0x70000 and horizontalAlignment's 0xe000000 slot to 0x380000.
        // dirty1 shl 21 moves its 0xe and 0x70 slots to 0x1c00000 and 0xe000000, and
        // verticalArrangement stays at 0x70000000. Worked: a horizontalAlignment slot of 0x4000000
        // becomes 0x100000, matching the 1048576 test below.
        val policyBits = (dirty2 and 0xfff0) or (shifted and 0x70000) or (shifted and 0x380000) or
            (contentShifted and 0x1c00000) or (contentShifted and 0xe000000) or (dirty2 and 0x70000000)
        val stateChanged = (((policyBits and 0x70) xor 0x30) > 32 && composer.g(state)) || (policyBits and 0x30) == 32
        val firstChanges = ((((policyBits and 0x380) xor 0x180) > 256 && composer.g(contentPadding)) || (policyBits and 0x180) == 256) or
            stateChanged or
            ((((policyBits and 0x1c00) xor 0xc00) > 2048 && composer.h(false)) || (policyBits and 0xc00) == 2048) or
            ((((0xe000 and policyBits) xor 0x6000) > 16384 && composer.h(true)) || (policyBits and 0x6000) == 16384) or
            ((((policyBits and 0x380000) xor 0x180000) > 1048576 && composer.g(horizontalAlignment)) || (policyBits and 0x180000) == 1048576)
        // The two terms at the dirty1-derived positions compare null. graphicsContext and
        // inverseLocalFlag are compared on every executed pass, with no slot bits behind them. Any
        // true term, or reading the sentinel, rebuilds the p_2 measure policy.
        val allChanges = ((((policyBits and 0x1c00000) xor 0xc00000) > 8388608) && composer.g(null)) or
            firstChanges or
            ((((policyBits and 0xe000000) xor 0x6000000) > 67108864) && composer.g(null)) or
            ((((policyBits and 0x70000000) xor 0x30000000) > 536870912 && composer.g(verticalArrangement)) || (policyBits and 0x30000000) == 536870912) or
            composer.g(graphicsContext) or composer.h(inverseLocalFlag)
        val cachedPolicy = composer.L()
        val policyObject: Any?
        if (!allChanges && cachedPolicy !== empty) {
            policyObject = cachedPolicy
        } else {
            policyObject = p_2(state, contentPadding, itemProvider, verticalArrangement, inverseLocalFlag, coroutineScope, graphicsContext, horizontalAlignment)
            composer.g0(policyObject)
        }
        val measurePolicy = policyObject as oa.e_2
        val listModifier = modifier.k(state.l).k(state.m)
        val vertical = o0_2.Vertical
        // semanticState, itemProvider, Vertical and userScrollEnabled are applied by
        // lazy.layout.c_2.a on top of modifier chained with state.l and state.m.
        val scrollModifier = androidx.compose.foundation.lazy.layout.c_2.a(listModifier, itemProvider, semanticState, vertical, userScrollEnabled)
        val boundsBits = stateBits or ((dirty2 shr 18) and 0x70)
        val boundsInvalid = (if ((((boundsBits and 0xe) xor 6) > 4 && composer.g(state)) || (boundsBits and 6) == 4) 1 else 0) or
            (if (((boundsBits and 0x70) xor 0x30) <= 32 || !composer.e(0)) 0 else 1)
        var cachedBounds = composer.L()
        if (boundsInvalid != 0 || cachedBounds === empty) {
            cachedBounds = d1.e_2(state)
            composer.g0(cachedBounds)
        }
        // layoutBoundsModifier adds its r_2 element only when userScrollEnabled is true. Its
        // changed word is built from dirty2's 0x380000 slot, the 0x1c00 slot and a fixed 0x200.
        // The result is chained with state.n.i and then wrapped by uc.d_2.H with state, Vertical,
        // userScrollEnabled, flingBehavior and state.g. Finally d0.h_2.U receives the provider,
        // that modifier, state.p and the measure policy.
        d0.h_2.U(
            itemProvider,
            uc.d_2.H(
                layoutBoundsModifier(
                    scrollModifier, cachedBounds as d1.e_2, state.o, composer.l(n1_2.l) as c4.k_2, vertical,
                    userScrollEnabled, composer, (dirty2 and 0x380000) or (0x200 or alignBits)
                ).k(state.n.i),
                state, vertical, userScrollEnabled, flingBehavior, state.g, composer
            ),
            state.p, measurePolicy, composer, 0
        )
    }
    val scope: h1_2? = composer.u()
    if (scope != null) {
        scope.d = d1.b_2(modifier, state, contentPadding, flingBehavior, userScrollEnabled, horizontalAlignment, verticalArrangement, content, changed, changed1)
    }
}

/**
 * Runs effect against a lifecycle owner and an l5.f_2 holder built from it. Unless bit 0 of
 * changed is set and composer.A() returns false, owner is replaced by the value read from
 * l5.h_2.a. The lifecycleOwner argument therefore survives only in that first case, and its slot
 * is forced to 0x10 instead of being compared.
 */
fun LifecycleEffect(lifecycleOwner: t_2?, effect: oa.c_2, composer: w1.o_2, changed: Int) {
    composer.Y(1220373486)
    var owner = lifecycleOwner
    var dirty = changed or 0x10
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.i(effect)) 256 else 128)
    }
    if ((dirty and 0x93) == 146 && composer.C()) {
        composer.Q()
    } else {
        composer.S()
        if ((changed and 1) != 0 && !composer.A()) {
            composer.Q()
        } else {
            owner = composer.l(l5.h_2.a) as t_2
        }
        // The owner slot is cleared and only the 0x380 bits are forwarded. effect sits at 0x380 in
        // both this function and LifecycleEffectWithState, so it passes without shifting, while
        // the callee compares its own owner and holder slots.
        val dirtyWithoutOwner = dirty and 0x70.inv()
        composer.r()
        // The holder is rebuilt from owner!!.f() when composer.g reports b0_2.a or owner as
        // changed, or when the sentinel is read. owner!! throws NullPointerException if the local
        // yielded null.
        val invalid = composer.g(b0_2.a) or composer.g(owner)
        var cached = composer.L()
        if (invalid || cached === l_2.a) {
            cached = l5.f_2(owner!!.f())
            composer.g0(cached)
        }
        LifecycleEffectWithState(owner!!, cached as l5.f_2, effect, composer, dirtyWithoutOwner and 0x380)
    }
    val scope: h1_2? = composer.u()
    if (scope != null) {
        // d1.j_2 gets the owner as it stands after the possible replacement, the original changed,
        // and 7.
        scope.d = d1.j_2(owner, changed, 7, effect)
    }
}

/**
 * Builds one c1.d1_2 from lifecycleOwner, stateHolder and effect, then passes it with the owner
 * and holder to w1.d_2.c. The three empty slots are filled using composer.i comparisons.
 */
fun LifecycleEffectWithState(lifecycleOwner: t_2, stateHolder: l5.f_2, effect: oa.c_2, composer: w1.o_2, changed: Int) {
    composer.Y(912823238)
    var dirty = if ((changed and 6) == 0) {
        (if (composer.i(lifecycleOwner)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.i(stateHolder)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.i(effect)) 256 else 128)
    }
    if ((dirty and 0x93) == 146 && composer.C()) {
        composer.Q()
    } else {
        // The callback is rebuilt when effect's slot reads 256, or when composer.i reports
        // stateHolder or lifecycleOwner as changed. Those two comparisons run on every executed
        // pass, even when the caller already filled their slots.
        val invalid = ((dirty and 0x380) == 256) or composer.i(stateHolder) or composer.i(lifecycleOwner)
        var cached = composer.L()
        if (invalid || cached === l_2.a) {
            cached = c1.d1_2(lifecycleOwner, stateHolder, effect, 12)
            composer.g0(cached)
        }
        w1.d_2.c(lifecycleOwner, stateHolder, cached as oa.c_2, composer)
    }
    val scope: h1_2? = composer.u()
    if (scope != null) {
        scope.d = e2.a_2(lifecycleOwner, stateHolder, effect, changed, 7)
    }
}

// Shows the connection type badge only for local http://127.0.0.1 live/play stream addresses.
fun StreamConnectionBadge(source: tb.b_2?, modifier: q_2, compact: Boolean, composer: w1.o_2, changed: Int, defaults: Int) {
    composer.Y(837628941)
    var small = compact
    var dirty = if ((changed and 6) == 0) {
        (if (composer.i(source)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.g(modifier)) 32 else 16)
    }
    val compactDefault = defaults and 4
    if (compactDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.h(compact)) 256 else 128)
    }
    if ((dirty and 0x93) == 146 && composer.C()) {
        composer.Q()
    } else {
        if (compactDefault != 0) {
            small = false
        }
        // typesByPath is read as a Map keyed by stream path strings. Only the value present at
        // this composition is consulted.
        val typesByPath: c2_2<Any?> = w1.d_2.y(tb.j_2.b, composer)
        var streamPath: String? = null
        val uriText: String? = source?.b()?.toString()
        if (uriText != null) {
            // Any Throwable from the URI constructor is passed to ba.a_2.b. A result that is a
            // ba.m_2 is treated as no URI, so a malformed address makes the function draw nothing
            // rather than fail.
            val parsed: Any = try {
                URI(uriText)
            } catch (e: Throwable) {
                ba.a_2.b(e)
            }
            val uri = (if (parsed is ba.m_2) null else parsed) as URI?
            if (uri != null && uri.scheme == "http" && uri.host == "127.0.0.1") {
                val rawPath = uri.rawPath
                val segments = xa.l_2.y0(xa.l_2.F0(rawPath ?: "", '/'), charArrayOf('/'), 6)
                // A key is produced only when xa.l_2.y0 yields at least five parts and the second
                // part is "live" or "play". streamPath is then joined with "/" from
                // ca.l_2.Q0(segments, 1).
                if (segments.size >= 5 && e0_2.P("live", "play").contains(segments[1])) {
                    streamPath = ca.l_2.a1(ca.l_2.Q0(segments, 1), "/", null, null, null, 62)
                }
            }
        }
        // Each exit stores its own tb.i_2: last argument 0 when no key was found, 1 when the key
        // is missing from the map, 2 after drawing. scope.d is therefore set on every path, even
        // though the returns skip the final block.
        if (streamPath == null) {
            val scope: h1_2? = composer.u()
            if (scope != null) {
                scope.d = tb.i_2(source, modifier, small, changed, defaults, 0)
            }
            return
        }
        val type = (typesByPath.value as Map<*, *>)[streamPath] as tb.h_2?
        if (type == null) {
            val scope: h1_2? = composer.u()
            if (scope != null) {
                scope.d = tb.i_2(source, modifier, small, changed, defaults, 1)
            }
            return
        }
        // dirty and 0x3f0 forwards the modifier and compact slots unchanged and drops the source
        // slot, because ConnectionTypeBadge's first argument is the looked-up type, not the
        // source.
        ConnectionTypeBadge(type, modifier, small, composer, dirty and 0x3f0)
    }
    val scope: h1_2? = composer.u()
    if (scope != null) {
        scope.d = tb.i_2(source, modifier, small, changed, defaults, 2)
    }
}

fun ConnectionTypeBadge(type: tb.h_2, modifier: q_2, compact: Boolean, composer: w1.o_2, changed: Int) {
    composer.Y(2019952543)
    var dirty = if ((changed and 6) == 0) {
        (if (composer.g(type)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.g(modifier)) 32 else 16)
    }
    // The compact slot is folded in only for this skip test and is not kept in dirty.
    if (((if ((changed and 0x180) == 0) dirty or (if (composer.h(compact)) 256 else 128) else dirty) and 0x93) == 146 && composer.C()) {
        composer.Q()
    } else {
        // The tint follows the type's ordinal: 0 has one color, 1 and 2 share a second, 3 has a
        // third, and any other ordinal throws ab.u_2(0).
        val notCloud = type != tb.h_2.Cloud
        val typeOrdinal = type.ordinal
        val tint: Long
        if (typeOrdinal != 0) {
            if (typeOrdinal != 1 && typeOrdinal != 2) {
                if (typeOrdinal != 3) {
                    throw ab.u_2(0)
                }
                tint = p2.n0_2.d(4286366975L)
            } else {
                tint = p2.n0_2.d(4294688548L)
            }
        } else {
            tint = p2.n0_2.d(4283096704L)
        }
        // The two trailing arguments of a_2.k are 6f and 2f in compact mode and 9f and 4f
        // otherwise. a9.a_2.r receives 1f, v_2.b(0.55f, tint) and i1.e_2.a().
        val badgeModifier: q_2 = androidx.compose.foundation.layout.a_2.k(
            a9.a_2.r(
                androidx.compose.foundation.a_2.b(uc.d_2.m(modifier, i1.e_2.a()), p2.n0_2.d(3003847456L), p2.n0_2.a),
                1f, v_2.b(0.55f, tint), i1.e_2.a()
            ),
            if (compact) 6f else 9f,
            if (compact) 2f else 4f
        )
        val centerVertically: i2.h_2 = i2.b_2.V
        val rowPolicy: c1.n1_2 = c1.l1_2.b(i_2.a, centerVertically, composer, 48)
        val hash = composer.P
        val locals: d1_2 = composer.n()
        val materialized: q_2 = i2.a_2.c(badgeModifier, composer)
        val factory: h3.i_2 = h3.j_2.b
        composer.a0()
        if (composer.O) {
            composer.m(factory)
        } else {
            composer.j0()
        }
        w1.d_2.W(rowPolicy, h3.j_2.f, composer)
        w1.d_2.W(locals, h3.j_2.e, composer)
        val setHash: h_2 = h3.j_2.g
        if (composer.O || composer.L() != hash) {
            k_2.p(hash, composer, hash, setHash)
        }
        w1.d_2.W(materialized, h3.j_2.d, composer)
        // Cloud gets a "Filled.Cloud" icon cached in a9.a_2.P, and every other type gets a
        // "Filled.Lan" icon cached in uc.l_2.N. Both are built on first use with the same pattern
        // as the file-level icon functions.
        var icon: f_2?
        if (notCloud) {
            icon = uc.l_2.N
            if (icon == null) {
                val builder = e_2("Filled.Lan", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val fill = u0_2(v_2.b)
                val path = r1(2)
                path.o(13.0f, 22.0f)
                path.n(8.0f, 0.0f)
                path.n(0.0f, -7.0f)
                path.n(-3.0f, 0.0f)
                path.n(0.0f, -4.0f)
                path.n(-5.0f, 0.0f)
                path.n(0.0f, -2.0f)
                path.n(3.0f, 0.0f)
                path.n(0.0f, -7.0f)
                path.n(-8.0f, 0.0f)
                path.n(0.0f, 7.0f)
                path.n(3.0f, 0.0f)
                path.n(0.0f, 2.0f)
                path.n(-5.0f, 0.0f)
                path.n(0.0f, 4.0f)
                path.n(-3.0f, 0.0f)
                path.n(0.0f, 7.0f)
                path.n(8.0f, 0.0f)
                path.n(0.0f, -7.0f)
                path.n(-3.0f, 0.0f)
                path.n(0.0f, -2.0f)
                path.n(8.0f, 0.0f)
                path.n(0.0f, 2.0f)
                path.n(-3.0f, 0.0f)
                path.f()
                e_2.a(builder, path.a, 0, fill)
                icon = builder.b()
                uc.l_2.N = icon
            }
        } else {
            icon = a9.a_2.P
            if (icon == null) {
                val builder = e_2("Filled.Cloud", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val fill = u0_2(v_2.b)
                val path = k_2.h(19.35f, 10.04f)
                path.h(18.67f, 6.59f, 15.64f, 4.0f, 12.0f, 4.0f)
                path.h(9.11f, 4.0f, 6.6f, 5.64f, 5.35f, 8.04f)
                path.h(2.34f, 8.36f, 0.0f, 10.91f, 0.0f, 14.0f)
                path.i(0.0f, 3.31f, 2.69f, 6.0f, 6.0f, 6.0f)
                path.l(13.0f)
                path.i(2.76f, 0.0f, 5.0f, -2.24f, 5.0f, -5.0f)
                path.i(0.0f, -2.64f, -2.05f, -4.78f, -4.65f, -4.96f)
                path.f()
                e_2.a(builder, path.a, 0, fill)
                icon = builder.b()
                a9.a_2.P = icon
            }
        }
        // Compact mode shrinks the icon from 15f to 12f and the gap after it from 5f to 3f.
        val iconSize = if (compact) 12f else 15f
        val base: n_2 = n_2.a
        k1_2.b(icon, null, androidx.compose.foundation.layout.d_2.m(base, iconSize), tint, composer, 48, 0)
        c1.b_2.b(androidx.compose.foundation.layout.d_2.q(base, if (compact) 3f else 5f), composer)
        // The label uses the same ordinal split as the tint, except that ordinals 1 and 2 get
        // different text ("P2P" is 2). Any other ordinal throws.
        val labelOrdinal = type.ordinal
        val label: String
        if (labelOrdinal != 0) {
            if (labelOrdinal != 1) {
                if (labelOrdinal != 2) {
                    if (labelOrdinal != 3) {
                        throw ab.u_2(0)
                    }
                    label = "\u0627\u0628\u0631\u06cc"
                } else {
                    label = "P2P"
                }
            } else {
                label = "\u0645\u0633\u062a\u0642\u06cc\u0645"
            }
        } else {
            label = "\u0645\u062d\u0644\u06cc"
        }
        // compact selects style o over n from u5_2.a. Both branches pair a composer.W with
        // composer.q(false).
        val style: q3.i0_2
        if (compact) {
            composer.W(-1938437993)
            style = (composer.l(u5_2.a) as t5_2).o
        } else {
            composer.W(-1938436680)
            style = (composer.l(u5_2.a) as t5_2).n
        }
        composer.q(false)
        a9.a_2.f(label, null, style, v_2.c, 1, null, composer, 27648, 34)
        composer.q(true)
    }
    val scope: h1_2? = composer.u()
    if (scope != null) {
        scope.d = bc.e_2(type, modifier, compact, changed, 3)
    }
}

/**
 * Stops at the first character whose code is 128 or above or that Character.isLetter accepts. For
 * example, "0912-34" returns false, "a1" returns true at index 0, and an empty string returns
 * false.
 */
fun hasNonAsciiOrLetter(text: String): Boolean {
    for (index in 0 until text.length) {
        val ch = text[index]
        if (ch.code >= 128 || Character.isLetter(ch)) {
            return true
        }
    }
    return false
}

/**
 * Builds an s7.b_2 for m8.a_2 with e set to 1 and f set to an a0.d_2 holding the m8.a_2(name,
 * version) created here.
 */
fun versionComponent(name: String, version: String): s7.b_2 {
    val libraryVersion = m8.a_2(name, version)
    val builder: s7.a_2 = s7.b_2.a(m8.a_2::class.java)
    builder.e = 1
    builder.f = a0.d_2(libraryVersion, 19)
    return builder.b()
}

fun createForContext(context: Context): v3.j_2 {
    val helper = i5.m_2(context, 1)
    // On API 31 and above the version comes from v3.t_2.a.a(context); older releases use 0. The
    // helper i5.m_2(context, 1) and the config built from that version go together into v3.j_2.
    val version = if (Build.VERSION.SDK_INT >= 31) v3.t_2.a.a(context) else 0
    val config = v3.a_2(version)
    return v3.j_2(helper, config)
}

fun logDebug(tag: String, format: String, arg: Any?) {
    val fullTag = runtimeTag(tag)
    // Level 3 is Log.DEBUG. String.format runs only when the tag is loggable at that level, so a
    // disabled tag costs no formatting.
    if (Log.isLoggable(fullTag, 3)) {
        Log.d(fullTag, String.format(format, arg))
    }
}

fun logError(tag: String, message: String, error: Exception) {
    val fullTag = runtimeTag(tag)
    // Level 6 is Log.ERROR. The message and exception reach Log.e only when the tag is loggable at
    // that level.
    if (Log.isLoggable(fullTag, 6)) {
        Log.e(fullTag, message, error)
    }
}

/**
 * This never returns normally. After owner.b(), it passes className and the base class from
 * receiver.a_3 to nb.s0_2.i, and if that call returns, a NullPointerException is thrown.
 */
fun missingSerializerByName(receiver: jb.c_2, owner: mb.a_2, className: String) {
    owner.b()
    val baseClass: kotlin.jvm.internal.d_2 = receiver.a_3
    nb.s0_2.i(className, baseClass)
    throw NullPointerException()
}

/**
 * Same shape for a value: valueClass is the value's runtime class. Its b() name goes to nb.s0_2.i,
 * or valueClass.toString() when b() returns null, and a NullPointerException follows if that call
 * returns.
 */
fun missingSerializerForValue(receiver: jb.c_2, owner: pb.n_2, value: Any) {
    owner.b()
    val baseClass: kotlin.jvm.internal.d_2 = receiver.a_3
    baseClass.c(value)
    val valueClass: kotlin.jvm.internal.d_2 = x.a(value.javaClass)
    val simpleName: String? = valueClass.b()
    nb.s0_2.i(simpleName ?: valueClass.toString(), baseClass)
    throw NullPointerException()
}

/**
 * Like versionComponent, but the builder also receives s7.i_2.a(Context::class.java), and f is an
 * a0.i_2 built from 9, name and extractor.
 */
fun contextVersionComponent(name: String, extractor: p2.x): s7.b_2 {
    val builder: s7.a_2 = s7.b_2.a(m8.a_2::class.java)
    builder.e = 1
    builder.a(s7.i_2.a(Context::class.java))
    builder.f = a0.i_2(9, name, extractor)
    return builder.b()
}

/**
 * Builds "Filled.Clear" from one closed path on first use and caches it in clearIconCache.
 */
fun clearIcon(): f_2 {
    val cached = clearIconCache
    if (cached != null) {
        return cached
    }
    val builder = e_2("Filled.Clear", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
    val fill = u0_2(v_2.b)
    val path = r1(2)
    path.o(19.0f, 6.41f)
    path.m(17.59f, 5.0f)
    path.m(12.0f, 10.59f)
    path.m(6.41f, 5.0f)
    path.m(5.0f, 6.41f)
    path.m(10.59f, 12.0f)
    path.m(5.0f, 17.59f)
    path.m(6.41f, 19.0f)
    path.m(12.0f, 13.41f)
    path.m(17.59f, 19.0f)
    path.m(19.0f, 17.59f)
    path.m(13.41f, 12.0f)
    path.f()
    e_2.a(builder, path.a, 0, fill)
    val icon = builder.b()
    clearIconCache = icon
    return icon
}

/**
 * Builds "Outlined.Dns" on first use from four sections, each ended by path.f(), and caches it in
 * dnsIconCache.
 */
fun dnsIcon(): f_2 {
    val cached = dnsIconCache
    if (cached != null) {
        return cached
    }
    val builder = e_2("Outlined.Dns", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
    val fill = u0_2(v_2.b)
    val path = r1(2)
    path.o(19.0f, 15.0f)
    path.v(4.0f)
    path.k(5.0f)
    path.v(-4.0f)
    path.l(14.0f)
    path.p(1.0f)
    path.k(4.0f)
    path.i(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
    path.v(6.0f)
    path.i(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
    path.l(16.0f)
    path.i(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
    path.v(-6.0f)
    path.i(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f)
    path.f()
    path.o(7.0f, 18.5f)
    path.i(-0.82f, 0.0f, -1.5f, -0.67f, -1.5f, -1.5f)
    path.r(0.68f, -1.5f, 1.5f, -1.5f)
    path.r(1.5f, 0.67f, 1.5f, 1.5f)
    path.r(-0.67f, 1.5f, -1.5f, 1.5f)
    path.f()
    path.o(19.0f, 5.0f)
    path.v(4.0f)
    path.k(5.0f)
    path.u(5.0f)
    path.l(14.0f)
    path.p(1.0f)
    path.k(4.0f)
    path.i(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
    path.v(6.0f)
    path.i(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
    path.l(16.0f)
    path.i(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
    path.u(4.0f)
    path.i(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f)
    path.f()
    path.o(7.0f, 8.5f)
    path.i(-0.82f, 0.0f, -1.5f, -0.67f, -1.5f, -1.5f)
    path.q(6.18f, 5.5f, 7.0f, 5.5f)
    path.r(1.5f, 0.68f, 1.5f, 1.5f)
    path.q(7.83f, 8.5f, 7.0f, 8.5f)
    path.f()
    e_2.a(builder, path.a, 0, fill)
    val icon = builder.b()
    dnsIconCache = icon
    return icon
}

/**
 * Returns null for e_2 and the c() value for c_2, b_2, g_2, a_2, d_2 and f_2. The is-checks run in
 * that order, and any other h_2 subtype throws ab.u_2(0), so a new subtype needs its own branch
 * here.
 */
fun textOf(item: net.torravan.dideban.viewer.data.h_2): String? {
    if (item is net.torravan.dideban.viewer.data.e_2) {
        return null
    }
    if (item is net.torravan.dideban.viewer.data.c_2) {
        return item.c()
    }
    if (item is net.torravan.dideban.viewer.data.b_2) {
        return item.c()
    }
    if (item is net.torravan.dideban.viewer.data.g_2) {
        return item.c()
    }
    if (item is net.torravan.dideban.viewer.data.a_2) {
        return item.c()
    }
    if (item is net.torravan.dideban.viewer.data.d_2) {
        return item.c()
    }
    if (item !is net.torravan.dideban.viewer.data.f_2) {
        throw ab.u_2(0)
    }
    return item.c()
}

/**
 * Builds "Filled.FullscreenExit" on first use from four sections and caches it in
 * fullscreenExitIconCache.
 */
fun fullscreenExitIcon(): f_2 {
    val cached = fullscreenExitIconCache
    if (cached != null) {
        return cached
    }
    val builder = e_2("Filled.FullscreenExit", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
    val fill = u0_2(v_2.b)
    val path = r1(2)
    path.o(5.0f, 16.0f)
    path.l(3.0f)
    path.v(3.0f)
    path.l(2.0f)
    path.v(-5.0f)
    path.m(5.0f, 14.0f)
    path.v(2.0f)
    path.f()
    path.o(8.0f, 8.0f)
    path.m(5.0f, 8.0f)
    path.v(2.0f)
    path.l(5.0f)
    path.m(10.0f, 5.0f)
    path.m(8.0f, 5.0f)
    path.v(3.0f)
    path.f()
    k_2.s(path, 14.0f, 19.0f, 2.0f, -3.0f)
    path.l(3.0f)
    path.v(-2.0f)
    path.l(-5.0f)
    path.v(5.0f)
    path.f()
    path.o(16.0f, 8.0f)
    path.m(16.0f, 5.0f)
    path.l(-2.0f)
    path.v(5.0f)
    path.l(5.0f)
    path.m(19.0f, 8.0f)
    path.l(-3.0f)
    path.f()
    e_2.a(builder, path.a, 0, fill)
    val icon = builder.b()
    fullscreenExitIconCache = icon
    return icon
}

/**
 * The completer is wired before resolver.g runs: c gets a new h4.m_2, b points at the future, and
 * a starts as the resolver's class. A non-null result from g replaces a, and the same future is
 * returned either way. An Exception from g is not propagated; it is handed to future.M.k and the
 * future is still returned.
 */
fun futureFor(resolver: h4.j_2): h4.l_2 {
    val completer = h4.i_2()
    completer.c = h4.m_2()
    val future = h4.l_2(completer)
    completer.b = future
    completer.a = resolver.javaClass
    try {
        val tag = resolver.g(completer)
        if (tag != null) {
            completer.a = tag
            return future
        }
        return future
    } catch (e: Exception) {
        future.M.k(e)
        return future
    }
}

/**
 * Unlike the other icons, this one adds four path nodes (v2.n_2, v2.z_2, v2.u_2 and v2.j_2.c)
 * straight into a list of capacity 32 instead of using a path builder.
 */
fun playArrowIcon(): f_2 {
    val cached = playArrowIconCache
    if (cached != null) {
        return cached
    }
    val builder = e_2("Filled.PlayArrow", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
    val fill = u0_2(v_2.b)
    val nodes = ArrayList<Any?>(32)
    nodes.add(v2.n_2(8.0f, 5.0f))
    nodes.add(v2.z_2(14.0f))
    nodes.add(v2.u_2(11.0f, -7.0f))
    nodes.add(v2.j_2.c)
    e_2.a(builder, nodes, 0, fill)
    val icon = builder.b()
    playArrowIconCache = icon
    return icon
}

/**
 * The holder lives in the view's tag under R.id.pooling_container_listener_holder_tag. The first
 * call creates and stores a b5.a_2, and every later call for the same view returns that instance.
 * A tag of another type under that id makes the cast throw ClassCastException.
 */
fun poolingContainerListeners(view: View): b5.a_2 {
    var holder = view.getTag(R.id.pooling_container_listener_holder_tag) as b5.a_2?
    if (holder == null) {
        holder = b5.a_2()
        view.setTag(R.id.pooling_container_listener_holder_tag, holder)
    }
    return holder
}

/**
 * Builds "Outlined.Storage" on first use and caches it in storageIconCache. It has six sections,
 * each ended by path.f(); three start with path.o and three with k_2.s.
 */
fun storageIcon(): f_2 {
    val cached = storageIconCache
    if (cached != null) {
        return cached
    }
    val builder = e_2("Outlined.Storage", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
    val fill = u0_2(v_2.b)
    val path = r1(2)
    path.o(2.0f, 20.0f)
    path.l(20.0f)
    path.v(-4.0f)
    path.m(2.0f, 16.0f)
    path.v(4.0f)
    path.f()
    k_2.s(path, 4.0f, 17.0f, 2.0f, 2.0f)
    path.m(4.0f, 19.0f)
    path.v(-2.0f)
    path.f()
    path.o(2.0f, 4.0f)
    path.v(4.0f)
    path.l(20.0f)
    path.m(22.0f, 4.0f)
    path.m(2.0f, 4.0f)
    path.f()
    path.o(6.0f, 7.0f)
    path.m(4.0f, 7.0f)
    path.m(4.0f, 5.0f)
    path.l(2.0f)
    path.v(2.0f)
    path.f()
    k_2.s(path, 2.0f, 14.0f, 20.0f, -4.0f)
    path.m(2.0f, 10.0f)
    path.v(4.0f)
    path.f()
    k_2.s(path, 4.0f, 11.0f, 2.0f, 2.0f)
    path.m(4.0f, 13.0f)
    path.v(-2.0f)
    path.f()
    e_2.a(builder, path.a, 0, fill)
    val icon = builder.b()
    storageIconCache = icon
    return icon
}
