/*
 * The main screen's fullscreen flag as rememberSaveable first makes it: on in landscape, off in portrait.
 */
package app.screens

import androidx.compose.runtime.mutableStateOf

class InitialFullscreen(private val landscape: Boolean) : oa.a_2 {
    override fun d(): Any = mutableStateOf(landscape)
}
