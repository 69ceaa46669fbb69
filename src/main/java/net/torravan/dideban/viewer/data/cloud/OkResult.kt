/*
 * Success counterpart of FailResult; value is typed by the call and may be null.
 */
package net.torravan.dideban.viewer.data.cloud

/** A successful result carrying [value]. */
data class OkResult<out T>(val value: T) : CloudResult<T> {
    override fun toString(): String = "Ok(value=$value)"
}
