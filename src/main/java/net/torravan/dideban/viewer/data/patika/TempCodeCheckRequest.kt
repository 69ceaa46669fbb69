package net.torravan.dideban.viewer.data.patika

import kotlinx.serialization.Serializable

/** Request body carrying the temp code to check. */
@Serializable
internal data class TempCodeCheckRequest(val code: String)
