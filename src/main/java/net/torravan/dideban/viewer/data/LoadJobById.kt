/*
 * Fetches one live job by calling the client's getLiveStream with the id and returns that OsRes
 * unchanged.
 */
package net.torravan.dideban.viewer.data

public class LoadJobById(
	private val client: ServerClient,
	private val id: String
) {
	public suspend operator fun invoke(): retrofit2.Response<LiveStreamDto> = client.api.getLiveStream(id)
}
