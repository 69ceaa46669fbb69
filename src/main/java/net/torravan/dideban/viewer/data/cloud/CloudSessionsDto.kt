/*
 * Serializable pair of login and phone lists; either list missing from the input decodes as empty.
 */
package net.torravan.dideban.viewer.data.cloud

import kotlinx.serialization.Serializable

@Serializable
data class CloudSessionsDto(
    val logins: List<CloudLoginDto> = emptyList(),
    val phones: List<CloudPhoneDto> = emptyList(),
)
