/*
 * Success counterpart of FailResult; value is untyped and may be null.
 */
package net.torravan.dideban.viewer.data.cloud

/** A successful result carrying [value]. */
data class OkResult(val value: Any?) : CloudResult {
    override fun toString(): String = "Ok(value=$value)"
}
