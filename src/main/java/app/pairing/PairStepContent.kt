/*
 * Renders one of three pieces of Compose content, picked by mode: 0 lays out a column with an
 * optional notice above the screen for the current pairing step, 1 builds the welcome screen's
 * five callbacks, and any other value builds the device screen's callbacks. The generic slots
 * first, second and third are cast to different types in each mode, so whoever creates an instance
 * must put the right object in each slot. Callbacks are kept across calls by reading composer.L()
 * and storing a new object with composer.g0() only when a change check fires or the read equals
 * w1.l_2.a.
 */
package app.pairing

import w1.*
import app.common.StateCallback
import app.common.StateUpdater
import app.devices.DeviceScreens
import app.navigation.NavAction
import app.screens.NavigateAction as NavControllerAction
import app.navigation.NavControllerCallback
import app.welcome.WelcomeScreen

/**
 * Composable content used in three places, chosen by [mode]:
 * 0 renders the current pairing step, 1 and 2 are navigation destinations.
 */
class PairStepContent(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val state: w1.c2_2<Any?>,
    @JvmField val mode: Int,
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * Builds a mode-2 instance. navController goes to first, onBack to second and otherController
     * to third, which is the order the mode-2 branch of invoke casts them back in. For example,
     * the last callback given to DeviceScreens.show is onBack, read back from second.
     */
    constructor(
        navController: p5.e0_2,
        otherController: p5.e0_2,
        onBack: () -> Unit,
        state: w1.s0_2<Any?>,
    ) : this(navController, onBack, otherController, state, 2)

    /**
     * Dispatches on mode and returns Unit from every branch. In mode 0, itemArg must be a
     * PairingState and composerArg a w1.o_2. The other modes read only composerArg from the
     * arguments and take everything else from the stored slots.
     */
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
            // Mode 0, the pairing step, moved out unchanged to PairStepPage (the pairing screen builds it).
            0 -> return PairStepPage(first, second, third, state, mode)(scopeArg, itemArg, composerArg, changedArg)
            else -> {
                // Any mode other than 0 or 1 ends up here. The secondary constructor fills the
                // slots for this branch with mode 2.
                val composer = composerArg as w1.o_2
                val otherController = thirdValue as p5.e0_2
                composer.W(-1200091155)
                val navController = firstValue as p5.e0_2
                // onOpen is a two-argument callback over navController and is rebuilt when that
                // controller changes.
                val openChanged = composer.i(navController)
                var openRemembered = composer.L()
                if (openChanged || openRemembered === empty) {
                    openRemembered = NavControllerCallback(navController, 3)
                    composer.g0(openRemembered)
                }
                val onOpen = openRemembered as Function2<*, *, *>
                // onNavigate is tied to otherController, not navController, so swapping the two
                // controllers when constructing would change which one this action uses.
                val navigateChanged = n1.k_2.v(composer, false, -1200087974, otherController)
                var navigateRemembered = composer.L()
                if (navigateChanged || navigateRemembered === empty) {
                    navigateRemembered = NavControllerAction(otherController, 18)
                    composer.g0(navigateRemembered)
                }
                val onNavigate = navigateRemembered as () -> Unit
                composer.q(false)
                composer.W(-1200085206)
                val mutableState = heldState as w1.s0_2<Any?>
                var updateRemembered = composer.L()
                // Built only when the read returns w1.l_2.a, with no dependency check. It is
                // reused otherwise.
                if (updateRemembered === empty) {
                    updateRemembered = StateUpdater(mutableState, 17)
                    composer.g0(updateRemembered)
                }
                val onUpdate = updateRemembered as Function1<*, *>
                composer.q(false)
                // Besides the three remembered callbacks, this passes fixed false and null
                // arguments and the value from the second slot, followed by 384 and 88.
                DeviceScreens.show(onOpen, onNavigate, onUpdate, false, null, secondValue as () -> Unit, null, composer, 384, 88)
                return unit
            }
        }
    }
}
