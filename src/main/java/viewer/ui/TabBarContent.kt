/*
 * The main screen's bottom tab bar: CloudScreenLambda's kind 3, moved out of that R8 bag unchanged (the bag stays out
 * of the build with its cloud account, pairing and playback pieces). ComposeScreenAction (MainScaffoldContent) builds
 * it with the menu flag, the overlay flag, the current route and the tab controller, kind 3; the bar shows while
 * neither flag is set.
 */
package viewer.ui

import w1.*
import home.HomeContentLambda

class TabBarContent(
    val capture0: Any?,
    val capture1: Any?,
    val capture2: Any?,
    val capture3: Any?,
    val kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = Unit
        return when (kind) {
            3 -> {
                // Serves kind 3. There is no node setup here; it makes a single call whose content
                // is another lambda.
                val composer = p1 as w1.o_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.Q()
                } else {
                    // The first argument is true only when the s0_2 state in capture0 and the c2_2
                    // state in capture1 both hold false; if either holds true, it is false. The
                    // content is HomeContentLambda in mode 1, built from capture2 as a nullable
                    // String and capture3 as a nullable p5.e0_2. v0.z_2.b(null, 3) and
                    // v0.z_2.c(null, 3) fill the third and fourth slots.
                    androidx.compose.animation.a_2.c(!((capture0 as w1.s0_2<Any?>).value as Boolean)
                        && !((capture1 as w1.c2_2<Any?>).value as Boolean), null, v0.z_2.b(null, 3), v0.z_2.c(null, 3),
                        null, e2.g_2.b(1453952683, HomeContentLambda(capture2 as String?, capture3 as p5.e0_2?, 1), composer), composer, 200064,
                        18)
                }
                unit
            }
            else -> unit
        }
    }
}
