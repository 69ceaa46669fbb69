/*
 * A labeled failure with a message; isRetryable is always false.
 */
package net.torravan.dideban.viewer.data

data class InvalidResponse(val message: String) : Labeled {
    override val isRetryable get() = false
}
