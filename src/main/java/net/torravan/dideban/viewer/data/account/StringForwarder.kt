/*
 * Acts as a String-to-Labeled function, so it can be passed wherever such a lambda is expected,
 * and each call goes to the client's verifyCode.
 */
package net.torravan.dideban.viewer.data.account

import net.torravan.dideban.viewer.data.Labeled

/** Passes its argument together with a fixed second argument to the client's verifyCode. */
class StringForwarder(
    val service: ServerClient,
    val argument: String,
    val kind: Int
) : (String) -> Labeled {
    /**
     * Whatever kind holds, the incoming value is the first verifyCode parameter and the stored
     * argument is the second.
     */
    override fun invoke(value: String): Labeled = when (kind) {
        KIND_CODE -> service.verifyCode(value, argument)
        KIND_PASSWORD -> service.verifyCode(value, argument)
        else -> service.verifyCode(value, argument)
    }
}

private const val KIND_CODE = 0
private const val KIND_PASSWORD = 1
