/*
 * Serializable payload carrying only a plan identifier in its planId field.
 */
package net.torravan.dideban.viewer.data.cloud

import kotlinx.serialization.Serializable

@Serializable
internal data class UpgradeBody(val planId: String)
