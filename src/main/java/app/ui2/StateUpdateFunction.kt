/*
 * What a PtzController shows a failed command's message with.
 */
package app.ui2

typealias StateUpdateFunction = (String) -> Unit
