/*
 * Turns one callback object into whichever action a screen needs, picked by an integer kind and
 * fed by four captured values. The constructors shuffle their parameters into those four slots, so
 * each branch of invoke must cast each slot back to the type its constructor put there. Each
 * branch casts invoke's single argument to what that caller passes: a Float, a Boolean, an index,
 * a list scope, a drag offset, a list or an id. Most branches return Unit, but kinds 4 and 8
 * return a value.
 */
package app.export

import w1.*
import v3.*
import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.alerts.ScreenSlotContent
import app.camera.setFlag
import app.cloud.share.DevicesListLambda
import app.cloud.share.SessionsSectionLambda
import app.cloud.share.SharedComposables
import app.tree.DeviceListLambda
import app.tree.ListActionLambda
import app.ui2.KeyMapper
import app.ui2.LambdaFunction
import app.ui3.IndexedListLambda
import app.util.handler.IndexedKeyLambda
import d1.i_2
import g2.v_2
import j1.w0_2
import kotlinx.coroutines.CoroutineScope
import net.torravan.dideban.viewer.data.FunctionDispatcher
import net.torravan.dideban.viewer.data.cloud.CloudSessionsDto
import net.torravan.dideban.viewer.data.exports.ExportItem
import net.torravan.dideban.viewer.data.exports.ExportStore
import viewer.ui.CacheClearAction
import viewer.ui.LiveStreamItem
import viewer.ui.LiveUiState
import w0.m1_2

// One callback class shared by several screens; [kind] selects the behaviour and the four
// arguments hold the values that behaviour captured.
class DeviceView private constructor(val kind: Int, val firstArg: Any?, val secondArg: Any?, val thirdArg: Any?, val fourthArg: Any?) : Function1<Any?, Any?> {

    /**
     * Builds kind 1, the gallery save, with the slots in order: context, pending item, scope,
     * store.
     */
    constructor(context: Context, pendingSave: MutableState<ExportItem?>, scope: CoroutineScope, store: ExportStore) : this(1, context, pendingSave, scope, store)

    /**
     * The state goes to the second slot and the function to the third, matching the casts in
     * branches such as kind 0.
     */
    constructor(first: Any?, function: Function<*>, fourth: Any?, state: MutableState<*>, kind: Int) : this(kind, first, state, function, fourth)

    constructor(second: Any?, first: Any?, third: Any?, fourth: Any?, kind: Int) : this(kind, first, second, third, fourth)

    /**
     * The kind is fixed at 10, which no branch lists, so it reaches the else branch. onDetails
     * goes first, the pending login second, sessions third and scope fourth.
     */
    constructor(sessions: CloudSessionsDto, selectedPendingLogin: MutableState<*>, scope: CoroutineScope, onDetails: MutableState<*>) : this(10, onDetails, selectedPendingLogin, sessions, scope)

    /**
     * first and second swap places here, so a caller's argument order is not the slot order.
     */
    constructor(second: MutableState<*>, fourth: Any?, first: MutableState<*>, third: MutableState<*>, kind: Int) : this(kind, first, second, third, fourth)

    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
                @Suppress("UNCHECKED_CAST")
                val zoom = secondArg as MutableState<Boolean>
                val controller = fourthArg as w1.w0_2
                @Suppress("UNCHECKED_CAST")
                val interactionSource = firstArg as MutableState<SharedVideoInteraction?>
                @Suppress("UNCHECKED_CAST")
                val scale = thirdArg as MutableState<Float>
                // The zoom flag is set before the controller gets the Float argument, so it is
                // already true when the tap is recorded.
                zoom.value = true
                controller.i(value as Float)
                ExportScreen.recordTap(interactionSource, scale)
                Unit
        }
        1 -> {
                @Suppress("UNCHECKED_CAST")
                GallerySaveResult(firstArg as Context, secondArg as MutableState<ExportItem?>, thirdArg as CoroutineScope, fourthArg as ExportStore)(value as Boolean)
                Unit
        }
        2 -> {
                val devices = firstArg as List<*>
                val onDetails = thirdArg as Function1<*, *>
                val onRevoke = fourthArg as Function2<*, *, *>
                @Suppress("UNCHECKED_CAST")
                val pendingRevoke = secondArg as MutableState<Boolean>
                // The argument is the list scope. The devices list gives the count, the key
                // callback and the content-type callback, and the item content also gets both
                // handlers and the revoke flag.
                val listScope = value as i_2
                val keyMapper = KeyMapper('\u0000', 2)
                val size = devices.size
                val keyLambda = IndexedKeyLambda(5, keyMapper, devices)
                val contentTypeLambda = IndexedListLambda(2, devices)
                val itemContent = DeviceListLambda(devices, onDetails, onRevoke, pendingRevoke)
                listScope.T(size, keyLambda, contentTypeLambda, e2.b_2(-1091073711, itemContent, true))
                Unit
        }
        3 -> {
                // The ArrayList sets the count and keys. The Set is passed only to the item
                // content.
                val connectedIds = secondArg as ArrayList<*>
                val connectedIds2 = firstArg as Set<*>
                val onReconnect = thirdArg as Function1<*, *>
                val onOpenDetail = fourthArg as Function1<*, *>
                val listScope = value as i_2
                val keyFunction = LambdaFunction(7)
                val size = connectedIds.size
                val keyLambda = IndexedKeyLambda(7, keyFunction, connectedIds)
                val contentTypeLambda = ListActionLambda(0, connectedIds)
                val itemContent = DeviceListLambda(connectedIds, connectedIds2, onReconnect, onOpenDetail, 1)
                listScope.T(size, keyLambda, contentTypeLambda, e2.b_2(-632812321, itemContent, true))
                Unit
        }
        4 -> {
                val gridIndex = secondArg as Map<*, *>
                val gridAssignments = firstArg as Map<*, *>
                val firstView = thirdArg as v_2
                val secondView = fourthArg as v_2
                // This branch ignores its argument and returns a new CacheClearAction built from
                // the two maps and the two views, not Unit.
                CacheClearAction(gridIndex, gridAssignments, firstView, secondView)
        }
        5 -> {
                @Suppress("UNCHECKED_CAST")
                val livePlayerUiState = secondArg as State<LiveUiState>
                @Suppress("UNCHECKED_CAST")
                val onTileClick = fourthArg as (String) -> LiveStreamItem
                @Suppress("UNCHECKED_CAST")
                val maximizedFrame = firstArg as MutableState<Bitmap?>
                @Suppress("UNCHECKED_CAST")
                val maximizedIndex = thirdArg as MutableState<Int?>
                // The argument is a tile index. The frame stays null when no stream is assigned to
                // that index or the stream has no player. Index 2 with no assignment sets
                // maximizedFrame to null and maximizedIndex to 2.
                val index = value as Int
                var frame: Bitmap? = null
                val streamId = livePlayerUiState.value.assignments[index]
                if (streamId != null) {
                    val player = onTileClick(streamId).player
                    if (player != null) {
                        frame = player.captureFrame()
                    }
                }

                // The frame is written before the index. Anything observing the index change then
                // already sees the matching frame.
                maximizedFrame.value = frame
                maximizedIndex.value = index

                Unit
        }
        6 -> SessionsScreenLambda(secondArg as State<*>, firstArg as b3.l0_2, thirdArg as w1.v0_2, fourthArg as w1.v0_2)(value)
        7 -> {
                val accountSession = secondArg as List<*>
                val activeLoginId = firstArg as String
                val onConnect = thirdArg as Function1<*, *>
                val onRevoke = fourthArg as Function1<*, *>
                // This builds the same list as kind 2, but over the account sessions. The active
                // login id goes to the item content instead of a revoke flag.
                val listScope = value as i_2
                val keyFunction = LambdaFunction(22)
                val size = accountSession.size
                val keyLambda = w0_2(keyFunction, accountSession, 5)
                val contentTypeLambda = IndexedListLambda(11, accountSession)
                val itemContent = DeviceListLambda(accountSession, activeLoginId, onConnect, onRevoke, 2)
                listScope.T(size, keyLambda, contentTypeLambda, e2.b_2(-632812321, itemContent, true))
                Unit
        }
        8 -> {
                val exportId = secondArg as String
                val remoteId = firstArg as String
                val remoteUrl = thirdArg as String
                val remoteStatus = fourthArg as String
                @Suppress("UNCHECKED_CAST")
                val items = value as List<ExportItem>
                // Every item whose id matches exportId is replaced by a copy carrying the three
                // remote fields, and the other items stay as they are. If no id matches, the
                // result is a new list with the same items. Duplicate ids are all updated.
                items.map { item ->
                    if (item.id == exportId) item.copy(remoteId = remoteId, remoteUrl = remoteUrl, remoteStatus = remoteStatus) else item
                }
        }
        9 -> {
                @Suppress("UNCHECKED_CAST")
                val onRevoke = thirdArg as (String, String) -> Any?
                @Suppress("UNCHECKED_CAST")
                val showDropdown = secondArg as MutableState<Boolean>
                val lastUpdateTimeString = fourthArg as String
                val recordedTitle = firstArg as String?
                val id = value as String
                // The dropdown closes on every selection. onRevoke runs only when the chosen id
                // differs from recordedTitle, so picking the current entry just closes the menu.
                setFlag(showDropdown, false)
                if (id != recordedTitle) onRevoke(
                    lastUpdateTimeString,
                    id,
                )
                Unit
        }
        else -> {
                // Kind 10 and any unlisted kind land here. The calls below add entries in display
                // order: an optional pending-login entry, the logins header and rows, the phones
                // header, a placeholder when there are no phones, and then the phone rows.
                val sessions = thirdArg as CloudSessionsDto
                @Suppress("UNCHECKED_CAST")
                val selectedPendingLogin = secondArg as MutableState<String?>
                val scope = fourthArg as CoroutineScope
                val onDetails = firstArg as MutableState<*>
                val listScope = value as i_2
                // The pending-login entry is added only while a login is selected. Clearing the
                // state removes it on the next build.
                if (selectedPendingLogin.value != null) {
                    val pendingContent = ScreenSlotContent(selectedPendingLogin, 6)
                    d1.S(listScope, null, e2.b_2(122929419, pendingContent, true), 3)
                }
                val loginsHeader = SessionsSectionLambda(sessions, 0)
                d1.S(listScope, null, e2.b_2(3462406, loginsHeader, true), 3)

                val logins = sessions.logins
                val loginKey = FunctionDispatcher(27)
                val loginCount = logins.size
                val loginKeyLambda = m1_2(17, loginKey, logins)
                val loginContentType = IndexedListLambda(16, logins)
                // Each login row gets the scope and both states, so rows can change the details
                // and pending-login selection shared with the pending entry above.
                val loginContent = DevicesListLambda(logins, scope, onDetails, selectedPendingLogin, 0)
                listScope.T(loginCount, loginKeyLambda, loginContentType, e2.b_2(-632812321, loginContent, true))

                val phonesHeader = SessionsSectionLambda(sessions, 1)
                d1.S(listScope, null, e2.b_2(-514744657, phonesHeader, true), 3)
                // The placeholder stands in for empty phones. The phone rows below are still
                // added, with a count of zero.
                if (sessions.phones.isEmpty()) {
                    d1.S(listScope, null, SharedComposables.emptyPhonesPlaceholder, 3)
                }

                val phones = sessions.phones
                val phoneKey = FunctionDispatcher(28)
                val phoneCount = phones.size
                val phoneKeyLambda = m1_2(18, phoneKey, phones)
                val phoneContentType = IndexedListLambda(17, phones)
                val phoneContent = DevicesListLambda(phones, scope, onDetails, selectedPendingLogin, 1)
                listScope.T(phoneCount, phoneKeyLambda, phoneContentType, e2.b_2(-632812321, phoneContent, true))
                Unit
        }
    }
}
