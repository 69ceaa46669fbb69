/* Stands for R8's outlined string concatenation helper (R8 name s.s_2): c(n, prefix, suffix) is prefix + n + suffix. */
package s

object s_2 {
    @JvmStatic fun c(n: Int, prefix: String, suffix: String): String = prefix + n + suffix
}
