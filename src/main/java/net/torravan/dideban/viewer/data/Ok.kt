/*
 * Successful ErrorResult carrying an untyped value that callers must cast.
 */
package net.torravan.dideban.viewer.data

data class Ok(val value: Any?) : ErrorResult { override val isSuccess = true }
