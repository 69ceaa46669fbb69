package net.torravan.dideban.viewer.data.patika

import kotlinx.serialization.Serializable

/** Login request body: the viewer's credentials plus the temp code. */
@Serializable
internal data class TempCodeLoginRequest(
    val username: String,
    val password: String,
    val tempCode: String,
)
