/*
 * Fetches a server's job list directly by running FetchJobList through the repository's connect and keeping
 * only the second element of the resulting pair.
 */
package net.torravan.dideban.viewer.data

/**
 * واکشی مستقیم فهرست یک کارساز از سرور.
 */
public class RefreshServerJobs(
	private val repo: CameraRepository,
	private val server: ServerConfig
) {
	public suspend operator fun invoke(): ApiResult<TreeDto> =
		CameraRepository.connect(repo, server) { FetchJobList(repo)(it) }.second
}
