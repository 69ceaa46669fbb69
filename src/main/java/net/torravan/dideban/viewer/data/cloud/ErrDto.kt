/*
 * Serializable holder for one optional error string, null when the key is absent.
 */
package net.torravan.dideban.viewer.data.cloud

import kotlinx.serialization.Serializable

@Serializable
internal data class ErrDto(val error: String? = null)
