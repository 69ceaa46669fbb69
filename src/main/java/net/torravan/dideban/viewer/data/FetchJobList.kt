/*
 * Lists a server's camera tree. It resolves the per-server client, then passes callApi a fixed
 * failure message string and that same client's ResolveCoroutine.
 */
package net.torravan.dideban.viewer.data

public class FetchJobList(private val repo: CameraRepository) {
	public suspend operator fun invoke(
		config: ServerConfig
	): ApiResult<TreeDto> {
		val client = repo.client.getConnection(config)
		return client.callApi(
			"\u062f\u0631\u06cc\u0627\u0641\u062a \u0641\u0647\u0631\u0633\u062a \u062f\u0648\u0631\u0628\u06cc\u0646\u200c\u0647\u0627 \u0646\u0627\u0645\u0648\u0641\u0642 \u0628\u0648\u062f.",
		) { client.ResolveCoroutine() }
	}
}
