/*
 * The Patika result: OkResult with the value, or FailResult with a PatikaError kind and a message.
 * The files name it under several names (ApiResult, LoadResult, PatikaOutcome, Output, ...); they
 * all point at this one type.
 */
package net.torravan.dideban.viewer.data.patika

sealed interface PatikaResult<out T> {
    /** Runs [block] with the value of a success; returns this result. */
    fun onSuccess(block: (T) -> Unit): PatikaResult<T> = also { if (this is OkResult) block(value) }

    /** Runs [block] with a failure; returns this result. */
    fun onFailure(block: (FailResult) -> Unit): PatikaResult<T> = also { if (this is FailResult) block(this) }
}

typealias ApiResult = PatikaResult<Any?>
typealias ApiSuccess = OkResult<Any?>
typealias ApiError = FailResult
typealias RemoteSuccess = OkResult<Any?>
typealias LoadResult<T> = PatikaResult<T>
typealias PatikaOutcome<T> = PatikaResult<T>
typealias Output<T> = PatikaResult<T>
typealias PatikaSuccess = OkResult<okhttp3.Response>
typealias PatikaFailure = FailResult
typealias ErrorKind = PatikaError
typealias FailureKind = PatikaError
typealias RawResponse = HttpResponse
typealias ServerResult = PatikaResult<Any?>
