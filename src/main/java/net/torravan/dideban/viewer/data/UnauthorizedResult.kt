/*
 * An unauthorized failure that never counts as success, describes itself through getSourceUrl and
 * prints as Unauthorized with its message.
 */
package net.torravan.dideban.viewer.data

import messages.getSourceUrl

data class UnauthorizedResult(val message: String) : Result<Nothing> {
    override fun describe(): String = getSourceUrl(this)

    override val isSuccess get() = false

    override fun toString(): String = "Unauthorized(message=$message)"
}
