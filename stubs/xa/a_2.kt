/* Stands for kotlin.text.Charsets (R8 name xa.a_2): a is UTF_8. */
package xa

import java.nio.charset.Charset

object a_2 {
    @JvmField val a: Charset = Charsets.UTF_8
}
