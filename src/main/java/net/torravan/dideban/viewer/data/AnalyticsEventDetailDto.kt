/*
 * Serializable detail of an analytics event, with each field optional and a recording flag.
 */
package net.torravan.dideban.viewer.data

import kotlinx.serialization.Serializable

@Serializable
data class AnalyticsEventDetailDto(
    val event: AppearanceDto? = null,
    val image: String? = null,
    val scene: String? = null,
    val recordingAvailable: Boolean = false,
) {
    /**
     * Unlike the primary constructor, where omitting recordingAvailable gives false, this form
     * sets it to true.
     */
    constructor(
        event: AppearanceDto?,
        image: String?,
        scene: String?,
    ) : this(event, image, scene, true)
}
