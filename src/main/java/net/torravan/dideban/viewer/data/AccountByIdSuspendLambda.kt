/*
 * When invoked, fetches the global blacklist review context for one id through the client's API.
 */
package net.torravan.dideban.viewer.data

private class AccountByIdSuspendLambda(private val client: ServerClient, private val id: String) : suspend () -> retrofit2.Response<ReviewContextDto> {
    override suspend fun invoke() = client.api.getReviewContext(id)
}
