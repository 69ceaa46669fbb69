/*
 * Holds three lazy-list item bodies behind one four-argument function, chosen by caseIndex: camera
 * cards (0), server-list rows (1) and camera rows with two actions (any other value). invoke
 * receives a scope, the item index, the composer and a changed mask. It skips the body only when
 * the mask test passes and C() returns true; otherwise it reads items[index] and renders it.
 * Per-item handlers are stored through g0 and rebuilt only when their keys report a change or the
 * slot holds the w1.l_2.a sentinel. The constructor used decides what extra and stateFlow hold, so
 * it must match caseIndex.
 */
package app.tree

import w1.*
import app.ui3.CameraCardItemAction
import viewer.ui.LiveCamera
import viewer.ui.LiveStreamItem
import kotlin.jvm.internal.Lambda

/**
 * Lazy list item bodies. [caseIndex] selects the body; the remaining fields hold the
 * values it captured.
 */
class DeviceListLambda : Lambda<Any>, Function4<Any?, Any?, Any?, Any?, Any> {
    /**
     * 0 and 1 have their own bodies, and every other value runs the else branch.
     */
    @JvmField val caseIndex: Int
    /**
     * Indexed directly by the index argument; an index outside its bounds throws
     * IndexOutOfBoundsException.
     */
    @JvmField val items: List<*>
    /**
     * Holds a Function2 click callback in case 0, the set of selected keys in case 1, and the id
     * compared with each camera in the else case.
     */
    @JvmField val extra: Any?
    @JvmField val onAction: (Any?) -> Any?
    @JvmField val stateFlow: Any?

    constructor(items: List<*>, extra: Any?, onAction: (Any?) -> Any?, stateFlow: (Any?) -> Any?, caseIndex: Int) : super(4) {
        // General constructor, for cases 1 and 2 where stateFlow is read as a function. Case 0
        // instead reads stateFlow as a w1.s0_2 and needs the constructor below.
        this.caseIndex = caseIndex
        this.items = items
        this.extra = extra
        this.onAction = onAction
        this.stateFlow = stateFlow
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        when (caseIndex) {
            0 -> {
                val scope = p1 as d1.c_2
                val index = (p2 as Number).toInt()
                val composer = p3 as w1.o_2
                val changed = (p4 as Number).toInt()
                val onCameraClick = extra as Function2<*, *, *>
                val dirty = if ((changed and 6) == 0) (if (composer.g(scope)) 4 else 2) or changed else changed
                // Bits from g(scope) and e(index) are filled in only when the caller left them
                // empty, then masked with 0x93. Example: changed 128 with both false becomes 130,
                // then 146, and 146 and 0x93 = 146, so Q() runs if C() is true. Changed 0 ends at
                // 18, so the card renders.
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.e(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.C()) {
                    composer.Q()
                } else {
                    val device = items[index] as LiveCamera
                    composer.W(-1933186040)
                    // onAction maps a device id to its stream and must return a LiveStreamItem
                    // here, or the cast fails.
                    val stream = onAction(device.id()) as LiveStreamItem
                    // The card is selected when the set held by stateFlow contains the device id.
                    val selected = ((stateFlow as w1.s0_2<Any?>).getValue() as Set<Any?>).contains(device.id())

                    composer.W(-1032185434)
                    // Boolean or does not short-circuit, so both g() and i() run every time.
                    val changedAction = composer.g(onCameraClick) or composer.i(device)
                    var itemAction = composer.L()
                    if (changedAction || itemAction === w1.l_2.a) {
                        itemAction = CameraCardItemAction(3, onCameraClick, device)
                        composer.g0(itemAction)
                    }
                    val onClick = itemAction as () -> Unit
                    composer.q(false)

                    c0.DeviceListContent.cameraCard(device, stream, selected, onClick, composer, 0)
                    composer.q(false)
                }
                return Unit
            }
            1 -> {
                val scope = p1 as d1.c_2
                val index = (p2 as Number).toInt()
                val composer = p3 as w1.o_2
                val changed = (p4 as Number).toInt()
                val selectedIds = extra as Set<Any?>
                val dirty = if ((changed and 6) == 0) (if (composer.g(scope)) 4 else 2) or changed else changed
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.e(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.C()) {
                    composer.Q()
                } else {
                    val group = items[index] as ServerListEntry
                    composer.W(-1301224188)
                    val onClick = onAction
                    if (group is ServerGroup) {
                        composer.W(-1301166281)
                        // Selection keys for servers carry a prefix: a serverId of 7 gives the key
                        // srv:7, which is then looked up in selectedIds.
                        val key = "srv:" + group.server.serverId()
                        val selected = selectedIds.contains(key)

                        composer.W(927862254)
                        val changedSelected = composer.g(onClick) or composer.g(key)
                        var itemKey = composer.L()
                        if (changedSelected || itemKey === w1.l_2.a) {
                            itemKey = CameraCardItemAction(4, onClick, key)
                            composer.g0(itemKey)
                        }
                        val onLongClick = itemKey as () -> Unit
                        composer.q(false)

                        c0.DeviceListContent.serverGroupRow(
                            group,
                            selected,
                            onLongClick,
                            composer,
                            0
                        )
                        composer.q(false)
                    } else if (group is TreeGroup) {
                        composer.W(927865393)

                        c0.DeviceListContent.treeGroupRow(
                            group,
                            selectedIds.contains(group.key),
                            onClick,
                            composer,
                            0
                        )
                        composer.q(false)
                    } else {
                        // Any entry that is not a ServerGroup, TreeGroup or ErrorCard throws
                        // ab.u_2. q(false) runs first so that W(927856351) stays paired.
                        if (group !is ErrorCard) {
                            composer.W(927856351)
                            composer.q(false)
                            throw ab.u_2(0)
                        }
                        composer.W(927868698)

                        // The error row gets stateFlow cast to a function, which only the general
                        // constructor can supply.
                        c0.DeviceListContent.errorRow(
                            group,
                            stateFlow as (Any?) -> Any?,
                            composer,
                            0
                        )
                        composer.q(false)
                    }
                    // Matches W(-1301224188); every branch above closes its own inner W before
                    // this line.
                    composer.q(false)
                }
                return Unit
            }
            else -> {
                val scope = p1 as d1.c_2
                val index = (p2 as Number).toInt()
                val composer = p3 as w1.o_2
                val changed = (p4 as Number).toInt()
                val editAction = stateFlow as (Any?) -> Any?
                val dirty = if ((changed and 6) == 0) (if (composer.g(scope)) 4 else 2) or changed else changed
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.e(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.C()) {
                    composer.Q()
                } else {
                    val response = items[index] as app.ui5.Camera
                    composer.W(-1849976424)
                    // True when the camera id equals extra. With a null extra, only a camera whose
                    // id is null matches.
                    val extraMatch = response.id() == extra as String?

                    composer.W(2018537609)
                    val onEdit = onAction
                    val changedA = composer.g(onEdit) or composer.i(response)
                    var selectAction = composer.L()
                    val emptySlot = w1.l_2.a
                    // The select action wraps onAction with 0 and is rebuilt when onAction or the
                    // camera changes.
                    if (changedA || selectAction === emptySlot) {
                        selectAction = app.ui5.CameraAction(onEdit, response, 0)
                        composer.g0(selectAction)
                    }
                    val onSelectAction = selectAction as () -> Unit
                    composer.q(false)

                    composer.W(2018539597)
                    val changedB = composer.g(editAction) or composer.i(response)
                    var deleteAction = composer.L()
                    // The second action wraps stateFlow with 1 instead of onAction, so both
                    // callbacks must be functions here.
                    if (changedB || deleteAction === emptySlot) {
                        deleteAction = app.ui5.CameraAction(editAction, response, 1)
                        composer.g0(deleteAction)
                    }
                    val onDeleteAction = deleteAction as () -> Unit
                    composer.q(false)

                    // The row gets the camera, its match flag and the select and delete actions,
                    // in that order.
                    app.ui5.CameraRow.row(response, extraMatch, onSelectAction, onDeleteAction, composer, 0)
                    composer.q(false)
                }
                return Unit
            }
        }
    }

    /**
     * Constructor for case 0: extra must be the Function2 click callback and stateFlow the w1.s0_2
     * holding the set of selected ids.
     */
    constructor(items: List<*>, onAction: (Any?) -> Any?, extra: Function2<*, *, *>, stateFlow: w1.s0_2<Any?>) : super(4) {
        caseIndex = 0
        this.items = items
        this.onAction = onAction
        this.extra = extra
        this.stateFlow = stateFlow
    }
}
