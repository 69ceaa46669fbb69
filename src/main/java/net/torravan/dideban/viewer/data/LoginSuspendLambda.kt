/*
 * A suspend function object that sends the client's stored username and password to the login
 * endpoint and reads the token from the response body.
 */
package net.torravan.dideban.viewer.data

import kotlinx.coroutines.CoroutineScope

// توکن ورود را برمی‌گرداند؛ اگر سرور ورود را نپذیرد یا پاسخ خالی باشد null.
private class LoginSuspendLambda(private val client: ServerClient) : suspend (CoroutineScope) -> String? {
    override suspend fun invoke(scope: CoroutineScope): String? {
        val resp = client.api.login(
            LoginRequestDto(username = client.username, password = client.password),
        )
        return if (!resp.isSuccessful) {
            null
        } else resp.body()?.token
    }
}
