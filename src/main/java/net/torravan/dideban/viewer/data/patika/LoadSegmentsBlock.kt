/*
 * Fetches the device's live views through the repository's remote client and decodes the JSON body
 * into a list of DeviceLiveViewDto. A transport failure is passed through unchanged. A body that
 * fails to decode becomes a Server failure. The caller always receives an Output and never an
 * exception from decoding.
 */
package net.torravan.dideban.viewer.data.patika

import kotlinx.serialization.builtins.ListSerializer
import net.torravan.dideban.viewer.data.DeviceLiveViewDto
import net.torravan.dideban.viewer.data.ServerConfig

internal class LoadSegmentsBlock(
    private val repository: PatikaRepository,
    private val server: ServerConfig,
) {

    suspend operator fun invoke(): Output<List<DeviceLiveViewDto>> {
        return with(repository) {
            // with(repository) puts remote in scope. The request path is sent along with this
            // block's server config.
            val response = remote.getRequest(server, "live/views")

            when (response) {
                is OkResult -> {
                    // A body that does not decode is reported as a server failure.
                    val views = runCatching {
                        remote.json.decodeFromString(
                            ListSerializer(DeviceLiveViewDto.serializer()),
                            response.value.bodyText,
                        )
                    }.getOrNull()
                    // An empty JSON array decodes to an empty list and still counts as success.
                    if (views != null)
                        OkResult(
                            value = views,
                        )
                    else
                        FailResult(
                            FailureKind.Server,
                            "\u067e\u0627\u0633\u062e \u062f\u0633\u062a\u06af\u0627\u0647 \u0645\u0639\u062a\u0628\u0631 \u0646\u0628\u0648\u062f.",
                        )
                }

                is FailResult ->
                    response
            }
        }
    }
}
