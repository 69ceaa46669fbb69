/*
 * The settings' support card's content (SupportLogCard): the support row, sending the app's log to support.
 */
package app.settings

import e2.b_2

object PresetLambdas {
    val applyPresetContent = b_2(-1118, ScreenLambdas.supportScreen, false)
}
