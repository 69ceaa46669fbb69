/*
 * Serializable response carrying the ID of an export job that has started.
 */
package net.torravan.dideban.viewer.data

import kotlinx.serialization.Serializable

@Serializable
data class ExportJobStartedDto(val jobId: String)
