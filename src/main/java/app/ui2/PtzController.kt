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
import kotlinx.coroutines.withTimeout
import net.torravan.dideban.viewer.data.OkResult
import net.torravan.dideban.viewer.data.PtzRequestDto

class PtzController(val api: CoroutineScope, val cameraKey: String, val smoothMotion: Boolean, val sender: ViewerSuspendTask, val notifier: StateUpdateFunction) {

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
            // If the send takes longer than 4 s, withTimeout throws. The finally block still
            // releases the lock.
            val result = withTimeout(4000L, ViewerSuspendTask(this, dto, 1))
            if (result is OkResult) return true
            // A null result has no message, so the fixed fallback text is reported instead.
            val message = result ?.message() ?: "فرمان PTZ اجرا نشد."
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
