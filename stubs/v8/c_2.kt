// Stands for R8's v8.c_2, a bag of lambdas; kind 21 is navigation-compose's navArgument(name) { } as ScreenBuilder
// kind 7 inlines it: M is the argument's NavArgument.Builder (m8.c_2) and u() runs the empty builder block.
package v8

@Suppress("UNUSED_PARAMETER")
class c_2(kind: Int) {
    @JvmField val M: Any = m8.c_2()

    fun u() {}
}
