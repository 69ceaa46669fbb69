/* Stands for kotlin.text.StringsKt (R8 name xa.s_2): U is endsWith, b0 is startsWith, d0 toIntOrNull. */
package xa

object s_2 {
    @JvmStatic fun U(text: String, suffix: String, ignoreCase: Boolean): Boolean = text.endsWith(suffix, ignoreCase)

    @JvmStatic fun b0(text: String, prefix: String, ignoreCase: Boolean): Boolean = text.startsWith(prefix, ignoreCase)
    @JvmStatic fun d0(text: String): Int? = text.toIntOrNull()
}
