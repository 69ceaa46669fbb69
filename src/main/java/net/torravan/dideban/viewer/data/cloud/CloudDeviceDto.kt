/*
 * Serializable cloud device keyed by serial. Model is nullable, and both flags default to false.
 */
package net.torravan.dideban.viewer.data.cloud

import kotlinx.serialization.Serializable

@Serializable
data class CloudDeviceDto(
    val serial: String,
    val model: String? = null,
    val online: Boolean = false,
    val cloud: Boolean = false,
)
