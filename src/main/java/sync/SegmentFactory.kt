package sync

import kotlinx.coroutines.sync.SemaphoreSegment

/** Creates the semaphore queue segment with the given id that follows [prev]. */
internal val SEGMENT_FACTORY = { id: Long, prev: SemaphoreSegment? ->
    SemaphoreSegment(id, prev, 0)
}
