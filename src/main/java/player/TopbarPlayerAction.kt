/*
 * The player behind a top bar's sound button: whether its sound is off (VlcPlayer holds the same flag as isMuted).
 */
package player

interface TopbarPlayerAction {
    fun getMuted(): Boolean
}
