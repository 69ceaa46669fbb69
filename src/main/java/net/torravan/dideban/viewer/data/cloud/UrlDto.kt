/*
 * Holds a single URL field; an absent field decodes to an empty string.
 */
package net.torravan.dideban.viewer.data.cloud

import kotlinx.serialization.Serializable

@Serializable
data class UrlDto(val url: String = "")
