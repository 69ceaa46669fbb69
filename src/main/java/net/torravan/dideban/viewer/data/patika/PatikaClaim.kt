/*
 * An OwnerState holding one TempCodeClaim, whose toString shows only that claim.
 */
package net.torravan.dideban.viewer.data.patika

internal data class PatikaClaim(val claim: TempCodeClaim) : OwnerState {
    override fun toString(): String = "Claim(claim=$claim)"
}
