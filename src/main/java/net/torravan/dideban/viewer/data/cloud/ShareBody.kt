/*
 * Serializable share options: expiry defaults to null and downloads default to allowed.
 */
package net.torravan.dideban.viewer.data.cloud

import kotlinx.serialization.Serializable

@Serializable
internal data class ShareBody(val expiresInDays: Int? = null, val allowDownload: Boolean = true)
