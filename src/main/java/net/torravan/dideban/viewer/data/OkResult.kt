/*
 * Successful ApiResult carrying the value.
 */
package net.torravan.dideban.viewer.data

data class OkResult<out T>(val value: T) : ApiResult<T>
