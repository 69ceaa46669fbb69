/*
 * Failure outcome of a cloud call, with its kind, optional authorization flag and code.
 */
package net.torravan.dideban.viewer.data.cloud

data class FailResult(val kind: FailKind, val message: String, val unauthorized: Boolean = false, val code: Int = 0) : CloudResult<Nothing> {
    /** From an HTTP status: code 0 (no answer) is a network failure, any other a server one. */
    constructor(code: Int, message: String, unauthorized: Boolean) :
        this(if (code == 0) FailKind.NETWORK else FailKind.SERVER, message, unauthorized, code)

    override fun toString(): String = "Fail(message=$message, unauthorized=$unauthorized, code=$code)"
}

/** Whether a cloud call failed to reach the portal (or got an unreadable reply) or was refused by it. */
enum class FailKind { NETWORK, SERVER }
