/*
 * Holds a serial and channel together, with value-based equality and copying from the data class.
 */
package app.push

data class PushTarget(val serial: String, val channel: Int)
