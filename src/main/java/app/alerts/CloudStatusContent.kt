/*
 * Renders one of two header rows, chosen by index, from the single profileState. Its value type
 * depends on the slot: a List for the row with a title and item count, and a nullable CloudProfile
 * for the row with the cloud icon and profile name. Both rows build their layout node by hand.
 * They call composer.a0(), then composer.m(constructor) or composer.j0() depending on composer.O,
 * then write the measure policy, local map, key hash and modifier through w1.d_2.W before emitting
 * children. The second slot nests a weighted column built the same way and reuses the row's
 * constructor and setter values for it.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.alerts

import w1.*
import t1.*
import androidx.compose.foundation.layout.LayoutWeightElement
import app.core.AppTheme
import app.ui.ComposeUtils
import c1.l1_2
import kotlin.jvm.functions.Function2
import net.torravan.dideban.viewer.data.cloud.CloudProfile
import app.core.k1_2
import app.core.t5_2
import app.core.u5_2
import w1.c2_2

/**
 * index is fixed per instance, and profileState must hold the type that the chosen index casts to.
 */
class CloudStatusContent(
    profileState: c2_2<Any?>,
    val index: Int,
): Function2<Any?, Any?, Any?> {

    /**
     * The value is stored as c2_2 and only its value is read here. Index 0 casts it to List, and
     * every other index casts it to CloudProfile?.
     */
    val profileState: c2_2<Any?> = profileState

    override operator fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val modifier = i2.n_2.a
        when (index) {
            0 -> {
                val composer = composerArg as w1.o_2
                // Only the low two bits of changed are tested. A value of 2 with composer.C() true
                // calls composer.Q() and skips the row; 0, 1 and 3 render it.
                if (((changedArg as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.Q()
                } else {
                    val padded = androidx.compose.foundation.layout.a_2.k(modifier, 14, 11)
                    val verticalAlignment = i2.b_2.V
                    val rowPolicy = l1_2.b(c1.i_2.a, verticalAlignment, composer, 48)
                    // keyHash is read from composer.P before the node is opened. It is compared
                    // with composer.L() below to decide whether n1.k_2.p must run.
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val rowModifier = i2.a_2.c(padded, composer)
                    val constructor = h3.j_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.j0()
                    }
                    w1.d_2.W(rowPolicy, h3.j_2.f, composer)
                    w1.d_2.W(localMap, h3.j_2.e, composer)
                    val setKeyHash = h3.j_2.g
                    // n1.k_2.p runs on every pass where composer.O is true. Otherwise it runs only
                    // when composer.L() no longer equals keyHash.
                    if (composer.O || composer.L() != keyHash) {
                        n1.k_2.p(keyHash, composer, keyHash, setKeyHash)
                    }
                    w1.d_2.W(rowModifier, h3.j_2.d, composer)
                    val icon = uc.l_2.v()
                    val colorScheme = t1.s0_2.a
                    k1_2.b(icon, null, null, (composer.l(colorScheme) as t1.q0_2).a, composer, 48, 4)
                    c1.b_2.b(androidx.compose.foundation.layout.d_2.q(modifier, 10), composer)
                    val typography = u5_2.a
                    val titleStyle = (composer.l(typography) as t5_2).i
                    val primary = (composer.l(colorScheme) as t1.q0_2).a
                    if (!(1.0f > 0.0)) {
                        val message = "invalid weight ${1.0f}; must be greater than zero"
                        throw IllegalArgumentException(message.toString())
                    }
                    // LayoutWeightElement with weight 1 and fill true lets the title take the
                    // width left after the icon and spacer, pushing the count to the row's end.
                    // Weights above Float.MAX_VALUE would be coerced down, so 1.0f passes through
                    // unchanged.
                    ComposeUtils.CaptionText(
                        "خروجی\u200cهای من",
                        LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true),
                        titleStyle,
                        primary,
                        0,
                        null,
                        composer,
                        6,
                        48,
                    )
                    // The count is bracketed by W(-1670154205) and q(false) whether or not it is
                    // emitted, so empty and non-empty lists take the same pairing.
                    composer.W(-1670154205)
                    if (!(profileState.value as List<*>).isEmpty()) {
                        // Only a non-empty list shows a count: three items give "3" followed by a
                        // fixed suffix, and an empty list shows nothing.
                        ComposeUtils.CaptionText(
                            (profileState.value as List<*>).size.toString() + " فایل",
                            null,
                            (composer.l(typography) as t5_2).n,
                            AppTheme.colors(composer).textSecondary.value.toLong(),
                            0,
                            null,
                            composer,
                            0,
                            50,
                        )
                    }
                    composer.q(false)
                    // This composer.q(true) matches the row's composer.a0().
                    composer.q(true)
                }
            }
            else -> {
                val composer = composerArg as w1.o_2
                // The skip test on the low two bits is the same as in slot 0.
                if (((changedArg as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.Q()
                } else {
                    val verticalAlignment = i2.b_2.V
                    val rowPolicy = l1_2.b(c1.i_2.a, verticalAlignment, composer, 48)
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val rowModifier = i2.a_2.c(modifier, composer)
                    val constructor = h3.j_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.j0()
                    }
                    val setMeasurePolicy = h3.j_2.f
                    w1.d_2.W(rowPolicy, setMeasurePolicy, composer)
                    val setLocalMap = h3.j_2.e
                    w1.d_2.W(localMap, setLocalMap, composer)
                    val setKeyHash = h3.j_2.g
                    if (composer.O || composer.L() != keyHash) {
                        n1.k_2.p(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = h3.j_2.d
                    w1.d_2.W(rowModifier, setModifier, composer)
                    // Builds the Outlined.Cloud icon once and caches it.
                    var cloudIcon: v2.f_2? = d0.h_2.g
                    if (cloudIcon == null) {
                        val builder = v2.e_2("Outlined.Cloud", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val defaultFillType = v2.g0_2.a
                        val fill = p2.u0_2(p2.v_2.b)
                        // The outline is built in a local path whose node list path.a goes to
                        // v2.e_2.a with fill once complete. builder.b() then yields the icon that
                        // is stored in d0.h_2.g.
                        val path = n1.k_2.h(12.0f, 6.0f)
                        path.i(2.62f, 0.0f, 4.88f, 1.86f, 5.39f, 4.43f)
                        path.n(0.3f, 1.5f)
                        path.n(1.53f, 0.11f)
                        path.i(1.56f, 0.1f, 2.78f, 1.41f, 2.78f, 2.96f)
                        path.i(0.0f, 1.65f, -1.35f, 3.0f, -3.0f, 3.0f)
                        path.k(6.0f)
                        path.i(-2.21f, 0.0f, -4.0f, -1.79f, -4.0f, -4.0f)
                        path.i(0.0f, -2.05f, 1.53f, -3.76f, 3.56f, -3.97f)
                        path.n(1.07f, -0.11f)
                        path.n(0.5f, -0.95f)
                        path.h(8.08f, 7.14f, 9.94f, 6.0f, 12.0f, 6.0f)
                        path.p(0.0f)
                        path.h(9.11f, 4.0f, 6.6f, 5.64f, 5.35f, 8.04f)
                        path.h(2.34f, 8.36f, 0.0f, 10.91f, 0.0f, 14.0f)
                        path.i(0.0f, 3.31f, 2.69f, 6.0f, 6.0f, 6.0f)
                        path.l(13.0f)
                        path.i(2.76f, 0.0f, 5.0f, -2.24f, 5.0f, -5.0f)
                        path.i(0.0f, -2.64f, -2.05f, -4.78f, -4.65f, -4.96f)
                        path.h(18.67f, 6.59f, 15.64f, 4.0f, 12.0f, 4.0f)
                        path.f()
                        v2.e_2.a(builder, path.a, 0, fill)
                        cloudIcon = builder.b()
                        d0.h_2.g = cloudIcon
                    }
                    k1_2.b(cloudIcon, null, null, (composer.l(t1.s0_2.a) as t1.q0_2).a, composer, 48, 4)
                    c1.b_2.b(androidx.compose.foundation.layout.d_2.m(modifier, 12), composer)
                    if (!(1.0f > 0.0)) {
                        val message = "invalid weight ${1.0f}; must be greater than zero"
                        throw IllegalArgumentException(message.toString())
                    }
                    val weight = LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true)
                    // The column is opened with the same constructor and setter values captured
                    // for the row, so those values must stay unchanged. Its modifier starts from
                    // weight, so the column fills the row width left after the icon and spacer.
                    val columnPolicy = c1.w_2.a(c1.i_2.c, i2.b_2.X, composer, 0)
                    val columnKeyHash = composer.P
                    val columnLocalMap = composer.n()
                    val columnModifier = i2.a_2.c(weight, composer)
                    composer.a0()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.j0()
                    }
                    w1.d_2.W(columnPolicy, setMeasurePolicy, composer)
                    w1.d_2.W(columnLocalMap, setLocalMap, composer)
                    if (composer.O || composer.L() != columnKeyHash) {
                        n1.k_2.p(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    w1.d_2.W(columnModifier, setModifier, composer)
                    val title: String
                    // A null profile gives a fixed title. Otherwise a fixed prefix is joined to
                    // name, so a name of "Home" gives the prefix followed by "Home".
                    if ((profileState.value as CloudProfile?) == null) {
                        title = "ورود به ابر نمونه"
                    } else {
                        val profile = profileState.value as CloudProfile
                        title = "ابر نمونه · " + profile.name
                    }
                    val typography = u5_2.a
                    ComposeUtils.CaptionText(title, null, (composer.l(typography) as t5_2).i, 0L, 0, null, composer, 0, 58)
                    // The caption is fixed text emitted after the title inside the same column, in
                    // a smaller style and the onSurfaceVariant color.
                    ComposeUtils.CaptionText(
                        "طرح و فضای ذخیره\u200cسازی، ویدیوهای ابری، لینک و QR اشتراک و نشست\u200cهای فعال",
                        null,
                        (composer.l(typography) as t5_2).l,
                        AppTheme.colors(composer).textSecondary.value.toLong(),
                        0,
                        null,
                        composer,
                        6,
                        50,
                    )
                    // The first composer.q(true) matches the column's composer.a0() and the second
                    // matches the row's, so their order follows the nesting.
                    composer.q(true)
                    composer.q(true)
                }
            }
        }
        return Unit
    }
}
