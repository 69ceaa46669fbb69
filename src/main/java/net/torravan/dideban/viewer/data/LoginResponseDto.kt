/*
 * Serializable pair of a token and a GatewayUserDto; neither has a default.
 */
package net.torravan.dideban.viewer.data

import kotlinx.serialization.Serializable

@Serializable
data class LoginResponseDto(
    val token: String,
    val user: GatewayUserDto,
)
