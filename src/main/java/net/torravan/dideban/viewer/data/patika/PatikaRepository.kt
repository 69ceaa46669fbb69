/*
 * Nests the serializable LanHealth report; any field absent from the payload decodes to false or
 * "".
 */
package net.torravan.dideban.viewer.data.patika

import kotlinx.serialization.Serializable

class PatikaRepository {

    /** Health report of a server on the LAN. */
    @Serializable
    data class LanHealth(val ok: Boolean = false, val product: String = "", val serial: String = "")
}
