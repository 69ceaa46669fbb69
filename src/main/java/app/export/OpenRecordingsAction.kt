/*
 * The camera controls' recordings button (moved out of the R8 bag ActionLambda, case 16): opens the playback of a
 * server's camera.
 */
package app.export

class OpenRecordingsAction(val onOpen: (String, String) -> Unit, val serverId: String, val cameraId: String) : () -> Unit {
    override fun invoke() = onOpen(serverId, cameraId)
}
