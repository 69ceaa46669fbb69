/*
 * Maps an integer case index to one no-argument action on a bound receiver. A single class
 * therefore covers actions for pairing, login, export playback, the camera list, the server form,
 * content capture and focus handling. The constructor arguments go to FunctionReferenceImpl
 * unchanged, and the reference name and signature play no part in dispatch. invoke casts the bound
 * receiver to the type its branch expects and acts on it. Most branches change a view model's
 * state flow through update and return Unit; a few return a value, such as a content-capture
 * wrapper or a refresh result. Branch 12 runs a three-phase focus invalidation over sets owned by
 * the FocusInvalidator receiver.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.pairing

import android.os.Build
import android.view.View
import androidx.compose.ui.focus.FocusOwnerImpl
import androidx.lifecycle.viewModelScope
import addserver.AddServerViewModel
import app.alerts.ExportViewModel
import app.ui5.CameraListViewModel
import app.capture.ContentCaptureSessionWrapper
import app.capture.ContentCaptureShims29
import app.capture.ContentCaptureShims30
import app.checks.Checks
import app.focus.FocusEventNode
import app.focus.FocusEvents
import app.focus.FocusInvalidator
import app.focus.FocusPropertiesNode
import app.focus.FocusStatus
import app.focus.FocusTarget
import app.interop.InteropViewHolder
import app.modifier.ModifierNode
import app.nodes.DelegatingModifierNode
import app.nodes.NodeTraversal
import app.tasks.ViewModelTask
import app.vector.NodeVector
import app.player.ControlHandle
import auth.AuthScreen
import auth.LoginViewModel
import auth.RecoveryStep
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.torravan.dideban.viewer.data.patika.PatikaRepository

// Bound function references of the viewer screens; caseIndex selects the referenced function.
class DispatchingFunctionAdapter(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val caseIndex: Int,
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), () -> Any? {

    /**
     * Constructor for ExportViewModel receivers, with arity and flags both 0 and ExportViewModel
     * as the owner. caseIndex 7 and 8 get the cycleSpeed and beginScrub name and "()V" signature.
     * Every other index, including 6, gets cancelExport.
     */
    constructor(viewModel: ExportViewModel, caseIndex: Int) : this(
        0,
        viewModel,
        ExportViewModel::class.java,
        when (caseIndex) {
            7 -> "cycleSpeed"
            8 -> "beginScrub"
            else -> "cancelExport"
        },
        when (caseIndex) {
            7 -> "cycleSpeed()V"
            8 -> "beginScrub()V"
            else -> "cancelExport()V"
        },
        0,
        caseIndex,
    )

    /**
     * Dispatches on caseIndex alone, and each branch casts receiver to its own type. Pairing an
     * index with a receiver of another type therefore ends in a ClassCastException.
     */
    override fun invoke(): Any? {
        return when (caseIndex) {
            // The temporary-code step's opening and submit are PairingViewModel's own members
            // (R8 had inlined their bodies into kinds 0 and 2).
            0 -> (receiver as PairingViewModel).openTempCode()
            1 -> {
                val vm = receiver as PairingViewModel
                // Delegates entirely to PairingViewModel.connect, with no state check here.
                vm.connect()
                Unit
            }
            2 -> (receiver as PairingViewModel).submitTempCode()
            3 -> {
                val view = receiver as View
                // The content-capture setting is applied only from API 30, and a session is looked
                // up from API 29. Below 29 the branch yields null.
                val sdk = Build.VERSION.SDK_INT
                if (sdk >= 30) {
                    ContentCaptureShims30.setImportantForContentCapture(view, 1)
                }
                if (sdk >= 29) {
                    // The session lookup runs even when the API 30 step was skipped, so API 29
                    // devices can still get a wrapper.
                    val session = ContentCaptureShims29.getContentCaptureSession(view)
                    if (session != null) {
                        // Returns early with a wrapper around the session and the view. With no
                        // session, invoke yields null rather than Unit.
                        return ContentCaptureSessionWrapper(session, view)
                    }
                }
                null
            }
            4 -> {
                val holder = receiver as InteropViewHolder
                // Clears focus only when the holder or one of its descendants holds it, so calling
                // this on an unfocused holder has no effect.
                if (holder.isFocused || holder.hasFocus()) {
                    holder.clearFocus()
                }
                Unit
            }
            // Returns whatever InteropViewHolder.refresh returns, not an explicit Unit.
            5 -> {
                (receiver as InteropViewHolder).refresh()
            }
            6 -> {
                (receiver as ExportViewModel).cancelExport()
                Unit
            }
            7 -> {
                (receiver as ExportViewModel).cycleSpeed()
                Unit
            }
            8 -> {
                (receiver as ExportViewModel).beginScrub()
                Unit
            }
            9 -> {
                (receiver as ExportViewModel).toggleClipMode()
                Unit
            }
            10 -> {
                val vm = receiver as CameraListViewModel
                // Reloads by passing lastRequest back to load, repeating the previous request
                // unchanged.
                vm.load(vm.lastRequest)
                Unit
            }
            11 -> {
                val vm = receiver as AddServerViewModel
                // Flips showPassword by negating the current value inside update, so two calls
                // restore the original value.
                vm.uiState.update { st -> st.copy(showPassword = !st.showPassword) }
                Unit
            }
            12 -> {
                // Three phases run in a fixed order. First, properties nodes add FocusTargets to
                // targets; then event nodes are resolved against that set; finally, each target is
                // invalidated. The event phase tests membership in targets, so it must follow the
                // phase that fills it.
                val manager = receiver as FocusInvalidator
                // All four sets belong to the FocusInvalidator. A normal return happens only if
                // the properties, event and target sets are still empty after onInvalidated.
                val eventNodes = manager.eventNodes
                val invalidatedTargets = manager.invalidatedTargets
                val targets = manager.targets
                val propertiesNodes = manager.propertiesNodes
                // Each set is scanned group by group through its metadata; a slot byte below 0x80 is occupied.
                // 0x400 is the focus-target node kind.
                val propertyElements = propertiesNodes.elements
                val propertyMetadata = propertiesNodes.metadata
                val lastPropertyGroup = propertyMetadata.size - 2
                // Metadata shorter than two words makes lastPropertyGroup negative, and the whole
                // scan is skipped.
                if (lastPropertyGroup >= 0) {
                    var group = 0
                    while (true) {
                        var slots = propertyMetadata[group]
                        // A whole-word test that rules out groups with no occupied slot, so only
                        // groups that may hold entries are walked byte by byte.
                        if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // For a group before the last, group - lastPropertyGroup is negative,
                            // its inverse is non-negative, and ushr 31 gives 0, so 8 slots. For
                            // the last group, the inverse of 0 is -1 and ushr 31 gives 1, so 7
                            // slots, and the break below then ends the loop.
                            val slotCount = 8 - ((group - lastPropertyGroup).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                if ((slots and 0xffL) < 128L) {
                                    // (group shl 3) + slot equals group * 8 + slot, so slot 3 of
                                    // group 2 reads element 19.
                                    val propertiesNode =
                                        propertyElements[(group shl 3) + slot] as FocusPropertiesNode as ModifierNode
                                    val self = propertiesNode.node
                                    if (self.isAttached) {
                                        // Walks the node and its wrapped delegates depth first. A
                                        // FocusTarget is added to targets, and a delegating node
                                        // carrying the focus-target kind is opened by following
                                        // its delegate chain through child links.
                                        var current: ModifierNode? = self
                                        var stack: NodeVector? = null
                                        while (current != null) {
                                            if (current is FocusTarget) {
                                                targets.add(current)
                                            } else if ((current.kindSet and 0x400) != 0 && current is DelegatingModifierNode) {
                                                var delegate = current.delegate
                                                var matches = 0
                                                while (delegate != null) {
                                                    if ((delegate.kindSet and 0x400) != 0) {
                                                        // With exactly one matching delegate, the walk moves
                                                        // straight into it without a stack. At the second
                                                        // match, the first match and this one are pushed,
                                                        // later matches are pushed too, and all are popped
                                                        // one by one.
                                                        if (++matches == 1) {
                                                            current = delegate
                                                        } else {
                                                            if (stack == null) {
                                                                stack = NodeVector(arrayOfNulls<ModifierNode>(16))
                                                            }
                                                            if (current != null) {
                                                                stack.add(current)
                                                                current = null
                                                            }
                                                            stack.add(delegate)
                                                        }
                                                    }
                                                    delegate = delegate.child
                                                }
                                                // continue re-enters the loop with the single
                                                // delegate as current. With zero or several matches,
                                                // the next node comes from NodeTraversal.pop.
                                                if (matches == 1) {
                                                    continue
                                                }
                                            }
                                            current = NodeTraversal.pop(stack)
                                        }
                                        val root = propertiesNode.node
                                        // Visiting descendants requires an attached node, and an
                                        // unattached one throws IllegalStateException instead of
                                        // being skipped.
                                        if (!root.isAttached) {
                                            throw IllegalStateException("visitChildren called on an unattached node")
                                        }
                                        // The descendant search uses an explicit stack. It is
                                        // seeded with the node's next node in its own chain or,
                                        // when that is absent, with whatever
                                        // NodeTraversal.addChildren adds.
                                        val branches = NodeVector(arrayOfNulls<ModifierNode>(16))
                                        val firstChild = root.child
                                        if (firstChild == null) {
                                            NodeTraversal.addChildren(branches, root)
                                        } else {
                                            branches.add(firstChild)
                                        }
                                        while (branches.isNotEmpty()) {
                                            val popped = branches.removeAt(branches.size - 1) as ModifierNode
                                            // A popped node whose aggregateChildKindSet lacks the
                                            // focus-target bit only contributes its children, and
                                            // its own chain is not walked.
                                            if ((popped.aggregateChildKindSet and 0x400) == 0) {
                                                NodeTraversal.addChildren(branches, popped)
                                                continue
                                            }
                                            var branch: ModifierNode? = popped
                                            // Follows child links to the first node with the
                                            // focus-target kind and collects the FocusTargets
                                            // reachable from it through delegates. It then breaks,
                                            // so nothing further along that chain is visited.
                                            while (branch != null) {
                                                if ((branch.kindSet and 0x400) != 0) {
                                                    var nested: NodeVector? = null
                                                    while (branch != null) {
                                                        if (branch is FocusTarget) {
                                                            targets.add(branch)
                                                        } else if ((branch.kindSet and 0x400) != 0 && branch is DelegatingModifierNode) {
                                                            var delegate = branch.delegate
                                                            var matches = 0
                                                            while (delegate != null) {
                                                                if ((delegate.kindSet and 0x400) != 0) {
                                                                    if (++matches == 1) {
                                                                        branch = delegate
                                                                    } else {
                                                                        if (nested == null) {
                                                                            nested = NodeVector(arrayOfNulls<ModifierNode>(16))
                                                                        }
                                                                        if (branch != null) {
                                                                            nested.add(branch)
                                                                            branch = null
                                                                        }
                                                                        nested.add(delegate)
                                                                    }
                                                                }
                                                                delegate = delegate.child
                                                            }
                                                            if (matches == 1) {
                                                                continue
                                                            }
                                                        }
                                                        branch = NodeTraversal.pop(nested)
                                                    }
                                                    break
                                                }
                                                branch = branch.child
                                            }
                                        }
                                    }
                                }
                                // Moves the next slot byte into the low eight bits for the
                                // following test.
                                slots = slots shr 8
                            }
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (group == lastPropertyGroup) {
                            break
                        }
                        group++
                    }
                }
                // Emptied once every entry has been visited. The final check throws if entries
                // were added again afterwards.
                propertiesNodes.clear()
                val eventElements = eventNodes.elements
                val eventMetadata = eventNodes.metadata
                // The same group scan as the properties phase, run over the event-node set.
                val lastEventGroup = eventMetadata.size - 2
                if (lastEventGroup >= 0) {
                    var group = 0
                    while (true) {
                        var slots = eventMetadata[group]
                        if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // The same slot count rule applies: 8 for each group before the last,
                            // 7 for the last, after which the loop ends.
                            val slotCount = 8 - ((group - lastEventGroup).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                if ((slots and 0xffL) < 128L) {
                                    // Each event node resolves its state from FocusTargets on its
                                    // own node, through delegates, and on the first focus-target
                                    // nodes below it.
                                    val event = eventElements[(group shl 3) + slot] as FocusEventNode
                                    val eventNode = event as ModifierNode
                                    var current: ModifierNode? = eventNode.node
                                    val attached = eventNode.node.isAttached
                                    val inactive = FocusStatus.Inactive
                                    // An unattached event node is told Inactive at once, with no
                                    // walk.
                                    if (!attached) {
                                        event.onFocusEvent(inactive)
                                    } else {
                                        var focusTarget: FocusTarget? = null
                                        var stack: NodeVector? = null
                                        // aggregated turns true when a second FocusTarget is
                                        // found. requiresUpdate turns false as soon as any found
                                        // target is already in targets.
                                        var aggregated = false
                                        var requiresUpdate = true
                                        while (current != null) {
                                            if (current is FocusTarget) {
                                                val found = current
                                                if (focusTarget != null) {
                                                    aggregated = true
                                                }
                                                // A target already queued is recorded in
                                                // invalidatedTargets, so the target phase refreshes
                                                // its event nodes even if its state does not change.
                                                // The direct callback below is then skipped for this
                                                // event node.
                                                if (targets.contains(found)) {
                                                    invalidatedTargets.add(found)
                                                    requiresUpdate = false
                                                }
                                                focusTarget = found
                                            } else if ((current.kindSet and 0x400) != 0 && current is DelegatingModifierNode) {
                                                var delegate = current.delegate
                                                var matches = 0
                                                while (delegate != null) {
                                                    if ((delegate.kindSet and 0x400) != 0) {
                                                        if (++matches == 1) {
                                                            current = delegate
                                                        } else {
                                                            if (stack == null) {
                                                                stack = NodeVector(arrayOfNulls<ModifierNode>(16))
                                                            }
                                                            if (current != null) {
                                                                stack.add(current)
                                                                current = null
                                                            }
                                                            stack.add(delegate)
                                                        }
                                                    }
                                                    delegate = delegate.child
                                                }
                                                if (matches == 1) {
                                                    continue
                                                }
                                            }
                                            current = NodeTraversal.pop(stack)
                                        }
                                        val root = eventNode.node
                                        if (!root.isAttached) {
                                            throw IllegalStateException("visitChildren called on an unattached node")
                                        }
                                        val branches = NodeVector(arrayOfNulls<ModifierNode>(16))
                                        val firstChild = root.child
                                        if (firstChild == null) {
                                            NodeTraversal.addChildren(branches, root)
                                        } else {
                                            branches.add(firstChild)
                                        }
                                        while (branches.isNotEmpty()) {
                                            val popped = branches.removeAt(branches.size - 1) as ModifierNode
                                            // As in the properties phase, a node with no
                                            // focus-target kind further along its chain only
                                            // contributes its children to the stack.
                                            if ((popped.aggregateChildKindSet and 0x400) == 0) {
                                                NodeTraversal.addChildren(branches, popped)
                                            } else {
                                                var branch: ModifierNode? = popped
                                                while (branch != null) {
                                                    if ((branch.kindSet and 0x400) != 0) {
                                                        var nested: NodeVector? = null
                                                        while (branch != null) {
                                                            if (branch is FocusTarget) {
                                                                val found = branch
                                                                if (focusTarget != null) {
                                                                    aggregated = true
                                                                }
                                                                if (targets.contains(found)) {
                                                                    invalidatedTargets.add(found)
                                                                    requiresUpdate = false
                                                                }
                                                                focusTarget = found
                                                            } else if ((branch.kindSet and 0x400) != 0 && branch is DelegatingModifierNode) {
                                                                var delegate = branch.delegate
                                                                var matches = 0
                                                                while (delegate != null) {
                                                                    if ((delegate.kindSet and 0x400) != 0) {
                                                                        if (++matches == 1) {
                                                                            branch = delegate
                                                                        } else {
                                                                            if (nested == null) {
                                                                                nested = NodeVector(arrayOfNulls<ModifierNode>(16))
                                                                            }
                                                                            if (branch != null) {
                                                                                nested.add(branch)
                                                                                branch = null
                                                                            }
                                                                            nested.add(delegate)
                                                                        }
                                                                    }
                                                                    delegate = delegate.child
                                                                }
                                                                if (matches == 1) {
                                                                    continue
                                                                }
                                                            }
                                                            branch = NodeTraversal.pop(nested)
                                                        }
                                                        break
                                                    }
                                                    branch = branch.child
                                                }
                                            }
                                        }
                                        // One target found reports that target's focusState. Two
                                        // or more report FocusEvents.resolveState(event), and none
                                        // reports Inactive.
                                        if (requiresUpdate) {
                                            event.onFocusEvent(
                                                if (aggregated) {
                                                    FocusEvents.resolveState(event)
                                                } else if (focusTarget != null) {
                                                    focusTarget.focusState
                                                } else {
                                                    inactive
                                                },
                                            )
                                        }
                                    }
                                }
                                slots = slots shr 8
                            }
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (group == lastEventGroup) {
                            break
                        }
                        group++
                    }
                }
                eventNodes.clear()
                val targetElements = targets.elements
                val targetMetadata = targets.metadata
                // The third scan runs over the targets collected above, plus any already in the
                // set.
                val lastTargetGroup = targetMetadata.size - 2
                if (lastTargetGroup >= 0) {
                    var group = 0
                    while (true) {
                        var slots = targetMetadata[group]
                        if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            val slotCount = 8 - ((group - lastTargetGroup).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                if ((slots and 0xffL) < 128L) {
                                    // Only attached targets are processed, and each recomputes its
                                    // focus through invalidateFocus.
                                    val target = targetElements[(group shl 3) + slot] as FocusTarget
                                    if (target.isAttached) {
                                        // The state is read before invalidateFocus so the
                                        // comparison below sees any change it makes. Event nodes
                                        // are refreshed on a change, or when the event phase
                                        // deferred to this target.
                                        val before = target.focusState
                                        target.invalidateFocus()
                                        if (before != target.focusState || invalidatedTargets.contains(target)) {
                                            FocusEvents.refreshEventNodes(target)
                                        }
                                    }
                                }
                                slots = slots shr 8
                            }
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (group == lastTargetGroup) {
                            break
                        }
                        group++
                    }
                }
                // Both sets are emptied before onInvalidated. The checks after it call
                // Checks.throwIllegalState for any of the three sets that holds entries again.
                targets.clear()
                invalidatedTargets.clear()
                manager.onInvalidated()
                if (!propertiesNodes.isEmpty()) {
                    Checks.throwIllegalState("Unprocessed FocusProperties nodes")
                }
                if (!eventNodes.isEmpty()) {
                    Checks.throwIllegalState("Unprocessed FocusEvent nodes")
                }
                if (!targets.isEmpty()) {
                    Checks.throwIllegalState("Unprocessed FocusTarget nodes")
                }
                Unit
            }
            13 -> {
                val focus = receiver as FocusOwnerImpl
                // The owner clears focus only when the root focus node is Inactive; any other root
                // state leaves it alone.
                if (focus.rootFocusNode.focusState == FocusStatus.Inactive) {
                    focus.onClearFocusForOwner()
                }
                Unit
            }
            14 -> {
                // Returns the result of PatikaRepository.refresh called with the receiver, not an
                // explicit Unit.
                PatikaRepository.refresh(receiver as PatikaRepository)
            }
            15 -> {
                val vm = receiver as LoginViewModel
                // The step is set to Phone before sendLoginCode is called.
                vm.state.update { it.copy(step = RecoveryStep.Phone) }
                vm.sendLoginCode()
                Unit
            }
            16 -> {
                val vm = receiver as LoginViewModel
                val current = vm.state.value
                // A resend is allowed only when resendIn is at or below zero and busy is false, so
                // 0 passes and 5 does not.
                if (current.resendIn <= 0 && !current.busy) {
                    // The Forgot screen sends a password code, and every other screen sends a
                    // login code.
                    if (current.screen == AuthScreen.Forgot) {
                        vm.sendPasswordCode()
                    } else {
                        vm.sendLoginCode()
                    }
                }
                Unit
            }
            else -> {
                (receiver as ControlHandle).trigger()
                // Any caseIndex not matched above, including negative ones and 17 or more,
                // triggers the ControlHandle receiver.
                Unit
            }
        }
    }
}
