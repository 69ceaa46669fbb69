/*
 * The gateway result: OkResult with the value, or one of six failures (NetworkError,
 * InvalidResponse, UnauthorizedResult, Forbidden, NotFound, ServerError), each with its message.
 * Callers name the type Result, ErrorResult or AppError as well.
 */
package net.torravan.dideban.viewer.data

sealed interface ApiResult<out T> {
    val isSuccess: Boolean get() = this is OkResult
    val isRetryable: Boolean get() = false
    fun describe(): String? = null

    /** The failure's message; null for a success. */
    val errorMessage: String?
        get() = when (this) {
            is OkResult -> null
            is NetworkError -> message
            is InvalidResponse -> message
            is UnauthorizedResult -> message
            is Forbidden -> message
            is NotFound -> message
            is ServerError -> message
        }
}

typealias Result<T> = ApiResult<T>
typealias ErrorResult = ApiResult<Nothing>
typealias AppError = ApiResult<Nothing>
