/*
 * Implements zero-argument callbacks as bound function references, where kind picks both the
 * receiver's type and the action run on it. The general constructor forwards reflection metadata
 * as given. The GridViewModel constructor takes the name from referenceName(kind) and builds the
 * signature by appending "()V". Many kinds share one action, such as stop on the PTZ controller
 * for kinds 0, 3, 4, 6, 7 and 8. A receiver that doesn't match the type its kind casts to makes
 * invoke throw ClassCastException.
 */
package app.ui2

import androidx.lifecycle.viewModelScope
import grid.GridTask
import grid.GridViewModel
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import overview.OverviewViewModel
import pairing.PairingStatus
import app.pairing.PairingViewModel

/**
 * Bound function reference whose target is selected by [kind].
 */
class FunctionReferenceAdapter : FunctionReferenceImpl, Function0<Unit> {
    val kind: Int

    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        kind: Int,
    ) : super(arity, receiver, owner, name, signature, flags) {
        this.kind = kind
    }

    /**
     * Arity and flags are fixed at 0. For kind 13 the name is "autoFill" and the signature is
     * "autoFill()V".
     */
    constructor(viewModel: GridViewModel, kind: Int) :
        super(0, viewModel, GridViewModel::class.java, referenceName(kind), referenceName(kind) + "()V", 0) {
        this.kind = kind
    }

    override fun invoke() {
        when (kind) {
            0 -> (receiver as PtzController).stop()
            1 -> {
                val methodClass = receiver as PtzController
                // Speed drops by one but never below 1, so 3 becomes 2 while 1 stays 1.
                methodClass.speed.i((methodClass.speed.h() - 1).coerceAtLeast(1))
                // The cache is written after clamping, so it holds the same value as speed under
                // the controller's speedKey.
                CacheHolder.cache.put(methodClass.speedKey, methodClass.speed.h())
            }
            2 -> {
                val methodClass = receiver as PtzController
                // Speed rises by one up to 10, so 9 becomes 10 while 10 stays 10.
                methodClass.speed.i((methodClass.speed.h() + 1).coerceAtMost(10))
                CacheHolder.cache.put(methodClass.speedKey, methodClass.speed.h())
            }
            3 -> (receiver as PtzController).stop()
            4 -> (receiver as PtzController).stop()
            5 -> {
                val methodClass = receiver as PtzController
                // Any running move job is cancelled before a new PtzTask is launched on the
                // controller's api scope. This path therefore keeps only one moveJob reference.
                methodClass.moveJob?.cancel(null)
                methodClass.moveJob = methodClass.api.launch(block = PtzTask(methodClass, null, 1))
            }
            6 -> (receiver as PtzController).stop()
            7 -> (receiver as PtzController).stop()
            8 -> (receiver as PtzController).stop()
            9 -> (receiver as OverviewViewModel).getOverviewDesc()
            10 -> (receiver as d.g0_2).e()
            11 -> (receiver as d.g0_2).e()
            12 -> (receiver as GridViewModel).toggleMute()
            13 -> (receiver as GridViewModel).autoFill()
            14 -> {
                val viewModel = receiver as GridViewModel
                // Clears the grid items and the opened device in one atomic state update.
                viewModel.state.update { it.copy(gridItems = emptyList(), openedDevice = null) }
            }
            15 -> {
                val viewModel = receiver as GridViewModel
                // Starts a GridTask in the view model's scope, and the returned Job is not kept.
                viewModel.viewModelScope.launch(block = GridTask(viewModel, null, 1))
            }
            16 -> (receiver as GridViewModel).toggleDeviceViewTour()
            17 -> {
                val viewModel = receiver as GridViewModel
                viewModel.state.update { it.copy(openedDevice = null) }
            }
            18 -> (receiver as GridViewModel).toggleMute()
            19 -> (receiver as GridViewModel).toggleDeviceViewTour()
            20 -> {
                val viewModel = receiver as GridViewModel
                // Selects again the current selection, read from state at call time.
                viewModel.select(viewModel.state.value.selection)
            }
            21 -> (receiver as PairingViewModel).retryFromError()
            22 -> (receiver as PairingViewModel).login()
            23 -> (receiver as PairingViewModel).login()
            24 -> {
                val viewModel = receiver as PairingViewModel
                val state = viewModel.state
                // value is read before the update below, so the launched task gets the username
                // and password as they were when submitted.
                val value = state.value
                // Pairing needs both the device username and password.
                if (!xa.l_2.p0(value.username) && value.password.length != 0) {
                    // Sets the status to loading, clears any old error and result, and marks the
                    // request as submitted before the coroutine starts.
                    state.update {
                        it.copy(status = PairingStatus.Loading, error = null, result = null, submitted = true)
                    }
                    viewModel.viewModelScope.launch(block = CoroutineTasks(viewModel, value, null, 22))
                } else {
                    // When input is missing, only the error text is set. Status and result keep
                    // their values, and no coroutine is launched.
                    state.update {
                        it.copy(
                            error = "\u0646\u0627\u0645 \u06a9\u0627\u0631\u0628\u0631\u06cc \u0648 \u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u062f\u0633\u062a\u06af\u0627\u0647 \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f."
                        )
                    }
                }
            }
            25 -> (receiver as PairingViewModel).validateAndPair()
            26 -> (receiver as PairingViewModel).validateAndPair()
            // Kinds 27 and 28 reset, and any kind outside 0 to 28 closes the pairing view model.
            27 -> (receiver as PairingViewModel).reset()
            28 -> (receiver as PairingViewModel).reset()
            else -> (receiver as PairingViewModel).close()
        }
    }

    /**
     * Any kind without its own case, including every kind below 13, maps to "toggleMute".
     */
    private companion object {
        // Reflection name of the referenced grid view model function.
        fun referenceName(kind: Int): String = when (kind) {
            13 -> "autoFill"
            14 -> "clearGrid"
            15 -> "toggleTileOverlay"
            16 -> "toggleDeviceViewTour"
            17 -> "closeDeviceView"
            18 -> "toggleMute"
            19 -> "toggleDeviceViewTour"
            else -> "toggleMute"
        }
    }
}
