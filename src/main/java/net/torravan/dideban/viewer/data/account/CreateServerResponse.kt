package net.torravan.dideban.viewer.data.account

import kotlinx.serialization.Serializable

/** The saved server plus whether it was reachable. */
@Serializable
data class CreateServerResponse(val server: SavedServerDto, val reachable: Boolean = false)
