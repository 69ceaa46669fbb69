/*
 * Feed row for a named camera group at a tree depth, printed with a Group prefix.
 */
package app.tree

internal data class TreeGroup(
  val key: String, val name: String, val isNvr: Boolean, val count: Int,
  val depth: Int,
) : FeedRow {
  override fun toString(): String =
    "Group(key=$key, name=$name, isNvr=$isNvr, count=$count, depth=$depth)"
}
