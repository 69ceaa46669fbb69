/*
 * Supplies four composable bodies for the device screens behind one three-argument function,
 * chosen by caseIndex: a server picker (0), the device sheet (1), a scanner or permission panel
 * (2) and a preset action row (3 or any other value). Each constructor decides which captured
 * values land in primary, secondary, tertiary and uiState. invoke casts them back to the types its
 * branch expects, so a mismatched constructor and caseIndex fails with a ClassCastException. Each
 * handler is stored with g0 and rebuilt only when its keys report a change or the slot read by L
 * is the emptySlot sentinel. Every W call is matched by a q call before the branch returns.
 */
package app.tree

import w1.*
import app.ui2.FunctionReferenceAdapter
import app.ui2.StateToggleAction
import android.content.Context
import app.ui3.MethodReference
import app.pairing.ScanPanelContent
import viewer.ui.DeferredAction
import viewer.ui.MainViewModel
import viewer.ui.PresetHandler
import viewer.ui.SheetCallback
import viewer.ui.ViewModelAction
import kotlinx.coroutines.CoroutineScope as PresetStore
import net.torravan.dideban.viewer.data.CameraRepository

/**
 * Composable lambda bodies for the device screens. [caseIndex] selects the body;
 * [primary], [secondary], [tertiary] and [uiState] hold the values it captured.
 */
class DeviceScreenLambda : Function3<Any?, Any?, Any?, Any> {
    /**
     * Picks the branch of invoke: 0, 1 and 2 have their own bodies, and every other value runs the
     * else body. It is fixed at construction, so one instance always renders the same body.
     */
    @JvmField val caseIndex: Int
    /**
     * Holds a ServerListViewModel in case 0, the value tested for null in case 1, the scan
     * callback in case 2 and the PresetStore in the else case.
     */
    @JvmField val primary: Any?
    @JvmField val secondary: Any?
    @JvmField val tertiary: Any?
    @JvmField val uiState: w1.s0_2<Any?>

    /**
     * Builds the else-branch instance. caseIndex 3 matches no numbered case, so invoke runs the
     * preset body, which casts primary, secondary and tertiary back to exactly these three types.
     */
    constructor(context: Context, presetStore: PresetStore, repository: CameraRepository, uiState: w1.s0_2<Any?>) {
        caseIndex = 3
        primary = presetStore
        secondary = repository
        tertiary = context
        this.uiState = uiState
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any {
        val modifier = i2.n_2.a
        // Sentinel compared by identity (===) with each value read from L. Meeting it means no
        // handler has been stored in that slot yet, so one is built and passed to g0.
        val emptySlot = w1.l_2.a
        when (caseIndex) {
            0 -> {
                val composer = composerArg as w1.o_2
                (changedArg as Number).toInt()
                // uiState must hold a ServerListState in this branch; servers and selectedKeys are
                // read from it again on every invocation.
                val servers = (uiState.getValue() as ServerListState).servers
                val selectedKeys = (uiState.getValue() as ServerListState).selectedKeys
                val viewModel = primary as ServerListViewModel
                composer.W(-754615988)
                val changedToggle = composer.i(viewModel)
                var toggleHandler = composer.L()
                // Rebuilt when i(viewModel) returns true or the slot holds the sentinel. A
                // different view model therefore gets a fresh toggleServer reference, while an
                // unchanged one reuses the stored handler.
                if (changedToggle || toggleHandler === emptySlot) {
                    toggleHandler = MethodReference(
                        1, viewModel, ServerListViewModel::class.java, "toggleServer", "toggleServer(Ljava/lang/String;)V", 0, 2
                    )
                    composer.g0(toggleHandler)
                }
                composer.q(false)
                val onToggle = toggleHandler as (String) -> Unit
                composer.W(-754614698)
                val pickerState = tertiary as w1.s0_2<Any?>
                var dismissHandler = composer.L()
                // Keyed on nothing but the sentinel, so the StateToggleAction is built once and
                // keeps the pickerState captured at that first build.
                if (dismissHandler === emptySlot) {
                    dismissHandler = StateToggleAction(pickerState, 11)
                    composer.g0(dismissHandler)
                }
                val onDismiss = dismissHandler as () -> Unit
                composer.q(false)
                // secondary is handed through as the close callback without being wrapped or
                // stored; 3072 is passed as the last argument.
                c0.DeviceListContent.serverPicker(servers, selectedKeys, onToggle, onDismiss, secondary as () -> Unit, composer, 3072)
                return Unit
            }
            1 -> {
                val composer = composerArg as w1.o_2
                val changed = (changedArg as Number).toInt()
                val sheetState = tertiary as w1.s0_2<Any?>
                val viewModel = secondary as MainViewModel
                // The body is skipped only when bit 0x10 is set, bit 0x01 is clear and C() returns
                // true. For example, changed 16 gives 16 and 0x11 = 16, so Q() runs if C() is
                // true. Changed 17 gives 17, so the sheet is always rebuilt.
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.Q()
                } else {
                    val selection = (uiState.getValue() as DeferredAction).selection
                    val devices = (uiState.getValue() as DeferredAction).devices
                    // True only when primary is null and the pending collection of the current
                    // DeferredAction is non-empty; a non-null primary always gives false.
                    val noActiveDevice = primary == null && !(uiState.getValue() as DeferredAction).pending.isEmpty()
                    val servers = (uiState.getValue() as DeferredAction).servers
                    // True when at least one server reports isActive(); an empty server list gives
                    // false.
                    val anyActive = servers.any { it.isActive() }
                    val views = (uiState.getValue() as DeferredAction).views
                    val refreshing = (uiState.getValue() as DeferredAction).refreshing
                    val statusText = (uiState.getValue() as DeferredAction).statusText

                    // Six handler blocks follow, each keyed only on viewModel through i(). The
                    // SheetCallback ones also capture sheetState but do not key on it, so a
                    // changed sheetState alone does not rebuild them.
                    composer.W(1790194450)
                    val changedRefresh = composer.i(viewModel)
                    var refreshHandler = composer.L()
                    if (changedRefresh || refreshHandler === emptySlot) {
                        refreshHandler = FunctionReferenceAdapter(
                            0, viewModel, MainViewModel::class.java, "refreshDeviceViews", "refreshDeviceViews()V", 0, 20
                        )
                        composer.g0(refreshHandler)
                    }
                    composer.q(false)
                    val onRefresh = refreshHandler as () -> Unit

                    composer.W(1790196393)
                    val changedSheet = composer.i(viewModel)
                    var sheetHandlerSlot = composer.L()
                    if (changedSheet || sheetHandlerSlot === emptySlot) {
                        // Built from the same view model and sheetState as the SheetCallback with
                        // 5 below; only the integer argument differs.
                        sheetHandlerSlot = SheetCallback(viewModel, sheetState, 4)
                        composer.g0(sheetHandlerSlot)
                    }
                    val sheetHandler = sheetHandlerSlot as (Any?) -> Unit
                    composer.q(false)

                    composer.W(1790198862)
                    val changedFirst = composer.i(viewModel)
                    var firstSlot = composer.L()
                    if (changedFirst || firstSlot === emptySlot) {
                        firstSlot = ViewModelAction(viewModel, 0)
                        composer.g0(firstSlot)
                    }
                    val firstAction = firstSlot as (Any?) -> Unit
                    composer.q(false)

                    composer.W(1790200483)
                    val changedSheetAlt = composer.i(viewModel)
                    var sheetAltSlot = composer.L()
                    if (changedSheetAlt || sheetAltSlot === emptySlot) {
                        sheetAltSlot = SheetCallback(viewModel, sheetState, 5)
                        composer.g0(sheetAltSlot)
                    }
                    val sheetHandlerAlt = sheetAltSlot as (Any?) -> Unit
                    composer.q(false)

                    composer.W(1790202769)
                    val changedSecond = composer.i(viewModel)
                    var secondSlot = composer.L()
                    if (changedSecond || secondSlot === emptySlot) {
                        secondSlot = ViewModelAction(viewModel, 1)
                        composer.g0(secondSlot)
                    }
                    val secondAction = secondSlot as (Any?) -> Unit
                    composer.q(false)

                    composer.W(1790204534)
                    val changedThird = composer.i(viewModel)
                    var thirdSlot = composer.L()
                    if (changedThird || thirdSlot === emptySlot) {
                        thirdSlot = ViewModelAction(viewModel, 2)
                        composer.g0(thirdSlot)
                    }
                    val thirdAction = thirdSlot as (Any?) -> Unit
                    composer.q(false)

                    // Argument order must match sheet's parameters: the seven state values first,
                    // then the refresh handler and the five event handlers in the order they were
                    // built above, then the composer and 0.
                    v8.DeviceSheetContent.sheet(
                        selection,
                        devices,
                        noActiveDevice,
                        anyActive,
                        views,
                        refreshing,
                        statusText,
                        onRefresh,
                        sheetHandler,
                        firstAction,
                        sheetHandlerAlt,
                        secondAction,
                        thirdAction,
                        composer,
                        0
                    )
                }
                return Unit
            }
            // The pairing scan card's camera panel moved out unchanged to app.pairing.ScanPanelContent.
            2 -> return ScanPanelContent(primary as Function1<*, *>, uiState, secondary as e.j_2, tertiary as w1.s0_2<Any?>)(receiver, composerArg, changedArg)
            else -> return SupportLogCard(tertiary as Context, primary as PresetStore, secondary as CameraRepository, uiState)(receiver, composerArg, changedArg)
        }
    }

    /**
     * Constructor for cases 0 and 1, where the caller supplies caseIndex. tertiary is typed
     * w1.s0_2: case 0 reads it as the picker state and case 1 as the sheet state.
     */
    constructor(primary: Any?, secondary: Any?, uiState: w1.s0_2<Any?>, tertiary: w1.s0_2<Any?>, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.primary = primary
        this.secondary = secondary
        this.uiState = uiState
        this.tertiary = tertiary
    }

    /**
     * Fixes caseIndex to 2. The scan callback goes to primary, the launcher to secondary and the
     * permission flag to tertiary, matching the casts in that branch.
     */
    constructor(onScan: (Any?) -> Unit, uiState: w1.s0_2<Any?>, launcher: e.j_2, permissionRequired: w1.s0_2<Any?>) {
        caseIndex = 2
        primary = onScan
        this.uiState = uiState
        secondary = launcher
        tertiary = permissionRequired
    }
}
