/*
 * Serializable record of name, phone, optional email and csrf; fields absent from the input decode
 * to their defaults.
 */
package net.torravan.dideban.viewer.data.cloud

import kotlinx.serialization.Serializable

@Serializable
data class CloudProfile(
    val name: String = "",
    val phone: String = "",
    val email: String? = null,
    val csrf: String = "",
)
