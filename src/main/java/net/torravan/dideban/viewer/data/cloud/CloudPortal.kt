/*
 * Nests a serializable clip-id and URL pair, both defaulting to empty strings.
 */
package net.torravan.dideban.viewer.data.cloud

import kotlinx.serialization.Serializable

class CloudPortal {
    @Serializable
    data class UrlResult(val clipId: String = "", val url: String = "")
}
