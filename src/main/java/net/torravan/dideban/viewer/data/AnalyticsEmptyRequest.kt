/*
 * Serializable type with no properties, so it encodes as an empty object.
 */
package net.torravan.dideban.viewer.data

import kotlinx.serialization.Serializable

@Serializable
class AnalyticsEmptyRequest
