/*
 * An AppError that carries a message and always reports itself as not retryable.
 */
package net.torravan.dideban.viewer.data

data class NetworkError(val message: String) : AppError {
    override val isRetryable get() = false
}
