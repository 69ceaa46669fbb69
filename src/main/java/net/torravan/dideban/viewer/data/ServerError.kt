/*
 * Failed ErrorResult carrying a message; isSuccess is always false.
 */
package net.torravan.dideban.viewer.data

data class ServerError(val message: String) : ErrorResult { override val isSuccess = false }
