/*
 * The state a VlcPlayer shows, set from libVLC's events. The order is the one viewer/ui/StreamPollingCoroutine
 * reads by ordinal: Idle 0, Opening/Buffering/Paused 1-3, Playing 4, Ended 5, Error 6.
 */
package app.player

enum class PlayerState { Idle, Opening, Buffering, Paused, Playing, Ended, Error }
