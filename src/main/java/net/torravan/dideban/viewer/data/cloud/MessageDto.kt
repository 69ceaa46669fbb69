package net.torravan.dideban.viewer.data.cloud

import kotlinx.serialization.Serializable

/** Serializable message payload used by the cloud data layer. */

@Serializable
internal data class MessageDto(val message: String? = null)
