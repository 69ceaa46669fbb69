/*
 * Whether the players' network is up, as NetworkMonitor publishes it from their playback.
 */
package app.player

enum class StateEnums { Online, Offline }
