/*
 * Shared viewer flags set by MainActivity. orientationLandscape is true when a fresh launch
 * starts in landscape.
 */
package model

object ViewerModel {
    @JvmField
    var orientationLandscape: Boolean = false
}
