/*
 * The processing tab's list: its cameras (each with its server and whether image processing runs on it), the selected
 * camera's key, whether a load runs, the message of a failed load, whether any selected server offers image processing,
 * and the search text. Java code copies it through the static copy, whose mask keeps a field where its bit (by
 * position) is set.
 */
package app.ui5

import net.torravan.dideban.viewer.data.ServerConfig

data class CameraListState(
    val cameras: List<CameraItem>,
    val selectedKey: String?,
    val isLoading: Boolean,
    val message: String?,
    val isConfigured: Boolean,
    val query: String,
) {
    companion object {
        @JvmStatic
        fun copy(s: CameraListState, cameras: List<CameraItem>?, selectedKey: String?, isLoading: Boolean, message: String?,
                 isConfigured: Boolean, query: String?, mask: Int) = CameraListState(
            if (mask and 1 != 0) s.cameras else cameras!!, if (mask and 2 != 0) s.selectedKey else selectedKey,
            if (mask and 4 != 0) s.isLoading else isLoading, if (mask and 8 != 0) s.message else message,
            if (mask and 16 != 0) s.isConfigured else isConfigured, if (mask and 32 != 0) s.query else query!!,
        )
    }
}

/** A camera of the processing tab; its key is unique across servers. */
data class CameraItem(val server: ServerConfig, val cameraId: String, val name: String, val processingEnabled: Boolean) {
    val key: String get() = server.id + ":" + cameraId
}
