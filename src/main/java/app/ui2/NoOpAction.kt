/*
 * An action that does nothing: the main screen's fullscreen live view offers no add-server action.
 */
package app.ui2

@Suppress("UNUSED_PARAMETER")
class NoOpAction(kind: Int) : oa.a_2 {
    override fun d(): Any = Unit
}
