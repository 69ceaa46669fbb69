/*
 * Failed PatikaResult holding an error and a message; kind returns the same error, and toString
 * prints both.
 */
package net.torravan.dideban.viewer.data.patika

data class FailResult(
    val error: PatikaError,
    val message: String,
) : PatikaResult<Nothing> {
    val kind: PatikaError get() = error
    override fun toString(): String = "Fail(error=$error, message=$message)"
}
