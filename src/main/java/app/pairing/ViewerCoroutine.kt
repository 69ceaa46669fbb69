/*
 * Wraps repository calls and Compose runtime hooks in suspend functions and flows for the viewer
 * screens. login and the two loaders run network calls through AppContainer repositories and write
 * their results into state the caller owns (MutableState values, a MutableStateFlow, image caches)
 * instead of returning them. observeAnimatorScale and snapshotChanges turn observer callbacks into
 * flows that register when collection starts and unregister in finally when it ends. mutate gives
 * a MutatorMutex to the newest caller of equal or higher priority, cancels the one it displaces,
 * and serializes the blocks on the inner mutex.
 */
package app.pairing

import android.content.ContentResolver
import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.provider.Settings
import androidx.collection.MutableScatterSet
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.Snapshot
import app.media.ui.CameraViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext
import net.torravan.dideban.viewer.data.AnalyticsEventDetailDto
import net.torravan.dideban.viewer.data.AppContainer
import net.torravan.dideban.viewer.data.OkResult as DataOkResult
import net.torravan.dideban.viewer.data.ReviewContextDto
import net.torravan.dideban.viewer.data.ReviewStreamDto
import net.torravan.dideban.viewer.data.ServerConfig
import net.torravan.dideban.viewer.data.TreeDto
import net.torravan.dideban.viewer.data.patika.FailResult
import net.torravan.dideban.viewer.data.patika.OkResult
import net.torravan.dideban.viewer.data.patika.PatikaError
import app.stream.ui.PtzController

/**
 * Sends the trimmed username, with password and domain unchanged, to the repository on the IO
 * dispatcher. loading and message are written only on failure: a wrong-password error gets a fixed
 * text, and any other error shows its own message.
 */
suspend fun login(
    config: ServerConfig,
    onSuccess: () -> Unit,
    username: MutableState<String>,
    password: MutableState<String>,
    domain: MutableState<String>,
    loading: MutableState<Boolean>,
    message: MutableState<String?>,
) {
    when (val result = withContext(Dispatchers.IO) {
        AppContainer.patikaRepository.login(
            config,
            username.value.trim(),
            password.value,
            domain.value,
        )
    }) {
        is OkResult -> onSuccess()
        is FailResult -> {
            loading.value = false
            message.value = when (result.error) {
                PatikaError.WrongPassword -> "\u0646\u0627\u0645 \u06A9\u0627\u0631\u0628\u0631\u06CC \u06CC\u0627 \u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u062F\u0633\u062A\u06AF\u0627\u0647 \u062F\u0631\u0633\u062A \u0646\u06CC\u0633\u062A."
                else -> result.message
            }
        }
    }
}

// Emits the current animator duration scale each time the observer signals a change.
fun observeAnimatorScale(
    resolver: ContentResolver,
    uri: Uri,
    observer: ContentObserver,
    changes: Channel<Unit>,
    context: Context,
): Flow<Float> = flow {
    // Registration happens when collection starts, not when the flow is built, so nothing is
    // observed before a collector exists.
    resolver.registerContentObserver(uri, false, observer)
    try {
        // Emits nothing until the first signal arrives; the observer must send into this same
        // channel for any value to appear.
        for (change in changes) {
            // Reads through the context's resolver rather than the one passed in, and falls back
            // to 1.0 when the setting is absent.
            emit(Settings.Global.getFloat(context.contentResolver, "animator_duration_scale", 1.0f))
        }
    } finally {
        // Runs on cancellation, on an error in emit, or when the channel is closed.
        resolver.unregisterContentObserver(observer)
    }
}

/**
 * A caller with lower priority than the current holder fails at once; an equal or higher one takes
 * over and cancels the holder's job.
 */
suspend fun <T> MutatorMutex.mutate(
    priority: MutatePriority,
    block: suspend () -> T,
): T = coroutineScope {
    // The Job of this coroutineScope, so cancelling it cancels the block running inside.
    val mutator = MutatorMutex.Mutator(priority, coroutineContext[Job]!!)
    while (true) {
        val previous = currentMutator.get()
        // The comparison is strict, so a caller of equal priority preempts the holder.
        if (previous != null && mutator.priority < previous.priority) {
            throw CancellationException("Current mutation had a higher priority")
        }
        // If another caller swapped the holder in between, the compare fails and the priority
        // check runs again against the new holder.
        if (currentMutator.compareAndSet(previous, mutator)) {
            previous?.job?.cancel()
            break
        }
    }
    // The cancelled holder keeps the lock until its block and finally finish, so the two blocks
    // never overlap.
    mutex.withLock {
        try {
            block()
        } finally {
            // Clears the holder only if it is still this mutator; if a newer one has taken over,
            // it is left in place.
            currentMutator.compareAndSet(mutator, null)
        }
    }
}

// Re-evaluates the block whenever an applied snapshot changes a state object it read.
fun <T> snapshotChanges(block: () -> T): Flow<T> = flow {
    // Holds every state object the block read during its last evaluation.
    val readSet = MutableScatterSet<Any>()
    val readObserver: (Any) -> Unit = { readSet.add(it) }
    // Unlimited capacity means trySend from the apply observer never drops a change set.
    val appliedChanges = Channel<Set<Any>>(Channel.UNLIMITED)
    val unregisterApplyObserver = Snapshot.registerApplyObserver { changed, _ ->
        appliedChanges.trySend(changed)
    }
    try {
        // A read-only snapshot with a read observer records the block's reads; dispose in finally
        // releases it even if the block throws.
        var lastValue = Snapshot.takeSnapshot(readObserver).run {
            try {
                enter(block)
            } finally {
                dispose()
            }
        }
        emit(lastValue)
        while (true) {
            var found = false
            var changedObjects = appliedChanges.receive()
            // Drain every pending change set before re-reading.
            while (true) {
                // found stays true once any drained set touches an object that was read, so a
                // burst of applies causes a single re-read.
                found = found || readSet.any { it in changedObjects }
                changedObjects = appliedChanges.tryReceive().getOrNull() ?: break
            }
            if (found) {
                // Cleared before re-reading, so objects the block no longer reads stop triggering
                // updates.
                readSet.clear()
                val newValue = Snapshot.takeSnapshot(readObserver).run {
                    try {
                        enter(block)
                    } finally {
                        dispose()
                    }
                }
                // Equal results are not emitted again, so collectors only see real changes.
                if (newValue != lastValue) {
                    lastValue = newValue
                    emit(newValue)
                }
            }
        }
    } finally {
        unregisterApplyObserver.dispose()
    }
}

suspend fun CameraViewModel.loadCameraBitmap(
    cameraId: String,
    config: ServerConfig,
) {
    try {
        // The permits limit how many loads can run at once.
        loadPermits.withPermit {
            val snapshot = AppContainer.viewerRepository.fetchCameraSnapshot(config, cameraId)
            // When the fetch fails, the only effect is removing the id from pendingIds.
            if (snapshot is DataOkResult<*>) {
                val detail = snapshot.data as AnalyticsEventDetailDto
                val thumbnailUrl = detail.thumbnailImage
                // A null or blank URL skips decoding and leaves that cache untouched.
                val thumbnail = if (thumbnailUrl != null && !thumbnailUrl.isBlank()) {
                    withContext(Dispatchers.Default) { decodeBitmap(thumbnailUrl) }
                } else {
                    null
                }
                val imageUrl = detail.fullImage
                val image = if (imageUrl != null && !imageUrl.isBlank()) {
                    withContext(Dispatchers.Default) { decodeBitmap(imageUrl) }
                } else {
                    null
                }
                if (thumbnail != null) {
                    thumbnails.put(cameraId, thumbnail)
                }
                if (image != null) {
                    images.put(cameraId, image)
                    // Keep only the five most recently loaded full images.
                    imageOrder.remove(cameraId)
                    imageOrder.addLast(cameraId)
                    // With five ids cached, loading a sixth distinct id evicts the oldest one's
                    // image.
                    while (imageOrder.size > 5) {
                        images.remove(imageOrder.removeFirst())
                    }
                }
            }
        }
    } finally {
        // Runs on success, failure or cancellation, so the id is never left marked as pending.
        pendingIds.remove(cameraId)
    }
}
