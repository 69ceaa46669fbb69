/*
 * Serializable holder for one required url; decoding fails when that field is absent.
 */
package net.torravan.dideban.viewer.data.patika

import kotlinx.serialization.Serializable

@Serializable
internal data class PatikaMediaTicket(val url: String)
