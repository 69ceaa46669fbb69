/*
 * A ListEntry for a keyed group; depth defaults to 1.
 */
package app.alerts

data class GroupRow(val key: String, val name: String, val isNvr: Boolean, val count: Int, val depth: Int = 1) : ListEntry
