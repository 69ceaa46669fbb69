/*
 * Wraps a receiver object and a case number so that one class can serve as many different
 * one-argument callbacks. The invoke method casts the argument and the receiver to the types each
 * case expects. It then either calls a view-model method or edits that model's state flow
 * directly. The secondary constructors fix the case and record the method name and JVM signature
 * the reference reports: cases 4 to 8 for LiveViewModel and case 26 for ExportViewModel. Cases 9,
 * 10 and 25 return a focus result or a Boolean, case 27 returns whether a key event was handled,
 * and the rest return Unit.
 */
package app.ui3

import addserver.AddServerViewModel
import android.view.FocusFinder
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import app.ui5.CameraListViewModel
import app.ui2.ViewerSuspendTask
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.torravan.dideban.viewer.data.SavedView
import viewer.ui.DeviceLiveView
import net.torravan.dideban.viewer.ui.live.GridSize
import net.torravan.dideban.viewer.ui.live.LiveViewModel
import app.pairing.PairingViewModel
import app.alerts.ExportViewModel
import app.tree.ServerListViewModel
import util.pageSlice

/** Bound function references, dispatched by [caseIndex]. */
@Suppress("UNUSED_ANONYMOUS_PARAMETER", "RedundantOverride", "RemoveRedundantQualifierName", "RedundantUnitExpression", "PrivatePropertyName", "RedundantNullableReturnType", "FunctionName", "ClassName", "UNUSED_VARIABLE", "MemberVisibilityCanBePrivate", "UNCHECKED_CAST", "RemoveExplicitTypeArguments", "SENSELESS_COMPARISON", "CAST_NEVER_SUCCEEDS", "NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS", "RemoveRedundantCallsOfConversionMethods")
class FunctionReferenceAdapter : kotlin.jvm.internal.i_2, (Any?) -> Any? {

    /**
     * Picks the branch of invoke; it is set once in each constructor, so an instance always runs
     * the same case.
     */
    val caseIndex: Int

    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        caseIndex: Int
    ) : super(arity, flags, owner, receiver, name, signature) {
        this.caseIndex = caseIndex
    }

    constructor(viewModel: LiveViewModel, caseIndex: Int) : super(
        1,
        0,
        LiveViewModel::class.java,
        viewModel,
        when (caseIndex) {
            // An index outside 4 to 8 falls to else and reports the stepDeviceView name, but
            // invoke still dispatches on the stored index itself.
            4 -> "applyView"
            5 -> "applyDeviceView"
            6 -> "setGridAndFill"
            7 -> "stepDeviceView"
            8 -> "stepPage"
            else -> "stepDeviceView"
        },
        when (caseIndex) {
            // Signatures are JVM descriptors: an object parameter is written L...; while an Int is
            // I, a Double is D and a void return is V. Each must match the name chosen for the
            // same index above.
            4 -> "applyView(Lnet/torravan/dideban/viewer/data/SavedView;)V"
            5 -> "applyDeviceView(Lnet/torravan/dideban/viewer/ui/live/DeviceLiveView;)V"
            6 -> "setGridAndFill(Lnet/torravan/dideban/viewer/ui/live/GridSize;)V"
            7 -> "stepDeviceView(I)V"
            8 -> "stepPage(I)V"
            else -> "stepDeviceView(I)V"
        }
    ) {
        this.caseIndex = caseIndex
    }

    /**
     * Always builds case 26, which turns the numeric argument into a Double position for seekTo.
     */
    constructor(viewModel: ExportViewModel) : super(
        1,
        0,
        ExportViewModel::class.java,
        viewModel,
        "finishScrub",
        "finishScrub(D)V"
    ) {
        this.caseIndex = 26
    }

    /**
     * Each branch casts arg and receiver to the types its target needs; a mismatch throws
     * ClassCastException before any state is touched.
     */
    override fun invoke(arg: Any?): Any? = when (caseIndex) {
        0 -> {
            val name = arg as String
            val p = receiver as DevicesViewModel
            // update retries the copy if another writer changed the flow in between, so the lambda
            // must have no side effects.
            p.stateFlow.update { s -> s.copy(search = name) }
            Unit
        }
        1 -> {
            val name = arg as String
            val p = receiver as ServerListViewModel
            p.state.update { s ->
                val keys = s.expandedTreeKeys
                // Toggles membership: with keys {a, b}, the name a gives {b} and the name c gives
                // {a, b, c}.
                s.copy(expandedTreeKeys = if (keys.contains(name)) keys - name else keys + name)
            }
            Unit
        }
        2 -> {
            val name = arg as String
            val p = receiver as ServerListViewModel
            // Launches in the view model's scope and returns at once, so Unit comes back before
            // the task has run.
            p.viewModelScope.launch(block = ViewerSuspendTask(p, name, null, 9))
            Unit
        }
        3 -> {
            // Casting to Number accepts any boxed numeric argument; toInt truncates a fraction
            // toward zero.
            val delta = (arg as Number).toInt()
            val p = receiver as LiveViewModel
            p.stepDeviceView(delta)
            Unit
        }
        4 -> {
            val view = arg as SavedView
            val p = receiver as LiveViewModel
            p.applyView(view)
            Unit
        }
        5 -> {
            val dv = arg as DeviceLiveView
            val p = receiver as LiveViewModel
            p.applyDeviceView(dv)
            Unit
        }
        6 -> {
            val gridSize = arg as GridSize
            val p = receiver as LiveViewModel
            p.setGridAndFill(gridSize)
            Unit
        }
        7 -> {
            val delta = (arg as Number).toInt()
            val p = receiver as LiveViewModel
            p.stepDeviceView(delta)
            Unit
        }
        8 -> {
            val delta = (arg as Number).toInt()
            val p = receiver as LiveViewModel
            p.uiState.update { e ->
                val perPage = e.gridSize.cellCount
                var pageCount = 1
                // Ceiling division: 10 devices at 4 cells per page gives (10 + 3) / 4 = 3 pages;
                // with no devices rawCount is 0 and pageCount stays 1.
                val rawCount = (e.devices.size + perPage - 1) / perPage
                if (rawCount >= 1) {
                    pageCount = rawCount
                }
                // Paging only applies when no single device is shown and there is more than one page.
                if (e.fullscreenDevice == null && pageCount >= 2) {
                    // mod keeps the page in 0 until pageCount even for negative steps: over 3
                    // pages, page 0 with delta -1 becomes 2, and page 2 with +1 wraps to 0.
                    val page = (e.page + delta).mod(pageCount)
                    e.copy(pageDevices = pageSlice(e.devices, perPage, page), page = page)
                } else {
                    // Returning the same state object leaves the flow value as it was.
                    e
                }
            }
            Unit
        }
        9 -> {
            val direction = (arg as n2.b_2).a
            val node = receiver as f4.n_2
            val view = f4.j_2.c(node)
            val result: n2.n_2
            // A search only happens when neither the view nor any descendant holds focus;
            // otherwise the result is b at once.
            if (!view.isFocused && !view.hasFocus()) {
                val focusOwner = (h3.f_2.w(node) as i3.w_2).focusOwner
                val hostView = h3.f_2.w(node) as View
                // The focus owner and host view give the source rectangle passed along with the
                // converted direction, and the Boolean this returns picks b or c.
                result = if (n2.d_2.D(view, n2.d_2.I(direction), f4.j_2.b(focusOwner, hostView, view))) {
                    n2.n_2.b
                } else {
                    n2.n_2.c
                }
            } else {
                result = n2.n_2.b
            }
            result
        }
        10 -> {
            val direction = (arg as n2.b_2).a
            val node = receiver as f4.n_2
            val view = f4.j_2.c(node)
            val result: n2.n_2
            // With no focus inside the view there is nothing to move out of, so b is returned at
            // once.
            if (!view.hasFocus()) {
                result = n2.n_2.b
            } else {
                val focusOwner = (h3.f_2.w(node) as i3.w_2).focusOwner
                val hostView = h3.f_2.w(node) as View
                // A view that is not a ViewGroup has no children to step through, so focus goes
                // back to the host; a host that refuses focus raises IllegalStateException.
                if (view !is ViewGroup) {
                    if (!hostView.requestFocus()) {
                        error("host view did not take focus")
                    }
                    result = n2.n_2.b
                } else {
                    val srcRect = f4.j_2.b(focusOwner, hostView, view)
                    // A direction that converts to null falls back to View.FOCUS_DOWN.
                    val directionConstant = n2.d_2.I(direction) ?: View.FOCUS_DOWN
                    val finder = FocusFinder.getInstance()
                    val focusedChild = node.Y
                    // With a recorded child Y the search starts from that view; without one it
                    // starts from the source rectangle.
                    val nextFocus = if (focusedChild != null) {
                        finder.findNextFocus(hostView as ViewGroup, focusedChild, directionConstant)
                    } else {
                        finder.findNextFocusFromRect(hostView as ViewGroup, srcRect, directionConstant)
                    }
                    // Move focus inside the view only when the next candidate belongs to it.
                    if (nextFocus != null && f4.j_2.a(view, nextFocus)) {
                        // Passing the direction and source rectangle lets the target choose where
                        // focus enters it; this path returns c.
                        nextFocus.requestFocus(directionConstant, srcRect)
                        result = n2.n_2.c
                    } else {
                        if (!hostView.requestFocus()) {
                            error("host view did not take focus")
                        }
                        result = n2.n_2.b
                    }
                }
            }
            result
        }
        11 -> {
            val name = arg as String
            val p = receiver as PairingViewModel
            p.setDeviceName(name)
            Unit
        }
        12 -> {
            val text = arg as String
            val p = receiver as PairingViewModel
            p.setAddress(text)
            Unit
        }
        13 -> {
            val text = arg as String
            val p = receiver as PairingViewModel
            p.setUsername(text)
            Unit
        }
        14 -> {
            val name = arg as String
            val p = receiver as PairingViewModel
            p.setDeviceName(name)
            Unit
        }
        15 -> {
            val text = arg as String
            val p = receiver as PairingViewModel
            p.setAddress(text)
            Unit
        }
        16 -> {
            val text = arg as String
            val p = receiver as PairingViewModel
            p.setUsername(text)
            Unit
        }
        17 -> (receiver as PairingViewModel).onSerial(arg as String)
        18 -> (receiver as PairingViewModel).onCode(arg as String)
        19 -> {
            val text = arg as String
            val p = receiver as PairingViewModel
            p.validateAndPair(text)
            Unit
        }
        20 -> (receiver as PairingViewModel).onTempCode(arg as String)
        21 -> {
            val name = arg as String
            val p = receiver as PairingViewModel
            p.setDeviceName(name)
            Unit
        }
        22 -> {
            val text = arg as String
            val p = receiver as PairingViewModel
            p.setAddress(text)
            Unit
        }
        23 -> {
            val text = arg as String
            val p = receiver as PairingViewModel
            p.setUsername(text)
            Unit
        }
        24 -> {
            val listener = arg as () -> Any?
            val listeners = (receiver as i3.w_2).b1
            // The listener is added only when h returns false for it.
            if (!listeners.h(listener)) {
                listeners.b(listener)
            }
            Unit
        }
        25 -> {
            val direction = (arg as n2.b_2).a
            val view = receiver as i3.w_2
            val moved: Boolean
            // Directions 7 and 8 never search and give false; any other direction must convert to
            // a platform constant, or IllegalStateException is thrown.
            if (direction != 7 && direction != 8) {
                val directionConstant = n2.d_2.I(direction) ?: error("Invalid focus direction")
                val bounds = view.u()
                // When u yields bounds, the search starts from their converted rectangle;
                // otherwise it starts from the view's current focused descendant.
                val parentRect = if (bounds != null) p2.n0_2.y(bounds) else null
                val finder = FocusFinder.getInstance()
                val nextFocus = if (parentRect == null) {
                    finder.findNextFocus(view, view.findFocus(), directionConstant)
                } else {
                    finder.findNextFocusFromRect(view, parentRect, directionConstant)
                }
                // moved is true only when a candidate exists and the follow-up call on it returns
                // true.
                moved = if (nextFocus != null) n2.d_2.D(nextFocus, directionConstant, parentRect) else false
            } else {
                moved = false
            }
            moved
        }
        26 -> {
            val position = (arg as Number).toDouble()
            val p = receiver as ExportViewModel
            // The selection is kept if a resume was pending or selectedTab contains
            // PlaybackRecordings. The flag is cleared before seeking, so it applies to one seek
            // only.
            val keepSelection = p.pendingResume || p.uiState.value.selectedTab.contains("PlaybackRecordings")
            p.pendingResume = false
            p.seekTo(position, keepSelection)
            Unit
        }
        27 -> {
            val event = (arg as z2.b_2).a
            val p = receiver as j1.j1_2
            val state = p.f
            val editable = p.d
            var handled = true
            val commit: w3.a_2?
            if (event.action == KeyEvent.ACTION_DOWN && !Character.isISOControl(event.unicodeChar)) {
                val deadKeys = p.i
                val unicodeChar = event.unicodeChar
                val codePoint: Int?
                if ((unicodeChar and KeyCharacterMap.COMBINING_ACCENT) != 0) {
                    // Dead key: remember the accent and wait for the next character.
                    deadKeys.a = unicodeChar and KeyCharacterMap.COMBINING_ACCENT_MASK
                    codePoint = null
                } else {
                    // A stored accent is used up by the next character. getDeadChar combines the
                    // two, and when it returns 0 the plain character is used and the accent is
                    // dropped.
                    val pending = deadKeys.a
                    if (pending != null) {
                        deadKeys.a = null
                        val combined = KeyCharacterMap.getDeadChar(pending, unicodeChar)
                        codePoint = if (combined != 0) combined else unicodeChar
                    } else {
                        codePoint = unicodeChar
                    }
                }
                commit = if (codePoint != null) {
                    // appendCodePoint writes both surrogates for characters outside the basic
                    // plane, so the committed String holds the whole character.
                    w3.a_2(StringBuilder().appendCodePoint(codePoint).toString(), 1)
                } else {
                    null
                }
            } else {
                commit = null
            }
            if (commit != null) {
                // Text is inserted only when editable is true; otherwise the result becomes false.
                if (editable) {
                    p.a(d0.h_2.u0(commit))
                    state.a = null
                } else {
                    handled = false
                }
            } else if (z2.c_2.E(event) == 2) {
                val keyCommand = p.j.a(event)
                if (keyCommand != 0) {
                    // Commands in 18..25 and 44..48 change text and run only when editable is
                    // true. Commands in 1..17 and 26..43 always run. Any other nonzero value
                    // throws NullPointerException.
                    val editsText = when (keyCommand) {
                        in 1..17, in 26..43 -> false
                        in 18..25, in 44..48 -> true
                        else -> throw NullPointerException()
                    }
                    if (!editsText || editable) {
                        val handledRef = kotlin.jvm.internal.r_2()
                        // handledRef starts true and is handed to the action, and its value after
                        // the action becomes the result.
                        handledRef.L = true
                        val action = j1.i1_2(keyCommand, p, handledRef)
                        val value = p.c
                        val buffer = n1.f0_2(value, p.g, p.a.d(), state)
                        action.invoke(buffer)
                        // k is called only when the buffer's f or g differs from the value's b or
                        // a, so an edit that changes nothing sends no update.
                        if (!q3.h0_2.a(buffer.f, value.b) || buffer.g != value.a) {
                            p.k.invoke(w3.a0_2.a(value, buffer.g, buffer.f, 4))
                        }
                        p.h?.e = true
                        handled = handledRef.L
                    } else {
                        handled = false
                    }
                } else {
                    handled = false
                }
            } else {
                handled = false
            }
            handled
        }
        28 -> {
            val text = arg as String
            val p = receiver as CameraListViewModel
            // Replaces the query in one atomic update.
            p.uiState.update { s -> s.copy(query = text) }
            Unit
        }
        else -> {
            // Every index not matched above, including negatives and values past 28, lands here as
            // a password edit, which also clears the error message.
            val text = arg as String
            val p = receiver as AddServerViewModel
            p.uiStateFlow.update { s -> s.copy(password = text, errorMessage = null) }
            Unit
        }
    }
}
