/*
 * Runs PTZ actions for one camera on a given coroutine scope. At most one action job is tracked at
 * a time. Commands are sent one at a time under a mutex. Failed commands are reported through the
 * notifier.
 */
package app.ui2

import androidx.compose.runtime.mutableIntStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withTimeoutOrNull
import net.torravan.dideban.viewer.data.ApiResult
import net.torravan.dideban.viewer.data.OkResult
import net.torravan.dideban.viewer.data.PtzRequestDto
import ptz.PtzCommand

class PtzController(val api: CoroutineScope, val cameraKey: String, val smoothMotion: Boolean, val sender: suspend (PtzCommand) -> Any?, val notifier: StateUpdateFunction) {

    /**
     * Each of move, moveThenStop and stop cancels this job before launching its own, so a new
     * action replaces the running one.
     */
    var job: Job? = null

    /**
     * The starting speed is the cached value for cameraKey, or 5 when nothing is cached.
     */
    val speed = mutableIntStateOf(
        CacheHolder.cache.get(cameraKey) ?: 5,
    )

    val lock = Mutex()

    /**
     * Returns true only for an OkResult. On any other result, it passes the result's message to
     * the notifier and returns false.
     */
    suspend fun sendCommand(dto: PtzRequestDto): Boolean {
        lock.lock()
        try {
            // If the send takes longer than 4 s, the result is null. The finally block still
            // releases the lock.
            val result = withTimeoutOrNull(4000L, ViewerSuspendTask(this, dto, 1))
            if (result is OkResult<*>) return true
            // A null result has no message, so the fixed fallback text is reported instead.
            val message = (result as? ApiResult<*>)?.errorMessage ?: "فرمان PTZ اجرا نشد."
            notifier.invoke(message)
            return false
        } finally {
            lock.unlock()
        }
    }

    fun move(panValue: Int, tiltValue: Int, zoomValue: Int) {
        job ?.cancel()
        job = api.launch {
            val self = this@PtzController
            val loop = PtzMoveLoop(self, panValue, tiltValue, zoomValue)
            loop.run(this)
        }
    }

    fun moveThenStop(panValue: Int, tiltValue: Int, zoomValue: Int) {
        job ?.cancel()
        job = api.launch {
            val self = this@PtzController
            val moveStop = PtzMoveStop(self, panValue, tiltValue, zoomValue)
            moveStop.run()
        }
    }

    fun stop() {
        job ?.cancel()
        job =
            api.launch {
                val self = this@PtzController
                val stop = PtzStopCommand(self, 2)
                stop.run()
            }
    }

    /** The cache key of this camera's speed. */
    val speedKey: String get() = cameraKey

    /** A tap on an arrow: one move (followed by a stop in smooth mode); a press: moves until released. */
    fun step(pan: Int, tilt: Int) = moveThenStop(pan, tilt, 0)

    fun scroll(pan: Int, tilt: Int) = move(pan, tilt, 0)

    fun zoomStep(direction: Int) = moveThenStop(0, 0, direction)

    fun zoom(direction: Int) = move(0, 0, direction)

    fun release() = stop()

    fun home() {
        job?.cancel()
        job = api.launch { PtzStopCommand(this@PtzController, 1).run() }
    }

    fun slower() {
        // Speed drops by one but never below 1, and the cache keeps it for this camera.
        speed.intValue = (speed.intValue - 1).coerceAtLeast(1)
        CacheHolder.cache.put(speedKey, speed.intValue)
    }

    fun faster() {
        speed.intValue = (speed.intValue + 1).coerceAtMost(10)
        CacheHolder.cache.put(speedKey, speed.intValue)
    }

    /** When the controls go: a move still running is cancelled and a stop is sent. */
    fun close() {
        if (job?.isActive == true) {
            job?.cancel()
            api.launch { PtzStopCommand(this@PtzController, 0).run() }
        }
    }

    companion object {

        fun buildMoveRequest(controller: PtzController, panValue: Int, tiltValue: Int, zoomValue: Int): PtzRequestDto {
            val speedValue = controller.speed.intValue
            return PtzRequestDto(
                action = "move",
                pan = speedValue * panValue / 10.0,
                tilt = speedValue * tiltValue / 10.0,
                zoom = speedValue * zoomValue / 10.0,
            )
        }
    }
}
