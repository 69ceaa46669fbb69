/*
 * The key of a lazy list's item from its index: the mapper applied to the list's element there. R8 merged several
 * such key lambdas into one class, hence the kind, which only tells them apart; callers give the arguments in either
 * order.
 */
package keys

class ItemKeyLambda(private val mapper: (Any?) -> Any?, private val items: List<*>, private val kind: Int) : (Int) -> Any {
    constructor(kind: Int, mapper: (Any?) -> Any?, items: List<*>) : this(mapper, items, kind)

    override fun invoke(index: Int): Any = mapper(items[index])!!
}
