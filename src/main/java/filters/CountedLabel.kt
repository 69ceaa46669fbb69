/*
 * A filter entry with the number of items it matches; shown as "label  (count)".
 */
package filters

class CountedLabel(private val text: String, val count: Int) {
    fun label(): String = text
}
