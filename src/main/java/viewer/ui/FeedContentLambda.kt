/*
 * Renders one of three composable bodies from a single class: the view dropdown menu, the server
 * edit form, or the feed navigation host, chosen by variant. Each public constructor fixes variant
 * and packs its arguments into state and the slots first to eighth in its own order, and h casts
 * those slots back by position, so a constructor's argument order and the matching casts in h must
 * always change together. Each callback or graph builder handed to a child composable is read back
 * with composer.L and stored with composer.g0, and is rebuilt only when its guard checks report
 * true or the read value is the sentinel w1.l_2.a.
 */
package viewer.ui

import w1.*
import t1.*
import q3.a
import v3.*
import buttons.LoadingButton
import callbacks.SavedViewTrailingLambda
import callbacks.SelectAndDismissLambda
import components.MenuLabelLambda
import components.MessageTextLambda
import components.SavedViewLabelLambda
import app.export.StateSetterLambda
import app.ui.ComposeUtils.CaptionText as SectionHeader
import navigation.FeedNavGraphBuilder
import net.torravan.dideban.viewer.data.SavedView
import net.torravan.dideban.viewer.data.ServerConfig
import server.SaveServerLambda
import server.ServerFormLabels
import app.core.l5_2
import app.core.q5_2
import app.core.t5_2
import app.core.u5_2
import app.core.AppTheme

/**
 * Content lambdas of the viewer screens; [variant] selects which one runs:
 * 0 fills the view dropdown menu, 1 the server form card, 2 the feed navigation host.
 */
class FeedContentLambda private constructor(
    @JvmField val variant: Int,
    @JvmField val state: w1.s0_2<Any?>?,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val sixth: Any?,
    @JvmField val seventh: Any?,
    @JvmField val eighth: Any?
) : oa.f_2 {

    /**
     * Builds variant 0, the menu. Slots end up as first=options, second=savedViews,
     * third=deviceViews, fourth=onSavedViewClick, fifth=onDeviceViewClick, sixth=onOptionClick,
     * seventh=onSavedViewAction, eighth=activeViewId, with expandedState held in state and handed
     * to every item callback.
     */
    constructor(
        options: List<*>?,
        savedViews: List<*>?,
        onSavedViewClick: oa.c_2?,
        deviceViews: List<*>?,
        onDeviceViewClick: oa.c_2?,
        onOptionClick: oa.c_2?,
        expandedState: w1.s0_2<Any?>?,
        onSavedViewAction: oa.c_2?,
        activeViewId: String?
    ) : this(
        0, expandedState, options, savedViews, deviceViews, onSavedViewClick,
        onDeviceViewClick, onOptionClick, onSavedViewAction, activeViewId
    )

    /**
     * Single entry point for all variants, with receiver, composer and changed flags passed as Any
     * and cast per branch. Every branch first tests the changed bits plus composer.C() to decide
     * between composer.Q() and full content, and every branch returns ba.b0_2.a.
     */
    override fun h(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = composerArg as w1.o_2
                // Skip test: content is drawn unless the masked bits equal 16 and composer.C() is
                // true. For changed=16, 16 and 0x11 is 16, so the body is skipped only if C() also
                // returns true; for changed=17 the masked value is 17 and the body always runs.
                val changed = (changedArg as Number).toInt()
                val onDeviceViewClick = fifth as oa.c_2?
                val onSavedViewClick = fourth as oa.c_2?
                if ((changed and 0x11) != 16 || !composer.C()) {
                    // deviceViews and savedViews are cast to non-null lists, so the constructor
                    // must never receive null for them, while options may be null.
                    val deviceViews = third as List<*>
                    val savedViews = second as List<*>
                    composer.W(-2054852997)
                    // A null options list falls back to every MenuOption entry, so the menu is
                    // never empty of options.
                    val options: Iterable<*> = first as List<*>? ?: MenuOption.entries
                    val onOptionClick = sixth as oa.c_2?
                    val empty = w1.l_2.a
                    // Each option gets a label lambda and a click callback; the callback is cached
                    // per item and rebuilt when either check on onOptionClick or option reports
                    // true, or the cache read returns the sentinel.
                    for (item in options) {
                        val option = item as MenuOption?
                        val label = e2.g_2.b(1892231116, MenuLabelLambda(option, 3), composer)
                        composer.W(-1953015624)
                        val invalid = composer.g(onOptionClick) or composer.g(option)
                        var onClick = composer.L()
                        if (invalid || onClick === empty) {
                            // The callback carries state as well as the option, letting the
                            // selection also touch the expanded flag.
                            onClick = SelectAndDismissLambda(onOptionClick, option, state, 5)
                            composer.g0(onClick)
                        }
                        composer.q(false)
                        t1.l_2.b(label, onClick as oa.a_2?, null, null, false, null, null, composer, 6, 508)
                    }
                    composer.q(false)
                    composer.W(-2054837627)
                    val modifier = i2.n_2.a
                    // The saved-views section, divider and header included, appears only when the
                    // list is non-empty and a click handler exists; with no handler the list is
                    // ignored entirely.
                    if (!savedViews.isEmpty() && onSavedViewClick != null) {
                        t1.s1_2.c(null, 0.0f, 0L, composer, 0, 7)
                        val headerStyle = (composer.l(u5_2.a) as t5_2).n
                        SectionHeader(
                            "\u0646\u0645\u0627\u0647\u0627\u06cc \u0645\u0646",
                            androidx.compose.foundation.layout.a_2.k(modifier, 16f, 4f),
                            headerStyle, 0L, 0, null, composer, 54, 56
                        )
                        // seventh and eighth are read only inside this section, so a saved-view
                        // action or active id without saved views has no effect.
                        val onSavedViewAction = seventh as oa.c_2?
                        val activeViewId = eighth as String?
                        for (item in savedViews) {
                            val view = item as SavedView?
                            composer.W(-2054804410)
                            // A trailing icon is built only when onSavedViewAction is non-null;
                            // otherwise null goes to the item's trailing slot.
                            val trailingIcon = if (onSavedViewAction == null) null
                            else e2.g_2.b(1142747565, SavedViewTrailingLambda(onSavedViewAction, view, state, 1), composer)
                            composer.q(false)
                            // activeViewId is passed into every label so each row is drawn with
                            // the same id to compare against.
                            val label = e2.g_2.b(-300837610, SavedViewLabelLambda(5, view, activeViewId), composer)
                            composer.W(-1952958729)
                            // Unlike the option loop, the item check here uses composer.i rather
                            // than composer.g, while the handler still uses composer.g.
                            val invalid = composer.g(onSavedViewClick) or composer.i(view)
                            var onClick = composer.L()
                            if (invalid || onClick === empty) {
                                onClick = SavedViewSelectAction(onSavedViewClick, view, state, 0)
                                composer.g0(onClick)
                            }
                            composer.q(false)
                            t1.l_2.b(label, onClick as oa.a_2?, null, trailingIcon, false, null, null, composer, 6, 492)
                        }
                    }
                    composer.q(false)
                    // Device views follow the same rule as saved views: shown only when non-empty
                    // and onDeviceViewClick is set.
                    if (!deviceViews.isEmpty() && onDeviceViewClick != null) {
                        t1.s1_2.c(null, 0.0f, 0L, composer, 0, 7)
                        val headerStyle = (composer.l(u5_2.a) as t5_2).n
                        SectionHeader(
                            "\u0646\u0645\u0627\u0647\u0627\u06cc \u062f\u0633\u062a\u06af\u0627\u0647",
                            androidx.compose.foundation.layout.a_2.k(modifier, 16f, 4f),
                            headerStyle, 0L, 0, null, composer, 54, 56
                        )
                        for (item in deviceViews) {
                            val deviceView = item as DeviceLiveView?
                            val label = e2.g_2.b(-661295458, MenuLabelLambda(deviceView, 4), composer)
                            composer.W(-1952932197)
                            val invalid = composer.g(onDeviceViewClick) or composer.i(deviceView)
                            var onClick = composer.L()
                            if (invalid || onClick === empty) {
                                onClick = SelectAndDismissLambda(onDeviceViewClick, deviceView, state, 6)
                                composer.g0(onClick)
                            }
                            composer.q(false)
                            t1.l_2.b(label, onClick as oa.a_2?, null, null, false, null, null, composer, 6, 508)
                        }
                    }
                } else {
                    composer.Q()
                }
                return ba.b0_2.a
            }
            // Variant 1, the server form; slots hold first=colors, second=store, third=onSaved,
            // fourth=nameState, fifth=usernameState, sixth=errorState, seventh=passwordState,
            // eighth=savingState, and state holds the selected server.
            1 -> {
                val composer = composerArg as w1.o_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.Q()
                } else {
                    val store = second as fb.e_2?
                    val colors = first as l5_2?
                    val passwordState = seventh as w1.s0_2<Any?>
                    val usernameState = fifth as w1.s0_2<Any?>
                    val nameState = fourth as w1.s0_2<Any?>
                    val errorState = sixth as w1.s0_2<Any?>
                    // state is asserted non-null, so this variant must be built with a
                    // serverState.
                    val serverState: w1.c2_2<Any?> = state!!
                    val server = serverState.value as ServerConfig?
                    val noSupportingText: e2.b_2? = null
                    val address = server?.getHostLabel()
                    composer.W(1952946777)
                    val modifier = i2.n_2.a
                    // The address line and its 12-unit spacer are drawn only when a server is
                    // selected and has a non-null address.
                    if (address != null) {
                        // Isolate the address as left-to-right text inside the right-to-left layout
                        val isolatedAddress = "\u2066$address\u2069"
                        val addressStyle = q3.i0_2.a(
                            (composer.l(u5_2.a) as t5_2).l, 0L, 0L, null, v3.i_2.M, 0L, null, 0L, null,
                            16777183
                        )
                        q5_2.b(
                            isolatedAddress, null, AppTheme.colors(composer).accent.value.toLong(), 0L, 0L, null, 0L, 0, false, 0, 0,
                            addressStyle, composer, 0, 0, 65530
                        )
                        c1.b_2.b(androidx.compose.foundation.layout.d_2.g(modifier, 12f), composer)
                    }
                    composer.q(false)
                    val name = nameState.value as String
                    val nameModifier = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
                    // One corner radius value feeds the shapes of all three text fields, so they
                    // always share the same rounding.
                    val cornerRadius = 14f
                    val nameShape = i1.e_2.b(cornerRadius)
                    composer.W(1952954838)
                    var onNameChange = composer.L()
                    val empty = w1.l_2.a
                    // The name callback is created only when the cache read returns the sentinel;
                    // it has no guard check, so a later call with a different nameState object
                    // keeps the first callback.
                    if (onNameChange === empty) {
                        onNameChange = StateSetterLambda(nameState, 13)
                        composer.g0(onNameChange)
                    }
                    composer.q(false)
                    t1.h3_2.a(
                        name, onNameChange as oa.c_2?, nameModifier, false, null, ServerFormLabels.nameLabel,
                        null, null, null, null, false, null, null, null, true, 0, 0, nameShape, colors, composer,
                        1573296, 12582912, 1966008
                    )
                    val spacing = 12f
                    c1.b_2.b(androidx.compose.foundation.layout.d_2.g(modifier, spacing), composer)
                    val username = usernameState.value as String
                    val typography = u5_2.a
                    val usernameStyle = q3.i0_2.a(
                        (composer.l(typography) as t5_2).j, 0L, 0L, null, null, 0L, null, 0L, null, 16711679
                    )
                    val usernameKeyboard = j1.t0_2(0, 2, 0, 121)
                    val usernameModifier = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
                    val usernameShape = i1.e_2.b(cornerRadius)
                    composer.W(1952964015)
                    var onUsernameChange = composer.L()
                    if (onUsernameChange === empty) {
                        // Username and password edits go through FieldChangeLambda, which also
                        // receives errorState, whereas the name field uses StateSetterLambda with
                        // nameState only.
                        onUsernameChange = StateSetterLambda(3, usernameState, errorState)
                        composer.g0(onUsernameChange)
                    }
                    composer.q(false)
                    t1.h3_2.a(
                        username, onUsernameChange as oa.c_2?, usernameModifier, false, usernameStyle,
                        ServerFormLabels.usernameLabel, null, null, null, null, false, null, usernameKeyboard, null,
                        true, 0, 0, usernameShape, colors, composer, 1573296, 12582912, 1933208
                    )
                    c1.b_2.b(androidx.compose.foundation.layout.d_2.g(modifier, spacing), composer)
                    val password = passwordState.value as String
                    val passwordTransformation = w3.u_2()
                    val passwordStyle = q3.i0_2.a(
                        (composer.l(typography) as t5_2).j, 0L, 0L, null, null, 0L, null, 0L, null, 16711679
                    )
                    val passwordKeyboard = j1.t0_2(0, 7, 0, 121)
                    // isError and errorText come from the same errorState value: a non-null
                    // message both flags the password field and supplies its supporting text, and
                    // null leaves the field unflagged with no supporting text.
                    val isError = (errorState.value as String?) != null
                    val error = errorState.value as String?
                    composer.W(1952997503)
                    val errorText = if (error != null) e2.g_2.b(1524745801, MessageTextLambda(error, 1), composer)
                    else noSupportingText
                    composer.q(false)
                    val passwordModifier = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
                    val passwordShape = i1.e_2.b(cornerRadius)
                    composer.W(1952981097)
                    var onPasswordChange = composer.L()
                    if (onPasswordChange === empty) {
                        onPasswordChange = StateSetterLambda(4, passwordState, errorState)
                        composer.g0(onPasswordChange)
                    }
                    composer.q(false)
                    t1.h3_2.a(
                        password, onPasswordChange as oa.c_2?, passwordModifier, false, passwordStyle,
                        ServerFormLabels.passwordLabel, null, null, null, errorText, isError, passwordTransformation,
                        passwordKeyboard, null, true, 0, 0, passwordShape, colors, composer, 1573296, 12582912, 1904536
                    )
                    c1.b_2.b(androidx.compose.foundation.layout.d_2.g(modifier, 18f), composer)
                    // The saving flag is cast to non-null Boolean, so savingState must always hold
                    // a Boolean.
                    val saving = (eighth as w1.s0_2<Any?>).value as Boolean
                    // Saving needs a selected server and non-blank first two fields
                    val canSave = (serverState.value as ServerConfig?) != null &&
                        !xa.l_2.p0(nameState.value as String?) &&
                        !xa.l_2.p0(usernameState.value as String?)
                    // The password value plays no part in canSave, so the button can be enabled
                    // with an empty password.
                    composer.W(1953009225)
                    val onSaved = third as oa.a_2?
                    val invalid = composer.i(store) or composer.g(onSaved)
                    val savingState = eighth as w1.s0_2<Any?>?
                    var onSave = composer.L()
                    if (invalid || onSave === empty) {
                        val saveAction = SaveServerLambda(
                            store, state, savingState, onSaved, nameState, usernameState, passwordState, errorState
                        )
                        composer.g0(saveAction)
                        onSave = saveAction
                    }
                    composer.q(false)
                    // LoadingButton receives canSave as its enabled flag and saving as its busy
                    // flag, both recomputed on every run of this branch.
                    LoadingButton("\u0630\u062e\u06cc\u0631\u0647", onSave as oa.a_2?, null, canSave, saving, composer, 6, 4)
                }
                return ba.b0_2.a
            }
            else -> {
                // Variant 2 receives padding as its receiver and wraps a navigation host in a
                // layout node sized by that padding.
                val innerPadding = receiver as c1.g1_2
                val composer = composerArg as w1.o_2
                val changed = (changedArg as Number).toInt()
                // Only when bits 1 and 2 of changed are clear is the padding checked: 4 is added
                // if composer.g(innerPadding) reports true, else 2. For changed=16 and a false
                // check, dirty is 18, and 18 and 0x13 is 18, so the body is skipped when
                // composer.C() is true; for changed=16 and a true check, dirty is 20 and the body
                // runs.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.g(innerPadding)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.C()) {
                    composer.Q()
                } else {
                    val modifier = androidx.compose.foundation.layout.a_2.i(
                        androidx.compose.foundation.layout.d_2.c, innerPadding
                    )
                    val navController = first as p5.e0_2?
                    val outerNavController = second as p5.e0_2?
                    val primaryAction = third as oa.a_2?
                    val itemSelectAction = fourth as oa.c_2?
                    val itemAction = fifth as oa.c_2?
                    val secondaryAction = sixth as oa.a_2?
                    val tertiaryAction = seventh as oa.a_2?
                    val secondaryState = eighth as w1.s0_2<Any?>?
                    val measurePolicy = c1.p_2.e(i2.b_2.L, false)
                    val compoundKey = composer.P
                    val localMap = composer.n()
                    val materializedModifier = i2.a_2.c(modifier, composer)
                    val nodeFactory = h3.j_2.b
                    composer.a0()
                    // composer.O picks between passing nodeFactory to composer.m and calling
                    // composer.j0, and the same flag later forces the compound key write.
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    w1.d_2.W(measurePolicy, h3.j_2.f, composer)
                    w1.d_2.W(localMap, h3.j_2.e, composer)
                    val setCompoundKey = h3.j_2.g
                    // The compound key is written when composer.O is set or the cached value
                    // differs from compoundKey, and otherwise left as is.
                    if (composer.O || composer.L() != compoundKey) {
                        n1.k_2.p(compoundKey, composer, compoundKey, setCompoundKey)
                    }
                    w1.d_2.W(materializedModifier, h3.j_2.d, composer)
                    composer.W(1416138926)
                    // The graph builder is rebuilt when any of the seven checks on controllers and
                    // actions, or the check on primaryState, reports true, or the cache holds the
                    // sentinel.
                    val invalid = composer.i(outerNavController) or composer.i(navController) or
                        composer.g(primaryAction) or composer.g(itemSelectAction) or composer.g(itemAction) or
                        composer.g(secondaryAction) or composer.g(tertiaryAction)
                    val primaryState = state
                    val stateChanged = invalid or composer.g(primaryState)
                    var graphBuilder = composer.L()
                    if (stateChanged || graphBuilder === w1.l_2.a) {
                        val navGraph = FeedNavGraphBuilder(
                            primaryAction, secondaryAction, tertiaryAction, itemSelectAction, itemAction,
                            outerNavController, navController, secondaryState, primaryState
                        )
                        composer.g0(navGraph)
                        graphBuilder = navGraph
                    }
                    composer.q(false)
                    // The host starts at the "feed" destination and is given the cached graph
                    // builder.
                    z.d_2.d(
                        navController, "feed", null, null, null, null, null, null, graphBuilder as oa.c_2?,
                        composer, 0, 1020
                    )
                    // Closes with composer.q(true), matching composer.a0 above, while each
                    // composer.W group in this file is paired with composer.q(false).
                    composer.q(true)
                }
                return ba.b0_2.a
            }
        }
    }

    /**
     * Builds variant 2; slots hold first=navController, second=outerNavController,
     * third=primaryAction, fourth=itemSelectAction, fifth=itemAction, sixth=secondaryAction,
     * seventh=tertiaryAction, eighth=secondaryState, with primaryState in state.
     */
    constructor(
        primaryAction: oa.a_2?,
        secondaryAction: oa.a_2?,
        tertiaryAction: oa.a_2?,
        itemSelectAction: oa.c_2?,
        itemAction: oa.c_2?,
        navController: p5.e0_2?,
        outerNavController: p5.e0_2?,
        primaryState: w1.s0_2<Any?>?,
        secondaryState: w1.s0_2<Any?>?
    ) : this(
        2, primaryState, navController, outerNavController, primaryAction, itemSelectAction,
        itemAction, secondaryAction, tertiaryAction, secondaryState
    )

    /**
     * Builds variant 1; note that the slot order (errorState before passwordState) differs from
     * the parameter order, and h relies on this exact placement.
     */
    constructor(
        colors: l5_2?,
        store: fb.e_2?,
        onSaved: oa.a_2?,
        serverState: w1.s0_2<Any?>?,
        nameState: w1.s0_2<Any?>?,
        usernameState: w1.s0_2<Any?>?,
        errorState: w1.s0_2<Any?>?,
        passwordState: w1.s0_2<Any?>?,
        savingState: w1.s0_2<Any?>?
    ) : this(
        1, serverState, colors, store, onSaved, nameState, usernameState, errorState,
        passwordState, savingState
    )
}
