/*
 * Runs one of nine suspend actions chosen by kind, and each branch casts firstArg, secondArg and
 * secondaryState to the types it needs. The actions save a snapshot, consume pending monitor and
 * review state, launch helper coroutines, prune a selection, open gallery items and start live
 * playback. Only branches 0 and 2 return a meaningful value, and the rest return Unit.
 */
package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import gallery.GalleryItem
import gallery.GalleryViewModel
import gallery.MediaType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import monitor.MonitorState
import monitor.MonitorViewModel
import net.torravan.dideban.viewer.data.ReviewStreamDto
import player.StreamPlayer
import review.ReviewState
import review.ReviewViewModel

class CoroutineActions(
    private val kind: Int,
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val secondaryState: Any?,
) {
    suspend fun run(scope: CoroutineScope): Any? = when (kind) {
        0 -> saveSnapshot(firstArg, secondArg)

        1 -> {
            // pendingEvent is cleared in the view model before the callback runs. When no event is
            // pending, nothing happens.
            if (((secondArg as MutableState<*>).value as MonitorState).pendingEvent != null) {
                (secondaryState as MonitorViewModel).state.update { it.copy(pendingEvent = null) }
                (firstArg as Function0<*>).invoke()
            }
            Unit
        }

        2 -> {
            val input = firstArg as b3.l0_2
            val handler = secondArg as j1.e1_2
            // With UNDISPATCHED, each coroutine runs in the current thread until its first
            // suspension, so both begin before run returns. The branch returns the second Job.
            scope.launch(start = CoroutineStart.UNDISPATCHED, block = j1.h0_2(input, handler, null, 1))
            scope.launch(start = CoroutineStart.UNDISPATCHED, block = j1.h0_2(input, handler, null, 2))
        }

        3 -> {
            val curIds = (secondaryState as MutableState<*>).value as Set<*>
            val root = firstArg as q5.m_2
            val toKeep = secondArg as g2.s_2
            // Removes every current id that is in neither the root's list nor toKeep; ids found in
            // either stay.
            for (item in curIds) {
                item as p5.k_2
                if (!(root.b().e.L.getValue() as List<*>).contains(item) && !toKeep.contains(item)) {
                    root.b().b(item)
                }
            }
            Unit
        }

        4 -> {
            d0.h_2.E(
                firstArg as Context,
                secondaryState as e.j_2,
                secondArg as MutableState<*>,
            )
            Unit
        }

        5 -> {
            val type = secondArg as MutableState<*>
            val item = firstArg as GalleryItem
            // Videos are never opened here, and the second argument to open is true only for
            // MediaType.Scene.
            if (type.value as MediaType != MediaType.Video) {
                (secondaryState as GalleryViewModel).open(item.source, (type.value as MediaType) == MediaType.Scene)
            }
            Unit
        }

        6 -> {
            val reviewState = firstArg as MutableState<*>
            // Runs only while the secondaryState flag is false. It then selects the default stream
            // unless that stream is already selected, and does nothing when no stream is default.
            if (!((secondaryState as MutableState<*>).value as Boolean)) {
                val reviewStreams = (reviewState.value as ReviewState).streams.find { obj: ReviewStreamDto -> obj.isDefault }
                if (reviewStreams != null && !((reviewState.value as ReviewState).selected == reviewStreams)) {
                    (secondArg as ReviewViewModel).select(reviewStreams)
                }
            }
            Unit
        }

        7 -> {
            val player = firstArg as StreamPlayer
            val stream = (secondaryState as ReviewViewModel).state.value.selected?.liveStream
            if (stream != null) {
                val uri = z2.c_2.R(stream.address, stream.path, stream.query)
                // The player is muted when the toggle is on or the stream has no audio, so toggle
                // off with hasAudio false still gives true.
                val muted = (secondArg as MutableState<*>).value as Boolean || !stream.hasAudio
                // Mute is applied to the player before play is called with the same flag.
                player.setMuted(muted)
                player.play(uri, muted, player.getConfig())
            }
            Unit
        }

        else -> {
            // The message is read from the state passed in, but it is cleared on the view model's
            // state after being shown.
            val message = ((secondaryState as MutableState<*>).value as ReviewState).message
            if (message != null) {
                sb.f_2.i(
                    firstArg as Context,
                    message,
                    0,
                ).show()
                (secondArg as ReviewViewModel).state.update { it.copy(message = null) }
            }
            Unit
        }
    }
}
