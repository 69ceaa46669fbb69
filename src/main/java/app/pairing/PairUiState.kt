/*
 * Holds one immutable snapshot of the pairing screen: the step, the entered serial and code, the
 * credentials with their error, progress flags, and the paired device, null until known.
 */
package app.pairing

import net.torravan.dideban.viewer.data.patika.PatikaPairedDevice

data class PairUiState(
    val step: PairingStep,
    val serial: String,
    val code: String,
    val paired: PatikaPairedDevice?,
    val sameNetwork: Boolean,
    val name: String,
    val username: String,
    val password: String,
    val passwordError: String?,
    val problem: ErrorMessage?,
    val busy: Boolean,
    val channelCount: Int,
    val scanHint: String?,
    val tempCode: String,
    val lanOnly: Boolean,
) {
    /** The screens' names for the problem, the scan hint, the temporary code and the paired device. */
    val notice get() = problem
    val scanMessage get() = scanHint
    val guid get() = tempCode
    val patikaResult get() = paired
}
