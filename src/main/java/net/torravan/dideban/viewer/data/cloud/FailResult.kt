/*
 * Failure outcome of a cloud call, with optional authorization flag and code.
 */
package net.torravan.dideban.viewer.data.cloud

data class FailResult(val message: String, val unauthorized: Boolean = false, val code: Int = 0) : CloudResult {
    override fun toString(): String = "Fail(message=$message, unauthorized=$unauthorized, code=$code)"
}
