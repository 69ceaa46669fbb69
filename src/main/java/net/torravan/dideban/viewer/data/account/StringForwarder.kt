/*
 * The converter that reads a portal reply as the signed-in account: a String-to-AuthVerifyResponse
 * function that hands the reply's body and the phone that was sent to the client's
 * parseAuthVerifyResponse (verifyOtp, verifyPassword and resetPassword pass one).
 */
package net.torravan.dideban.viewer.data.account

/** Passes its argument together with a fixed second argument to the client's parseAuthVerifyResponse. */
class StringForwarder(
    val service: ServerClient,
    val argument: String,
    val kind: Int
) : (String) -> AuthVerifyResponse {
    /**
     * Whatever kind holds, the incoming value is the first parseAuthVerifyResponse parameter and
     * the stored argument is the second.
     */
    override fun invoke(value: String): AuthVerifyResponse = when (kind) {
        KIND_CODE -> service.parseAuthVerifyResponse(value, argument)
        KIND_PASSWORD -> service.parseAuthVerifyResponse(value, argument)
        else -> service.parseAuthVerifyResponse(value, argument)
    }
}

private const val KIND_CODE = 0
private const val KIND_PASSWORD = 1
