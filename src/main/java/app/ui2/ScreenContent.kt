/*
 * Draws one of fifteen small UI blocks, picked by the integer kind fixed at construction and fed
 * from an untyped payload that each branch casts to its own type. An instance is called as a
 * two-argument function: the first argument is cast to the composer type w1.o_2, and the second to
 * a Number holding change bits that every branch checks before drawing. Most branches render one
 * label or icon from payload fields. The toolbar, language picker and theme branches also emit
 * nested nodes and remembered click or effect objects through paired calls on the composer. A
 * payload whose type does not match its kind throws ClassCastException at the cast.
 */
package app.ui2

import w1.*
import t1.*
import q3.a
import v3.*
import choices.MenuChoice
import app.ui.ComposeUtils.CaptionText
import filters.CountedLabel
import filters.FilterChipIconAction
import filters.SavedViewItem
import language.LanguageAction
import app.screens.LanguageComparator
import net.torravan.dideban.viewer.MainActivity
import net.torravan.dideban.viewer.data.AppContainer
import net.torravan.dideban.viewer.data.ReviewStreamDto
import net.torravan.dideban.viewer.data.SavedView
import net.torravan.dideban.viewer.data.ServerConfig
import net.torravan.dideban.viewer.data.ServerStoreState
import net.torravan.dideban.viewer.data.cloud.CloudClipDto
import options.ListOption
import player.TopbarPlayerAction
import app.core.q5_2
import app.core.t5_2
import app.core.u5_2
import app.core.y3_2
import app.common.AppLanguage
import app.core.AppTheme
import theme.Digits
import theme.LanguageSettings
import theme.Strings

/** Composable content blocks; [kind] selects which one is drawn from [payload]. */
class ScreenContent(@JvmField val payload: Any?, @JvmField val kind: Int) : (Any?, Any?) -> Any {

    /**
     * Callers that hold only a t1.q0_2 color scheme get the K_SETTINGS_CARD block; every other
     * kind needs the primary constructor.
     */
    constructor(colorScheme: t1.q0_2) : this(colorScheme, K_SETTINGS_CARD)

    /**
     * Every branch follows the same guard: when (changed and 3) == 2 and composer.C() returns
     * true, it calls composer.Q() and draws nothing else; otherwise it emits its content. Branches
     * that cast payload before this guard also fail on a mismatched payload on the Q() path.
     */
    override fun invoke(o: Any?, o1: Any?): Any {
        val composer = o as w1.o_2
        // The low two bits of the change mask tell whether this group may be skipped.
        val changed = (o1 as Number).toInt()
        when (kind) {
            K_TOPBAR_ACTION -> {
                if ((changed and 3) == 2 && composer.C()) {
                    composer.Q()
                } else {
                    val action = payload as HeaderAction
                    t1.k1_2.b(
                        action.icon, Strings.translate(action.description), null,
                        (composer.l(t1.s0_2.a) as t1.q0_2).o, composer, 0, 4,
                    )
                }
            }

            K_CONFIRM -> {
                if ((changed and 3) == 2 && composer.C()) {
                    composer.Q()
                } else {
                    // A null SavedView is accepted here: the name falls back to an empty string,
                    // so the fixed message is still drawn.
                    val view = payload as SavedView?
                    CaptionText(
                        "\u00ab${view?.name ?: ""}\u00bb \u0627\u0632 \u0627\u06cc\u0646 \u06af\u0648\u0634\u06cc \u062d\u0630\u0641 \u0634\u0648\u062f\u061f",
                        null, null, 0L, 0, null, composer, 0, 62,
                    )
                }
            }

            K_FILTER_CHIP_ICON -> {
                val chip = payload as FilterChipIconAction
                if ((changed and 3) == 2 && composer.C()) {
                    composer.Q()
                } else {
                    val description = Strings.translate(chip.description)
                    // Disabled chips draw their icon faded.
                    t1.k1_2.b(
                        chip.icon, description, null,
                        p2.v_2.b(if (!chip.enabled) 0.38f else 1.0f, p2.v_2.c), composer, 0, 4,
                    )
                }
            }

            K_LINE_SIZE -> {
                // Label and count are joined with two spaces and parentheses, then the whole
                // string goes through Digits.localize; label() returning "Cam" with count 12 gives
                // "Cam  (12)" before localization.
                val q = payload as CountedLabel
                if ((changed and 3) == 2 && composer.C()) {
                    composer.Q()
                } else {
                    CaptionText(
                        Digits.localize("${q.label()}  (${q.count})"),
                        null, null, 0L, 0, null, composer, 0, 62,
                    )
                }
            }

            K_LINE_SIZE_HEADER -> {
                if ((changed and 3) == 2 && composer.C()) {
                    composer.Q()
                } else {
                    // Only the saved view's name is shown, and the cast is not nullable, so the
                    // payload must be a non-null SavedViewItem.
                    CaptionText((payload as SavedViewItem).view.name, null, null, 0L, 0, null, composer, 0, 62)
                }
            }

            K_FLOATING_TOOLBAR -> {
                if ((changed and 3) == 2 && composer.C()) {
                    composer.Q()
                } else {
                    // The toolbar node is built from a modifier of 20f, a measure policy and the
                    // composer's locals, and then host.h fills it; the a0() call below is matched
                    // by the q(true) after host.h.
                    val modifier = androidx.compose.foundation.layout.a_2.j(i2.n_2.a, 20f)
                    val host = payload as e2.b_2
                    val measurePolicy = c1.w_2.a(c1.i_2.c, i2.b_2.X, composer, 0)
                    val keyHash = composer.P
                    val locals = composer.n()
                    val materialized = i2.a_2.c(modifier, composer)
                    val factory = h3.j_2.b
                    composer.a0()
                    // composer.O picks between m(factory) and j0(); the same branch appears before
                    // every node this file emits.
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    w1.d_2.W(measurePolicy, h3.j_2.f, composer)
                    w1.d_2.W(locals, h3.j_2.e, composer)
                    val setKeyHash = h3.j_2.g
                    // n1.k_2.p runs only when composer.O is true or when the value from
                    // composer.L() differs from keyHash, which was read from composer.P above.
                    if (composer.O || composer.L() != keyHash) {
                        n1.k_2.p(keyHash, composer, keyHash, setKeyHash)
                    }
                    w1.d_2.W(materialized, h3.j_2.d, composer)
                    host.h(c1.z_2.a, composer, 6)
                    composer.q(true)
                }
            }

            K_PLAYER -> {
                val player = payload as TopbarPlayerAction
                if ((changed and 3) == 2 && composer.C()) {
                    composer.Q()
                } else {
                    // Icon and description each branch on getMuted(): a muted player gets
                    // a.a_2.B() and the first text, any other player gets a7.e_2.E() and the
                    // second.
                    val icon = if (player.getMuted()) a.a_2.B() else a7.e_2.E()
                    t1.k1_2.b(
                        icon,
                        Strings.translate(
                            if (player.getMuted()) "\u0631\u0648\u0634\u0646 \u06a9\u0631\u062f\u0646 \u0635\u062f\u0627"
                            else "\u0628\u06cc\u200c\u0635\u062f\u0627",
                        ),
                        null, p2.v_2.c, composer, 3072, 4,
                    )
                }
            }

            K_LANGUAGE_PICKER -> {
                if ((changed and 3) == 2 && composer.C()) {
                    composer.Q()
                } else {
                    // The payload is the selected language; because it is a non-null AppLanguage
                    // and the rows come from AppLanguage.entries, exactly one row below gets
                    // isSelected true.
                    val selected = payload as AppLanguage
                    val columnPolicy = c1.w_2.a(c1.i_2.c, i2.b_2.X, composer, 0)
                    val columnHash = composer.P
                    val columnLocals = composer.n()
                    val columnModifier = i2.a_2.c(i2.n_2.a, composer)
                    val columnFactory = h3.j_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(columnFactory)
                    } else {
                        composer.j0()
                    }
                    w1.d_2.W(columnPolicy, h3.j_2.f, composer)
                    w1.d_2.W(columnLocals, h3.j_2.e, composer)
                    val setColumnHash = h3.j_2.g
                    if (composer.O || composer.L() != columnHash) {
                        n1.k_2.p(columnHash, composer, columnHash, setColumnHash)
                    }
                    w1.d_2.W(columnModifier, h3.j_2.d, composer)
                    // Nesting here is strict: each W(key) call pairs with a later q(false), and
                    // each a0() with a later q(true). The loop body matches its own box and row
                    // before the final q(false) and q(true) match this key and the column.
                    composer.W(-590096839)
                    // The entries are sorted with LanguageComparator on every pass, so row order
                    // follows the comparator rather than the enum's declaration order.
                    AppLanguage.entries.sortedWith(LanguageComparator()).forEachIndexed { index, language ->
                        composer.W(-590096273)
                        // A divider comes before every row except the first, so three languages
                        // give two dividers.
                        if (index > 0) {
                            t1.s1_2.c(
                                androidx.compose.foundation.layout.a_2.l(i2.n_2.a, 8f, 0.0f, 2), 0.0f,
                                AppTheme.colors(composer).divider.value.toLong(), composer, 6, 2,
                            )
                        }
                        composer.q(false)
                        val fillWidth = androidx.compose.foundation.layout.d_2.e(i2.n_2.a, 1.0f)
                        composer.W(-1473883899)
                        // The click object is rebuilt only when composer.g(language) returns true
                        // or composer.L() returns the w1.l_2.a sentinel; otherwise the object from
                        // L() is reused. The whole row uses LanguageAction kind 0, and the radio
                        // below uses kind 1.
                        val rowChanged = composer.g(language)
                        var rowClick = composer.L()
                        if (rowChanged || rowClick === w1.l_2.a) {
                            rowClick = LanguageAction(language, 0)
                            composer.g0(rowClick)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val onRowClick = rowClick as () -> Unit
                        composer.q(false)
                        val clickable = androidx.compose.foundation.a_2.f(fillWidth, false, null, onRowClick, 7)
                        // The same 8f value feeds the row padding and the spacer after the radio,
                        // so changing it moves both.
                        val spacing = 8f
                        val padded = androidx.compose.foundation.layout.a_2.k(clickable, spacing, 10f)
                        val rowPolicy = c1.l1_2.b(c1.i_2.a, i2.b_2.V, composer, 48)
                        val rowHash = composer.P
                        val rowLocals = composer.n()
                        val rowModifier = i2.a_2.c(padded, composer)
                        val nodeFactory = h3.j_2.b
                        composer.a0()
                        if (composer.O) {
                            composer.m(nodeFactory)
                        } else {
                            composer.j0()
                        }
                        val setMeasurePolicy = h3.j_2.f
                        w1.d_2.W(rowPolicy, setMeasurePolicy, composer)
                        val setLocals = h3.j_2.e
                        w1.d_2.W(rowLocals, setLocals, composer)
                        val setKeyHash = h3.j_2.g
                        if (composer.O || composer.L() != rowHash) {
                            n1.k_2.p(rowHash, composer, rowHash, setKeyHash)
                        }
                        val setModifier = h3.j_2.d
                        w1.d_2.W(rowModifier, setModifier, composer)
                        val isSelected = language == selected
                        composer.W(1216335332)
                        // This follows the same pattern as the row click but builds LanguageAction
                        // kind 1; both objects are keyed only on language.
                        val radioChanged = composer.g(language)
                        var radioClick = composer.L()
                        if (radioChanged || radioClick === w1.l_2.a) {
                            radioClick = LanguageAction(language, 1)
                            composer.g0(radioClick)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val onRadioClick = radioClick as () -> Unit
                        composer.q(false)
                        y3_2.a(isSelected, onRadioClick, null, false, null, composer, 0)
                        c1.b_2.b(androidx.compose.foundation.layout.d_2.m(i2.n_2.a, spacing), composer)
                        val weight = 1.0f
                        // With the fixed 1.0f the require never fails and the clamp leaves the
                        // weight at 1.0; fill is passed as true.
                        require(weight > 0.0f) { "invalid weight $weight; must be greater than zero" }
                        val element = c1.RowWeight.weight(i2.n_2.a, if (weight > Float.MAX_VALUE) Float.MAX_VALUE else weight, true)
                        val boxPolicy = c1.p_2.e(i2.b_2.L, false)
                        val boxHash = composer.P
                        val boxLocals = composer.n()
                        val boxModifier = i2.a_2.c(element, composer)
                        composer.a0()
                        if (composer.O) {
                            composer.m(nodeFactory)
                        } else {
                            composer.j0()
                        }
                        w1.d_2.W(boxPolicy, setMeasurePolicy, composer)
                        w1.d_2.W(boxLocals, setLocals, composer)
                        if (composer.O || composer.L() != boxHash) {
                            n1.k_2.p(boxHash, composer, boxHash, setKeyHash)
                        }
                        w1.d_2.W(boxModifier, setModifier, composer)
                        val label = language.label
                        val style = (composer.l(u5_2.a) as t5_2).i
                        q5_2.b(
                            label, androidx.compose.foundation.layout.b_2.a.a(i2.n_2.a, i2.b_2.O), 0L, 0L, 0L, null, 0L, 0,
                            false, 0, 0, style, composer, 0, 0, 65532,
                        )
                        // These two q(true) calls match the box's a0() and then the row's a0(), in
                        // reverse of the order they were opened.
                        composer.q(true)
                        composer.q(true)
                    }
                    composer.q(false)
                    composer.q(true)
                }
            }

            K_CONFIRM_SERVER -> {
                // Only origin "cloud" selects the first, longer message; any other origin,
                // null included, selects the second. Both interpolate cfg.name.
                val cfg = payload as ServerConfig
                if ((changed and 3) == 2 && composer.C()) {
                    composer.Q()
                } else {
                    CaptionText(
                        if (cfg.origin == "cloud")
                            "\u00ab${cfg.name}\u00bb \u0627\u0632 \u062d\u0633\u0627\u0628 \u0634\u0645\u0627 \u0647\u0645 \u062d\u0630\u0641 \u0645\u06cc\u200c\u0634\u0648\u062f \u0648 \u0627\u0632 \u0647\u0645\u0647\u0654 \u062f\u0633\u062a\u06af\u0627\u0647\u200c\u0647\u0627 \u0645\u06cc\u200c\u0631\u0648\u062f. \u0627\u062f\u0627\u0645\u0647\u061f"
                        else
                            "\u00ab${cfg.name}\u00bb \u0627\u0632 \u0641\u0647\u0631\u0633\u062a \u0633\u0631\u0648\u0631\u0647\u0627 \u062d\u0630\u0641 \u0634\u0648\u062f\u061f",
                        null, null, 0L, 0, null, composer, 0, 62,
                    )
                }
            }

            K_THEME_APPLIER -> {
                val activity = payload as MainActivity
                if ((changed and 3) == 2 && composer.C()) {
                    composer.Q()
                } else {
                    // The store state may be null; then mode is null too and the theme falls
                    // through to dark below.
                    val store = w1.d_2.x(AppContainer.store.state, null, null, composer, 48, 2)
                        .value as ServerStoreState?
                    val mode = store?.themeMode
                    composer.W(1074091465)
                    // Only "light" gives false, and only "system" defers to g7.p_2.y(composer);
                    // any other mode, including null or "dark", gives true, so dark is the
                    // default.
                    val useDark = when (mode) {
                        "light" -> false
                        "system" -> g7.p_2.y(composer)
                        else -> true
                    }
                    composer.q(false)
                    composer.W(1074099831)
                    // Kotlin's or evaluates both sides, so composer.g(activity) and
                    // composer.h(useDark) are always both called, in that order; a short-circuit
                    // || would skip the second when the first is true.
                    val effectChanged = composer.g(activity) or composer.h(useDark)
                    var effect = composer.L()
                    if (effectChanged || effect === w1.l_2.a) {
                        // ActionRunner kind 1 carries the activity and useDark. It is rebuilt
                        // only on a change or on the w1.l_2.a sentinel, then handed to w1.d_2.j
                        // before AppTheme.Root draws with the same useDark.
                        effect = ActionRunner(1, activity, useDark)
                        composer.g0(effect)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val applyToActivity = effect as () -> Unit
                    composer.q(false)
                    w1.d_2.j(applyToActivity, composer)
                    AppTheme.Root(48, composer, useDark)
                }
            }

            K_SETTINGS_CARD -> {
                if ((changed and 3) == 2 && composer.C()) {
                    composer.Q()
                } else {
                    // The payload comes from the secondary constructor. The typography read next
                    // is rebuilt with a font that depends on the language and passed to t1.m1_2.a
                    // together with this scheme.
                    val colorScheme = payload as t1.q0_2
                    val typography = composer.l(u5_2.a) as t5_2
                    // Persian uses the app's own font family.
                    val font: v3.i_2 = if (LanguageSettings.current() == AppLanguage.Fa) {
                        AppTheme.persianFont
                    } else {
                        v3.i_2.L
                    }
                    // All fifteen styles get the chosen font. Only titleLarge, titleMedium,
                    // titleSmall and labelLarge also get a weight: v3.s_2.T for titleLarge and the
                    // shared v3.s_2.S for the other three.
                    val displayLarge = AppTheme.withFont(typography.a, font)
                    val displayMedium = AppTheme.withFont(typography.b, font)
                    val displaySmall = AppTheme.withFont(typography.c, font)
                    val headlineLarge = AppTheme.withFont(typography.d, font)
                    val headlineMedium = AppTheme.withFont(typography.e, font)
                    val headlineSmall = AppTheme.withFont(typography.f, font)
                    val titleLarge = q3.i0_2.a(
                        AppTheme.withFont(typography.g, font), 0L, 0L, v3.s_2.T, null, 0L, null, 0L, null,
                        16777211,
                    )
                    val titleMediumBase = AppTheme.withFont(typography.h, font)
                    val weight = v3.s_2.S
                    val titleMedium = q3.i0_2.a(titleMediumBase, 0L, 0L, weight, null, 0L, null, 0L, null, 16777211)
                    val titleSmall = q3.i0_2.a(
                        AppTheme.withFont(typography.i, font), 0L, 0L, weight, null, 0L, null, 0L, null, 16777211,
                    )
                    val bodyLarge = AppTheme.withFont(typography.j, font)
                    val bodyMedium = AppTheme.withFont(typography.k, font)
                    val bodySmall = AppTheme.withFont(typography.l, font)
                    val labelLarge = q3.i0_2.a(
                        AppTheme.withFont(typography.m, font), 0L, 0L, weight, null, 0L, null, 0L, null, 16777211,
                    )
                    val labelMedium = AppTheme.withFont(typography.n, font)
                    val labelSmall = AppTheme.withFont(typography.o, font)
                    // The fifteen styles are passed positionally, in the order their sources a
                    // through o were read; reordering them changes which slot each style fills.
                    val themedTypography = t5_2(
                        displayLarge, displayMedium, displaySmall, headlineLarge, headlineMedium, headlineSmall,
                        titleLarge, titleMedium, titleSmall, bodyLarge, bodyMedium, bodySmall,
                        labelLarge, labelMedium, labelSmall,
                    )
                    t1.m1_2.a(colorScheme, null, themedTypography, composer, 0)
                }
            }

            K_SETTINGS_ACTION -> {
                if ((changed and 3) == 2 && composer.C()) {
                    composer.Q()
                } else {
                    CaptionText((payload as MenuChoice).label, null, null, 0L, 0, null, composer, 0, 62)
                }
            }

            K_REVIEW_STREAM_PICKER -> {
                val stream = payload as ReviewStreamDto
                if ((changed and 3) == 2 && composer.C()) {
                    composer.Q()
                } else {
                    val name = stream.name
                    // isBlank also treats whitespace-only names as empty, so "  " shows the fixed
                    // default title; a primary stream gets the fixed suffix appended after two
                    // spaces.
                    val title = if (name.isBlank()) "\u062c\u0631\u06cc\u0627\u0646" else name
                    val suffix = if (stream.isPrimary) "  (\u0627\u0635\u0644\u06cc)" else ""
                    CaptionText(title + suffix, null, null, 0L, 0, null, composer, 0, 62)
                }
            }

            K_FOLDER_PICKER -> {
                if ((changed and 3) == 2 && composer.C()) {
                    composer.Q()
                } else {
                    CaptionText((payload as ListOption).label, null, null, 0L, 0, null, composer, 0, 62)
                }
            }

            else -> {
                if ((changed and 3) == 2 && composer.C()) {
                    composer.Q()
                } else {
                    // Any kind outside 0 to 13 lands here and casts payload to CloudClipDto, whose
                    // title is interpolated into a fixed message.
                    CaptionText(
                        "\u00ab${(payload as CloudClipDto).title}\u00bb \u0628\u0631\u0627\u06cc \u0647\u0645\u06cc\u0634\u0647 \u0627\u0632 \u0627\u0628\u0631 \u067e\u0627\u06a9 \u0645\u06cc\u200c\u0634\u0648\u062f \u0648 \u0644\u06cc\u0646\u06a9 \u0627\u0634\u062a\u0631\u0627\u06a9 \u0622\u0646 \u0627\u0632 \u06a9\u0627\u0631 \u0645\u06cc\u200c\u0627\u0641\u062a\u062f.",
                        null, null, 0L, 0, null, composer, 0, 62,
                    )
                }
            }
        }
        // Each branch ends either by emitting content or by calling Q(), and the function type
        // requires Any, so Unit is returned.
        return Unit
    }

    /**
     * Each constant's comment names the payload type its branch casts to; a kind and payload that
     * disagree throw at that cast.
     */
    private companion object {
        // HeaderAction
        const val K_TOPBAR_ACTION = 0
        // SavedView?
        const val K_CONFIRM = 1
        // FilterChipIconAction
        const val K_FILTER_CHIP_ICON = 2
        // CountedLabel
        const val K_LINE_SIZE = 3
        // SavedViewItem
        const val K_LINE_SIZE_HEADER = 4
        // e2.b_2
        const val K_FLOATING_TOOLBAR = 5
        // TopbarPlayerAction
        const val K_PLAYER = 6
        // AppLanguage
        const val K_LANGUAGE_PICKER = 7
        // ServerConfig
        const val K_CONFIRM_SERVER = 8
        // MainActivity
        const val K_THEME_APPLIER = 9
        // t1.q0_2
        const val K_SETTINGS_CARD = 10
        // MenuChoice
        const val K_SETTINGS_ACTION = 11
        // ReviewStreamDto
        const val K_REVIEW_STREAM_PICKER = 12
        // ListOption
        const val K_FOLDER_PICKER = 13
        // Any other kind: CloudClipDto
    }
}
