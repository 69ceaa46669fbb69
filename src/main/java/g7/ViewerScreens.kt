/*
 * The app's own composables of the R8 bag g7/ViewerComposables.kt that the start and the main route need, moved out
 * unchanged (the bag stays out of the build with its library copies): the main screen and the app root under the
 * theme.
 */
package g7

import w1.*
import p5.*
import android.content.res.Configuration
import androidx.compose.ui.platform.LocalConfiguration
import app.ui2.LocalActionCallback
import f3.g0_2
import viewer.ui.LiveScreen
import viewer.ui.ToggleStateAction
import net.torravan.dideban.viewer.data.ServerStoreState
import net.torravan.dideban.viewer.data.AppContainer
import w1.c2_2
import w1.d1_2
import w1.d2_2
import w1.g1_2
import w1.h1_2
import w1.n0_2
import w1.s0_2

object ViewerComposables {
    // Top-level screen. A fullscreen flag, seeded from orientation, chooses between the live
    // camera view and the regular scaffold, and the scaffold gets the fullscreen toggle
    // through LambdaFunction.localFullscreenToggle. Server store state drives
    // ServerStateEffect, which is given promptVisible and selectedTab. The tab prompt is drawn
    // on top only when fullscreen is off, the menu is closed and no overlay is visible.
    @JvmStatic
    fun MainScreen(
        rootNav: p5.e0_2,
        onAddServer: oa.a_2,
        onItemAction: oa.c_2,
        onDetailAction: oa.c_2,
        onPrimaryAction: oa.a_2,
        onSecondaryAction: oa.a_2,
        composer: w1.o_2,
        changed: Int,
    ) {
        val neverEqual = n0_2.Q
        composer.Y(1492928274)
        // Six parameters: 74898 under mask 0x12493 means all report unchanged and bit 0 is
        // clear. The bits are recomputed every time, whatever changed carries.
        if (((changed or (if (composer.i(rootNav)) 4 else 2) or (if (composer.i(onAddServer)) 32 else 16) or
                (if (composer.i(onItemAction)) 256 else 128) or (if (composer.i(onDetailAction)) 2048 else 1024) or
                (if (composer.i(onPrimaryAction)) 16384 else 8192) or
                (if (composer.i(onSecondaryAction)) 131072 else 65536)) and 0x12493) == 74898 && composer.C()
        ) {
            composer.Q()
        } else {
            val tabNav = v8.a_2.x(emptyArray<p5.o0_2>(), composer)
            // The route of tabNav's current entry is used, or "feed" when there is no entry or
            // its route is null; this string is compared against routes in navigateToTab.
            val entry = w1.d_2.x(tabNav.D, null, null, composer, 48, 2).value as p5.k_2?
            val route: String = entry?.M?.R ?: "feed"
            composer.W(672232636)
            var cachedMenu = composer.L()
            val empty = w1.l_2.a
            if (cachedMenu === empty) {
                cachedMenu = w1.d_2.O(false, neverEqual)
                composer.g0(cachedMenu)
            }
            val menuOpen = cachedMenu as s0_2<Any?>
            composer.q(false)
            // Orientation value 2 is Configuration.ORIENTATION_LANDSCAPE.
            val landscape = (composer.l(LocalConfiguration) as Configuration).orientation == 2
            val saveKeys = emptyArray<Any>()
            composer.W(672248143)
            val landscapeChanged = composer.h(landscape)
            var cachedInit = composer.L()
            // InitialFullscreen is rebuilt when the orientation flips and is passed to
            // uc.l_2.B with no keys to produce the fullscreen state.
            if (landscapeChanged || cachedInit === empty) {
                cachedInit = app.screens.InitialFullscreen(landscape)
                composer.g0(cachedInit)
            }
            val initFullscreen = cachedInit as oa.a_2
            composer.q(false)
            val fullscreen = uc.l_2.B(saveKeys, null, initFullscreen, composer, 0, 6) as s0_2<Any?>
            composer.W(672250488)
            var cachedTab = composer.L()
            // The selected tab starts at 0 and promptVisible at false; both go to
            // ServerStateEffect and to the prompt actions below.
            if (cachedTab === empty) {
                cachedTab = w1.d_2.O(0, neverEqual)
                composer.g0(cachedTab)
            }
            val selectedTab = cachedTab as s0_2<Int>
            var cachedPrompt = n1.k_2.j(672252220, composer, false)
            if (cachedPrompt === empty) {
                cachedPrompt = w1.d_2.O(false, neverEqual)
                composer.g0(cachedPrompt)
            }
            val promptVisible = cachedPrompt as s0_2<Boolean>
            composer.q(false)
            // storeState follows AppContainer.store.state. Its value may be
            // null, in which case ready is null too.
            val storeState: c2_2<Any?> = w1.d_2.x(AppContainer.store.state, null, null, composer, 48, 2)
            val cachedScope = composer.L()
            // The scope holder is built through a0.k_2.n only when nothing is stored, and the
            // scope is read from its L field. The confirm and dismiss actions receive it.
            val coroutineScope: fb.e_2 = ((if (cachedScope === empty) a0.k_2.n(w1.d_2.B(composer), composer) else cachedScope) as w1.v_2).L
            val overlayVisible: s0_2<Any?> = app.common.Overlays.rememberVisible(composer)
            val serverState = storeState.value as ServerStoreState?
            val ready: Boolean? = serverState?.isReady()
            composer.W(672304980)
            // ServerStateEffect is rebuilt when storeState, route or tabNav change. w1.d_2.h
            // is given ready alongside it, so a change of readiness, including from null to a
            // value, is one of its inputs.
            val effectChanged = composer.g(storeState) or composer.g(route) or composer.i(tabNav)
            var cachedEffect = composer.L()
            if (effectChanged || cachedEffect === empty) {
                cachedEffect = app.relocation.ServerStateEffect(storeState, promptVisible, selectedTab, route, tabNav, null, 2)
                composer.g0(cachedEffect)
            }
            val effect = cachedEffect as oa.e_2
            composer.q(false)
            w1.d_2.h(ready, effect, composer)
            val fill: i2.q_2 = androidx.compose.foundation.layout.d_2.c
            val boxPolicy: g0_2 = c1.p_2.e(i2.b_2.L, false)
            val boxHash = composer.P
            val boxLocals: d1_2 = composer.n()
            val boxModifier = i2.a_2.c(fill, composer)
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
            // In fullscreen, LiveScreen.Content is shown with true and an exit action that
            // toggles fullscreen; the scaffold, tab navigation and provider in the other
            // branch are not composed at all.
            if (fullscreen.value as Boolean) {
                composer.W(-1183862939)
                composer.W(100359667)
                val navChanged = composer.i(rootNav)
                var cachedNavigate = composer.L()
                if (navChanged || cachedNavigate === empty) {
                    cachedNavigate = app.screens.cameraNavigator(rootNav)
                    composer.g0(cachedNavigate)
                }
                val navigate = cachedNavigate as Function2<Any?, Any?, Any?>
                var cachedNoOp = n1.k_2.j(100362427, composer, false)
                if (cachedNoOp === empty) {
                    // NoOpAction is created once and handed to LiveScreen.Content in its
                    // second position.
                    cachedNoOp = app.ui2.NoOpAction(15)
                    composer.g0(cachedNoOp)
                }
                val noOp = cachedNoOp as oa.a_2
                composer.q(false)
                composer.W(100364171)
                val fullscreenChanged = composer.g(fullscreen)
                var cachedExit = composer.L()
                if (fullscreenChanged || cachedExit === empty) {
                    cachedExit = ToggleStateAction(fullscreen, 29)
                    composer.g0(cachedExit)
                }
                val exitFullscreen = cachedExit as oa.a_2
                composer.q(false)
                LiveScreen.Content(navigate, noOp, null, true, exitFullscreen, null, null, composer, 3120, 100)
                composer.q(false)
            } else {
                composer.W(-1183502595)
                val localToggle: d2_2<(() -> Unit)?> = LocalActionCallback
                composer.W(100369098)
                val fullscreenChanged = composer.g(fullscreen)
                var cachedToggle = composer.L()
                if (fullscreenChanged || cachedToggle === empty) {
                    cachedToggle = ToggleStateAction(fullscreen, 0)
                    composer.g0(cachedToggle)
                }
                val toggleFullscreen = cachedToggle as oa.a_2
                composer.q(false)
                // The fullscreen toggle is provided through
                // LambdaFunction.localFullscreenToggle, so content inside the scaffold can
                // reach it without receiving it as a parameter.
                val provided: g1_2 = localToggle.a(toggleFullscreen as () -> Unit)
                // MainScaffoldContent bundles the menu flag, overlay visibility, route, both
                // nav controllers, the five callbacks and fullscreen into one content object,
                // which is wrapped with e2.g_2.b under key 838325096.
                val scaffold = app.screens.ComposeScreenAction(
                    menuOpen, overlayVisible, route, tabNav, rootNav, onAddServer, onItemAction, onDetailAction,
                    onPrimaryAction, onSecondaryAction, fullscreen
                )
                w1.d_2.a(provided, e2.g_2.b(838325096, scaffold, composer), composer, 56)
                composer.q(false)
            }
            composer.W(100505811)
            // The prompt shows when fullscreen is false, promptVisible is true, menuOpen is
            // false and overlayVisible is false. Flipping any one of the other three, for
            // instance opening the menu, hides it while promptVisible stays true, so it
            // reappears once the menu closes.
            if (!(fullscreen.value as Boolean) && (promptVisible.value as Boolean) && !(menuOpen.value as Boolean) &&
                !(overlayVisible.value as Boolean)
            ) {
                val tabIndex = (selectedTab.value as Number).toInt()
                composer.W(100510199)
                // TabSelectAction gets selectedTab, route and tabNav and is rebuilt when route
                // or tabNav change.
                val selectChanged = composer.g(route) or composer.i(tabNav)
                var cachedSelect = composer.L()
                if (selectChanged || cachedSelect === empty) {
                    cachedSelect = app.export.TabSelectAction(selectedTab, route, tabNav, 13)
                    composer.g0(cachedSelect)
                }
                val onSelect = cachedSelect as oa.a_2
                composer.q(false)
                composer.W(100512133)
                val confirmChanged = composer.i(coroutineScope) or composer.g(route) or composer.i(tabNav)
                var cachedConfirm = composer.L()
                if (confirmChanged || cachedConfirm === empty) {
                    // TabConfirmAction also gets the coroutine scope and promptVisible, so a
                    // new scope rebuilds it as well.
                    cachedConfirm = app.export.TabConfirmAction(selectedTab, coroutineScope, promptVisible, route, tabNav)
                    composer.g0(cachedConfirm)
                }
                val onConfirm = cachedConfirm as oa.a_2
                composer.q(false)
                composer.W(100517349)
                val dismissChanged = composer.i(coroutineScope)
                var cachedDismiss = composer.L()
                if (dismissChanged || cachedDismiss === empty) {
                    // DismissPrompt depends only on the scope and promptVisible. It is typed
                    // va.c_2 and cast to oa.a_2 for TabPrompt.Content, so the object must be
                    // both.
                    cachedDismiss = app.screens.DismissPrompt(coroutineScope, promptVisible as s0_2<Any?>)
                    composer.g0(cachedDismiss)
                }
                val onDismiss = cachedDismiss as oa.a_2
                composer.q(false)
                app.ui2.HeaderTabs.PageHeader(tabIndex, onSelect as () -> Unit, onConfirm as () -> Unit, onDismiss as () -> Unit, composer, 0)
            }
            composer.q(false)
            composer.q(true)
        }
        val restartScope: h1_2? = composer.u()
        if (restartScope != null) {
            // The restart lambda carries all six inputs plus changed.
            restartScope.d = app.screens.ComposeContentAction(
                rootNav, onAddServer, onItemAction, onDetailAction, onPrimaryAction, onSecondaryAction, changed
            )
        }
    }

    // Reads LanguageSettings.current().rtl on every run of the body and provides Rtl or Ltr
    // through i3.n1_2.l around the shared ActionOptions.appContent. Only the low two bits of changed
    // decide skipping: (changed and 3) == 2 means no change was reported.
    @JvmStatic
    fun AppRoot(changed: Int, composer: w1.o_2) {
        val content = app.screens.ActionOptions.appContent
        composer.Y(-2059317351)
        if ((changed and 3) == 2 && composer.C()) {
            composer.Q()
        } else {
            w1.d_2.a(i3.n1_2.l.a(if (theme.LanguageSettings.current().rtl) c4.k_2.Rtl else c4.k_2.Ltr), content, composer, 56)
        }
        val restartScope: h1_2? = composer.u()
        if (restartScope != null) {
            restartScope.d = { c: w1.o_2, _: Int -> AppRoot(w1.d_2.a0(changed or 1), c) }
        }
    }
}
