/*
 * Serializable body that holds a single password string for kotlinx.serialization.
 */
package net.torravan.dideban.viewer.data.account

import kotlinx.serialization.Serializable

@Serializable
data class SetPasswordBody(val password: String)
