/*
 * PairStepContent's mode 1, the onboarding route's content (the welcome screen and its five callbacks), moved out of
 * app/pairing/PairStepContent.kt unchanged: that file stays out of the build with its mode 0 (the pairing steps,
 * whose screens are still kept out) and mode 2 (DeviceScreens, a screen that is not in the checkout and that no caller
 * builds).
 */
package app.pairing

import w1.*
import app.common.StateCallback
import app.navigation.NavAction
import app.screens.NavigateAction as NavControllerAction
import app.welcome.WelcomeScreen

class PairStepContent(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val state: w1.c2_2<Any?>,
    @JvmField val mode: Int,
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    override fun invoke(scopeArg: Any?, itemArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val which = mode
        val unit = Unit
        val secondValue = second
        val heldState = state
        val firstValue = first
        // Every remembered callback below is compared with this value by identity; when
        // composer.L() returns it, the callback is built and stored with composer.g0() instead of
        // being reused.
        val empty = w1.l_2.a
        val thirdValue = third
        when (which) {
            // In mode 1, first is the source state, second the nav controller and third the target
            // state. heldState is also cast to w1.s0_2 for the last callback. One
            // composer.W(-895383949) starts the sequence and one composer.q(false) ends it before
            // WelcomeScreen.show.
            1 -> {
                val composer = composerArg as w1.o_2
                val targetState = thirdValue as w1.s0_2<Any?>
                composer.W(-895383949)
                val sourceState = firstValue as w1.s0_2<Any?>
                val sourceChanged = composer.g(sourceState)
                val navController = secondValue as p5.e0_2
                // The first action depends on both sourceState and navController, and the Boolean
                // `or` evaluates both checks every time.
                val firstChanged = sourceChanged or composer.i(navController)
                var firstRemembered = composer.L()
                if (firstChanged || firstRemembered === empty) {
                    // NavAction and NavControllerAction each appear twice and are told apart by
                    // their last argument, 0 or 1. The NavAction pair uses sourceState for the
                    // first action and targetState for the third.
                    firstRemembered = NavAction(navController, sourceState, 0)
                    composer.g0(firstRemembered)
                }
                val firstAction = firstRemembered as () -> Unit
                // Each later change flag comes from n1.k_2.v, called with its own key and
                // navController. Keeping the calls in this order keeps every read of composer.L()
                // lined up with the value it stored before.
                val secondChanged = n1.k_2.v(composer, false, -895386493, navController)
                var secondRemembered = composer.L()
                if (secondChanged || secondRemembered === empty) {
                    secondRemembered = NavControllerAction(navController, 0)
                    composer.g0(secondRemembered)
                }
                val secondAction = secondRemembered as () -> Unit
                val thirdChanged = n1.k_2.v(composer, false, -895374614, navController)
                var thirdRemembered = composer.L()
                if (thirdChanged || thirdRemembered === empty) {
                    thirdRemembered = NavAction(navController, targetState, 1)
                    composer.g0(thirdRemembered)
                }
                val thirdAction = thirdRemembered as () -> Unit
                val fourthChanged = n1.k_2.v(composer, false, -895377090, navController)
                var fourthRemembered = composer.L()
                if (fourthChanged || fourthRemembered === empty) {
                    fourthRemembered = NavControllerAction(navController, 1)
                    composer.g0(fourthRemembered)
                }
                val fourthAction = fourthRemembered as () -> Unit
                val callbackChanged = n1.k_2.v(composer, false, -895368290, navController)
                val mutableState = heldState as w1.s0_2<Any?>
                var callbackRemembered = composer.L()
                if (callbackChanged || callbackRemembered === empty) {
                    // The fifth callback takes navController, heldState and targetState together.
                    // It is typed only as Function1<*, *>, so its argument and result types are
                    // not checked here.
                    callbackRemembered = StateCallback(navController, mutableState, targetState, 9)
                    composer.g0(callbackRemembered)
                }
                val callback = callbackRemembered as Function1<*, *>
                composer.q(false)
                // The four actions are passed in the order they were built, followed by the
                // callback.
                WelcomeScreen.show(firstAction, secondAction, thirdAction, fourthAction, callback, composer, 0)
                return unit
            }
        }
        return unit
    }
}
