package net.torravan.dideban.viewer.data.account

import kotlinx.serialization.Serializable

/**
 * List of saved servers; empty when the field is absent.
 */
@Serializable
data class ServerListResponse(
    val servers: List<SavedServerDto> = emptyList(),
)
