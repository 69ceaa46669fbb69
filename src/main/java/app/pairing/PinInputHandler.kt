/*
 * Merges one code field's edit into the joined code from all four fields, then calls b() on the
 * next field once that field is filled.
 */
package app.pairing

import net.torravan.dideban.viewer.data.patika.PatikaCodes
import n2.b

class PinInputHandler(
    private val digits: ArrayList<String>,
    private val fieldIndex: Int,
    private val onChanged: Function1<String, Unit>,
    private val fields: List<n2.n_2>
) : Function1<String, Unit> {

    override fun invoke(value: String) {
        val normalizedValue = PatikaCodes.normalizeCode(value)
        val byIndex = fieldIndex
        val text = digits.take(byIndex).joinToString("")
        // E.g. digits ["AB12","CD34","",""], fieldIndex 1, normalized "EF56" gives "AB12EF56"; a
        // value longer than four drops all later fields.
        onChanged(text + normalizedValue + if (normalizedValue.length > 4) "" else digits.drop(byIndex + 1).joinToString(""))
        if (normalizedValue.length >= 4 && byIndex < 3) {
            fields[byIndex + 1].b()
        }
    }
}
