/*
 * A function object whose behaviour is set by kind. Kind 0 takes an ApiError, stores it and a_2.t
 * of the held context in CameraState, and returns CameraState. Any other kind builds a controller
 * through ListKt.createController and returns it. When that branch is given a non-null Bundle, it
 * first copies the saved navigation state into the controller.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.state2

import android.content.Context
import android.os.Bundle
import android.support.v4.media.session.a_2

import androidx.navigation.NavBackStackEntryState

import camera.ApiError

import nav.ListKt

class StateLambda(val context: Context, val kind: Int) : (Any?) -> Any? {

    /**
     * An input of the wrong type for the chosen branch throws ClassCastException.
     */
    override fun invoke(input: Any?): Any? = when (kind) {
        0 -> {
            val parent = input as ApiError
            CameraState.cameraX = parent
            CameraState.context = a_2.t(context)
            CameraState
        }
        else -> {
            // Creates a navigation controller and restores its saved state, if any.
            val savedState = input as Bundle?
            val controller = ListKt.createController(context)
            val entries = controller.n
            if (savedState != null) {
                // The class loader from controller.a is set before any Parcelable is read, so
                // saved entries unmarshal with it.
                savedState.classLoader = controller.a.classLoader
                controller.d = savedState.getBundle("android-support-nav:controller:navigatorState")
                controller.e = savedState.getParcelableArray("android-support-nav:controller:backStack")
                // Existing entries are dropped, so only the stacks saved in the bundle remain.
                entries.clear()
                val destIds = savedState.getIntArray("android-support-nav:controller:backStackDestIds")
                val ids = savedState.getStringArrayList("android-support-nav:controller:backStackIds")
                var index = 0
                // destIds and ids are paired by position, so ids needs at least as many items as
                // destIds. For example, [5, 7] with ["a", "b"] maps 5 to "a" and 7 to "b".
                if (destIds != null && ids != null) {
                    for (id in destIds) {
                        controller.m[id] = ids[index++]
                    }
                }
                val ids2 = savedState.getStringArrayList("android-support-nav:controller:backStackStates")
                if (ids2 != null) {
                    for (id in ids2) {
                        // Each saved id has its own array key. Ids with no array are skipped, and
                        // the deque keeps the array order.
                        val states = savedState.getParcelableArray("android-support-nav:controller:backStackStates:$id")
                        if (states != null) {
                            val stack = ArrayDeque<NavBackStackEntryState>(states.size)
                            for (backStackState in states) {
                                stack.addLast(backStackState as NavBackStackEntryState)
                            }
                            entries[id] = stack
                        }
                    }
                }
                controller.f = savedState.getBoolean("android-support-nav:controller:deepLinkHandled")
            }
            controller
        }
    }
}
