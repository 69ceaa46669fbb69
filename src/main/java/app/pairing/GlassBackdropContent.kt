/*
 * Draws an edit-device panel: a padded column holding a row with an icon button and the heading,
 * then a spacer and a card (SectionCard) whose body is a FeedContentLambda built from the nine captured
 * values. The column and the row are emitted by the same node sequence: a0(), then either
 * m(factory) or j0() depending on composer.O, then the policy, local map, key hash and modifier
 * are applied through the h3.j_2 updaters. Each a0() is matched by a q(true) later on, so adding
 * or removing a child must stay between the matching calls.
 */
package app.pairing

import w1.*
import t1.*
import app.ui.ComposeUtils
import components.SectionCard
import viewer.ui.FeedContentLambda

class GlassBackdropContent(
    private val title: () -> Unit,
    private val config: t1.l5_2,
    private val listener: fb.e_2,
    private val subtitle: () -> Unit,
    private val background: w1.s0_2<Any?>,
    private val shadow: w1.s0_2<Any?>,
    private val border: w1.s0_2<Any?>,
    private val titleIcon: w1.s0_2<Any?>,
    private val iconLeft: w1.s0_2<Any?>,
    private val iconRight: w1.s0_2<Any?>,
) : Function3<c1.t_2, w1.o_2, Int, Unit> {

    override fun invoke(scope: c1.t_2, composer: w1.o_2, intValue: Int) {
        val i = intValue
        // Skips only when the masked bits equal exactly 16 and C() also returns true; e.g.
        // intValue 16 gives 16 and may skip, while 17 gives 17 and always composes.
        if ((i and 17) == 16 && composer.C()) {
            composer.Q()
            return
        }

        // The column modifier chain is wrapped with the values 20f and 12f; changing either
        // reshapes the whole panel.
        val columnModifier = androidx.compose.foundation.layout.a_2.k(
            qa.a_2.h0(
                c1.b_2.h(c1.b_2.j(c1.b_2.l(androidx.compose.foundation.layout.d_2.c))),
                qa.a_2.a0(composer)
            ),
            20f,
            12f
        )

        val rowPolicy = c1.w_2.a(c1.i_2.c, i2.b_2.X, composer, 0)
        val keyHash = composer.P
        val localMap = composer.n()
        val modifier = i2.a_2.c(columnModifier, composer)
        val factory = h3.j_2.b
        composer.a0()
        if (composer.O) {
            composer.m(factory)
        } else {
            composer.j0()
        }

        val updater = h3.j_2.f
        w1.d_2.W(
            rowPolicy,
            updater,
            composer
        )

        val updater2 = h3.j_2.e
        w1.d_2.W(
            localMap,
            updater2,
            composer
        )

        val updater3 = h3.j_2.g
        // The key-hash updater runs only when composer.O is true or L() differs from the hash read
        // before the node was started, so unchanged nodes skip it.
        if (composer.O || !(composer.L() == keyHash)) {
            n1.k_2.p(keyHash, composer, keyHash, updater3)
        }

        val updater4 = h3.j_2.d
        w1.d_2.W(modifier, updater4, composer)

        // The inner row reuses the same factory and updaters as the column, only with its own
        // policy, key hash and modifier.
        val innerPolicy = c1.l1_2.b(c1.i_2.a, i2.b_2.V, composer, 48)

        val keyHash2 = composer.P
        val localMap2 = composer.n()
        val rowModifier = i2.a_2.c(i2.n_2.a, composer)
        composer.a0()
        if (composer.O) {
            composer.m(factory)
        } else {
            composer.j0()
        }

        w1.d_2.W(innerPolicy, updater, composer)

        w1.d_2.W(localMap2, updater2, composer)

        if (composer.O || !(composer.L() == keyHash2)) {
            n1.k_2.p(keyHash2, composer, keyHash2, updater3)
        }

        w1.d_2.W(rowModifier, updater4, composer)

        // title is handed over as the callback and PairingComposables.backIcon as the
        // content; the trailing integers are flag arguments passed through unchanged.
        t1.s1_2.d(
            title,
            null,
            false,
            null,
            PairingComposables.backIcon,
            composer,
            196608,
            30
        )
        // The heading reads "Edit device" and takes its style from field g of the value read
        // through t1.u5_2.a.
        ComposeUtils.CaptionText(
            "ویرایش دستگاه",
            null,
            (composer.l(t1.u5_2.a) as t1.t5_2).g,
            0L,
            0,
            null,
            composer,
            6,
            58
        )
        // Matches the a0() of the inner row, so the spacer and card below belong to the column.
        composer.q(true)
        c1.b_2.b(androidx.compose.foundation.layout.d_2.g(i2.n_2.a, 16f), composer)
        // The card body is wrapped by e2.g_2.b with the fixed key 244006979, so its identity stays
        // stable across recompositions.
        val card = e2.g_2.b(
                244006979,
                FeedContentLambda(
                    config,
                    listener,
                    subtitle,
                    background,
                    shadow,
                    border,
                    titleIcon,
                    iconLeft,
                    iconRight
                ),
                composer
            )
        composer.compose { SectionCard(androidx.compose.foundation.layout.d_2.e(i2.n_2.a, 1f), content = card) }
        // Matches the column's a0(), ending the panel.
        composer.q(true)
    }
}
