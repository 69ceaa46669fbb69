/*
 * Serializable wrapper for one serial string; decoding fails when it is absent, since it has no
 * default.
 */
package net.torravan.dideban.viewer.data

import kotlinx.serialization.Serializable

@Serializable data class ResolveRequest(val serial: String)
