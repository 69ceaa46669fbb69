/* Stands for kotlin.text.StringsKt (R8 name xa.l_2): D0(n, text) is text.take(n). */
package xa

object l_2 {
    @JvmStatic fun D0(n: Int, text: String): String = text.take(n)
}
