/*
 * Holds the fixed list of steps and the entry point that renders the overlay for one of them. Each
 * TourStep carries a title, a text and an anchor key; PageHeader clamps the requested index into
 * the list, looks the anchor up in SharedInstances.instance for the target bounds, and wraps a
 * full-size box with a click action around BoxConstraintsContent. PageHeaderContent counts and
 * marks steps against this same list, so its order is the order in which steps are shown.
 */
package app.ui2

import w1.*
import o2.e
object HeaderTabs {
    /**
     * Order matters: index 0 is the step anchored at header and the last entry is tab_settings.
     * The third argument of each entry is the key looked up in SharedInstances.instance, and the
     * first two are the escaped title and text shown on the card.
     */
    val tabs: List<TourStep> = listOf(
        TourStep(
            "\u06a9\u0646\u062a\u0631\u0644\u200c\u0647\u0627\u06cc \u0647\u062f\u0631",
            "\u062f\u06a9\u0645\u0647\u200c\u0647\u0627\u06cc \u0647\u0631 \u0635\u0641\u062d\u0647 \u0648 \u0639\u0646\u0648\u0627\u0646 \u0647\u0645\u0627\u0646 \u0628\u062e\u0634 \u0647\u0645\u06cc\u0634\u0647 \u062f\u0631 \u0647\u062f\u0631 \u062f\u0631 \u062f\u0633\u062a\u0631\u0633\u200c\u0627\u0646\u062f.",
            "header"
        ),
        TourStep(
            "\u062d\u0627\u0644\u062a \u0631\u0648\u0632 \u0648 \u0634\u0628",
            "\u0627\u0632 \u0622\u06cc\u06a9\u0646 \u062e\u0648\u0631\u0634\u06cc\u062f \u06cc\u0627 \u0645\u0627\u0647\u060c \u062a\u0645 \u0628\u0631\u0646\u0627\u0645\u0647 \u0648 \u0646\u0648\u0627\u0631\u0647\u0627\u06cc \u0633\u06cc\u0633\u062a\u0645 \u0631\u0627 \u0647\u0645\u200c\u0632\u0645\u0627\u0646 \u062a\u063a\u06cc\u06cc\u0631 \u062f\u0647\u06cc\u062f.",
            "theme_toggle"
        ),
        TourStep(
            "\u067e\u062e\u0634 \u0632\u0646\u062f\u0647",
            "\u062f\u0648\u0631\u0628\u06cc\u0646\u200c\u0647\u0627\u06cc \u0633\u0631\u0648\u0631\u0647\u0627\u06cc \u0641\u0639\u0627\u0644 \u0627\u06cc\u0646\u062c\u0627 \u062f\u06cc\u062f\u0647 \u0645\u06cc\u200c\u0634\u0648\u0646\u062f\u061b \u0647\u0631 \u06a9\u062f\u0627\u0645 \u0631\u0627 \u0644\u0645\u0633 \u06a9\u0646\u06cc\u062f \u062a\u0627 \u062a\u0645\u0627\u0645\u200c\u0635\u0641\u062d\u0647 \u0628\u0627\u0632 \u0634\u0648\u062f.",
            "tab_feed"
        ),
        TourStep(
            "\u062f\u0633\u062a\u06af\u0627\u0647\u200c\u0647\u0627",
            "\u0633\u0631\u0648\u0631\u0647\u0627 \u0648 \u062f\u0648\u0631\u0628\u06cc\u0646\u200c\u0647\u0627\u06cc \u0647\u0631 \u0633\u0631\u0648\u0631 \u0641\u0639\u0627\u0644 \u0631\u0627 \u062f\u0633\u062a\u0647\u200c\u0628\u0646\u062f\u06cc\u200c\u0634\u062f\u0647 \u0628\u0628\u06cc\u0646\u06cc\u062f \u0648 \u062c\u0633\u062a\u062c\u0648 \u06a9\u0646\u06cc\u062f.",
            "tab_devices"
        ),
        TourStep(
            "\u067e\u0631\u062f\u0627\u0632\u0634 \u062a\u0635\u0648\u06cc\u0631",
            "\u0686\u0647\u0631\u0647\u200c\u0647\u0627\u06cc \u0634\u0646\u0627\u0633\u0627\u06cc\u06cc\u200c\u0634\u062f\u0647\u0654 \u0647\u0631 \u062f\u0648\u0631\u0628\u06cc\u0646 \u0631\u0627 \u0628\u0628\u06cc\u0646\u06cc\u062f\u061b \u0628\u0627 \u0644\u0645\u0633 \u0647\u0631 \u062a\u0635\u0648\u06cc\u0631\u060c \u0639\u06a9\u0633 \u06a9\u0627\u0645\u0644 \u0648 \u0641\u06cc\u0644\u0645 \u0647\u0645\u0627\u0646 \u0644\u062d\u0638\u0647 \u0628\u0627\u0632 \u0645\u06cc\u200c\u0634\u0648\u062f.",
            "tab_processing"
        ),
        TourStep(
            "\u0628\u0627\u0632\u067e\u062e\u0634",
            "\u0636\u0628\u0637\u200c\u0647\u0627\u060c \u062e\u0637 \u0632\u0645\u0627\u0646\u06cc \u062f\u0642\u06cc\u0642\u060c \u0628\u0631\u0634 \u0648 \u062e\u0631\u0648\u062c\u06cc \u0647\u0631 \u062f\u0648\u0631\u0628\u06cc\u0646 \u0627\u0632 \u0627\u06cc\u0646 \u0628\u062e\u0634 \u062f\u0631 \u062f\u0633\u062a\u0631\u0633 \u0627\u0633\u062a.",
            "tab_playback"
        ),
        TourStep(
            "\u062a\u0646\u0638\u06cc\u0645\u0627\u062a",
            "\u0633\u0631\u0648\u0631\u0647\u0627\u06cc \u0641\u0639\u0627\u0644 \u0631\u0627 \u062a\u06cc\u06a9 \u0628\u0632\u0646\u06cc\u062f\u060c \u0648\u06cc\u0631\u0627\u06cc\u0634 \u06a9\u0646\u06cc\u062f \u0648 \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u062d\u0633\u0627\u0628 \u0648 \u0646\u0645\u0627\u06cc\u0634 \u0631\u0627 \u062a\u063a\u06cc\u06cc\u0631 \u062f\u0647\u06cc\u062f.",
            "tab_settings"
        )
    )

    fun PageHeader(
        index: Int,
        onPrevious: () -> Unit,
        onNext: () -> Unit,
        onSkip: () -> Unit,
        composer: w1.o_2,
        changed: Int
    ) {
        composer.Y(170803067)
        // The four checks add 4 or 2 for index, 32 or 16 for onPrevious, 256 or 128 for onNext and
        // 2048 or 1024 for onSkip, and the mask 0x493 keeps only bit 1 and the lower value of each
        // pair. With changed = 0 and every check false the result is 2 + 16 + 128 + 1024 = 1170,
        // so the bypass is possible; any check returning true drops its lower value and forces the
        // full body unless changed already carries it.
        if (((changed or (if (composer.e(index)) 4 else 2) or (if (composer.i(onPrevious)) 32 else 16)
                    or (if (composer.i(onNext)) 256 else 128) or (if (composer.i(onSkip)) 2048 else 1024))
                    and 0x493) == 1170 && composer.C()
        ) {
            composer.Q()
        } else {
            // Only this lookup is clamped, so with seven steps -1 selects the first step and 9 the
            // last, while the unclamped index is passed on below.
            val tab = tabs[index.coerceIn(tabs.indices)]
            // Bounds of the element the step points at, if it is known and not empty
            val session = (SharedInstances.instance[tab.anchor] as o2.d_2?)?.takeUnless { it.e() }
            val fillMaxSize = androidx.compose.foundation.layout.d_2.c
            composer.W(2039525956)
            var interactionSource = composer.L()
            val empty = w1.l_2.a
            // A new b1.k_2 is made only when composer.L() returns w1.l_2.a, and otherwise the
            // returned object is used; OverlayClickAction is handled the same way through
            // n1.k_2.j.
            if (interactionSource === empty) {
                interactionSource = b1.k_2()
                composer.g0(interactionSource)
            }
            val source = interactionSource as b1.k_2
            var clickAction = n1.k_2.j(2039529183, composer, false)
            if (clickAction === empty) {
                clickAction = OverlayClickAction(0)
                composer.g0(clickAction)
            }
            @Suppress("UNCHECKED_CAST")
            val onOverlayClick = clickAction as () -> Unit
            composer.q(false)
            c1.b_2.a(
                androidx.compose.foundation.a_2.e(fillMaxSize, source, null, false, null, onOverlayClick, 28),
                null,
                e2.g_2.b(
                    1529941861,
                    BoxConstraintsContent(session, tab, index, onSkip, onPrevious, onNext),
                    composer
                ),
                composer,
                3072,
                6
            )
        }
        // composer.u() may return null; otherwise its field d gets a PageHeaderRecompose holding
        // the same four arguments and the original changed value, not the combined bits.
        val scope = composer.u()
        if (scope != null) {
            scope.d = PageHeaderRecompose(index, onPrevious, onNext, onSkip, changed)
        }
    }
}
