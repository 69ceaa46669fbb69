/*
 * Wraps the portal's HTTP API for account and server management. Each public suspend method builds
 * a path under the portal base and, for POST bodies, a JSON object. It sends the request through
 * the cloud client and passes the result, plus a converter, to handleResponse, which turns it into
 * a Labeled outcome. The parse helpers decode bodies with the shared Json instance and run inside
 * that converter, so a decoding exception becomes InvalidResponse rather than escaping. Login, OTP
 * verification and password reset also pass the raw body to the cloud client's profile update, so
 * a successful call leaves profile state there as a side effect.
 */
package net.torravan.dideban.viewer.data.account

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import net.torravan.dideban.viewer.data.Forbidden
import net.torravan.dideban.viewer.data.InvalidResponse
import net.torravan.dideban.viewer.data.ApiResult
import net.torravan.dideban.viewer.data.NetworkError
import net.torravan.dideban.viewer.data.NotFound
import net.torravan.dideban.viewer.data.OkResult
import net.torravan.dideban.viewer.data.ServerError
import net.torravan.dideban.viewer.data.UnauthorizedResult
import net.torravan.dideban.viewer.data.cloud.CloudPortalClient
import net.torravan.dideban.viewer.data.cloud.CloudResult
import net.torravan.dideban.viewer.data.cloud.FailResult
import net.torravan.dideban.viewer.data.cloud.OkResult as SuccessResult

class ServerClient(
    private val cloud: CloudPortalClient,
    private val json: Json
) {
    /**
     * Prefix for every path; each method appends its endpoint, so server 7 is addressed as
     * "$base/servers/7".
     */
    private val base = "/api/portal"

    /**
     * These helpers throw on malformed or mismatched JSON; the methods below rely on
     * handleResponse to catch that.
     */
    fun parseForgotResponse(body: String): ForgotResponse =
        json.decodeFromString(ForgotResponse.serializer(), body)

    fun parseCreateServerResponse(body: String): CreateServerResponse =
        json.decodeFromString(CreateServerResponse.serializer(), body)

    fun parseAuthCheckResponse(body: String): AuthCheckResponse =
        json.decodeFromString(AuthCheckResponse.serializer(), body)

    fun parseMeResponse(body: String): MeResponse =
        json.decodeFromString(MeResponse.serializer(), body)

    fun parseServerListResponse(body: String): ServerListResponse =
        json.decodeFromString(ServerListResponse.serializer(), body)

    fun parseServerSecretResponse(body: String): ServerSecretResponse =
        json.decodeFromString(ServerSecretResponse.serializer(), body)

    /**
     * Decodes the same type as parseCreateServerResponse; updateServer uses this one and
     * createServer the other.
     */
    fun parseCreateServerReply(body: String): CreateServerResponse =
        json.decodeFromString(CreateServerResponse.serializer(), body)


    fun parseAuthRequestResponse(body: String): AuthRequestResponse =
        json.decodeFromString(AuthRequestResponse.serializer(), body)


    // Maps a cloud call result to a labeled outcome, decoding the body on success.
    private fun <T> handleResponse(
        v: CloudResult<String>,
        c: (String) -> T
    ): ApiResult<T> = when (v) {
        is SuccessResult -> runCatching {
            // Any exception from the converter, whether a decoding failure or a failing profile
            // update, is caught and reported as InvalidResponse with a fixed message.
            OkResult(c(v.value))
        }.getOrElse { InvalidResponse("پاسخ سرور نامعتبر بود.") }
        is FailResult -> when {
            // The explicit unauthorized flag is checked before the status code, so it wins even
            // when the code is not 401.
            v.unauthorized -> UnauthorizedResult(v.message)

            v.code == 401 -> UnauthorizedResult(v.message)
            // The 401, 403 and 404 branches must stay above the 400..499 range or that range would
            // swallow them; for example, 422 gives InvalidResponse and 500 falls through to
            // ServerError.
            v.code == 403 -> Forbidden(v.message)
            v.code == 404 -> NotFound(v.message)
            v.code in 400..499 -> InvalidResponse(v.message)
            // A zero code counts as a network error only when the message contains a fixed
            // substring; a zero code without it ends up as ServerError.
            v.code == 0 && v.message.contains(
                "اتصال",
                ignoreCase = false
            ) -> NetworkError(v.message)
            else -> ServerError(v.message)
        }
    }
    /**
     * On success the result holds the phone that was sent, not a parsed body; the body goes only
     * to updateProfile.
     */
    suspend fun login(phone: String, password: String) = handleResponse(
        postLogin(phone, password),
        c = { body ->
            cloud.updateProfile(body)
            phone
        }
        )

    private suspend fun postLogin(phone: String, password: String) = cloud.requestInBackground(
        method = "POST",
        path = "$base/auth/login",
        body = JsonObject(
            mapOf(
                "phone" to JsonPrimitive(phone),
                "password" to JsonPrimitive(password)
            )
        ).toString(),
        forceWifi = true
    )

    /** The account flow's sign-in: the same request as login, its reply read as the account, as after an OTP. */
    suspend fun verifyPassword(phone: String, password: String) = handleResponse(
        postLogin(phone, password),
        c = StringForwarder(this, phone, 1),
    )

    /**
     * Auth calls pass forceWifi = true, while the /me and /servers calls omit it and take the
     * client's default.
     */
    suspend fun checkAuth(phone: String) = handleResponse(
        cloud.requestInBackground(
            method = "POST",
            path = "$base/auth/check",
            body = JsonObject(mapOf("phone" to JsonPrimitive(phone))).toString(),
            forceWifi = true
        ),
        c = {
            parseAuthCheckResponse(it)
        }
    )

    suspend fun requestOtp(phone: String) = handleResponse(
        cloud.requestInBackground(
            method = "POST",
            path = "$base/auth/otp/request",
            body = JsonObject(mapOf("phone" to JsonPrimitive(phone))).toString(),
            forceWifi = true
        ),
        c = {
            parseAuthRequestResponse(it)
        }
    )

    suspend fun verifyOtp(phone: String, code: String, name: String?) = handleResponse(
        cloud.requestInBackground(
            method = "POST",
            path = "$base/auth/otp/verify",
            body = JsonObject(
                buildMap {
                    put("phone", JsonPrimitive(phone))
                    put("code", JsonPrimitive(code))
                    // The name key is left out entirely when name is null, rather than being sent
                    // as JSON null.
                    if (name != null) put("name", JsonPrimitive(name))
                }
            ).toString(),
            forceWifi = true
        ),
        c = StringForwarder(this, phone, 0),
    )

    /**
     * The converter ignores the body, so success yields a Unit result whatever the server returns.
     */
    suspend fun changePassword(password: String) = handleResponse(
        cloud.requestInBackground(
            method = "POST",
            path = "$base/me/password",
            body = JsonObject(mapOf("password" to JsonPrimitive(password))).toString()
        ),
        c = {}
    )

    suspend fun fetchMe() = handleResponse(
        cloud.requestInBackground("GET", "$base/me"),
        c = {
            parseMeResponse(it)
        }
    )

    suspend fun listServers() = handleResponse(
        cloud.requestInBackground("GET", "$base/servers"),
        c = {
            parseServerListResponse(it)
        }
    )

    suspend fun createServer(body: CreateServerBody) = handleResponse(
        cloud.requestInBackground(
            "POST",
            "$base/servers",
            json.encodeToString(CreateServerBody.serializer(), body)
        ),
        c = {
            parseCreateServerResponse(it)
        }
    )

    /**
     * Uses PUT with the same body shape that createServer sends with POST.
     */
    suspend fun updateServer(
        id: Int, body: CreateServerBody
    ) = handleResponse(
        cloud.requestInBackground(
            "PUT",
            "$base/servers/$id",
            json.encodeToString(CreateServerBody.serializer(), body)
        ),
        c = {
            parseCreateServerReply(it)
        }
    )

    /**
     * As with changePassword, the body is ignored and success carries only Unit.
     */
    suspend fun deleteServer(id: Int) = handleResponse(
        cloud.requestInBackground("DELETE", "$base/servers/$id"),
        c = {}
    )

    suspend fun getServerSecret(id: Int) = handleResponse(
        cloud.requestInBackground(
            "GET",
            "$base/servers/$id/secret"
        ),
        c = {
            parseServerSecretResponse(it)
        }
    )

    suspend fun forgotPassword(phone: String) = handleResponse(
        cloud.requestInBackground(
            method = "POST",
            path = "$base/auth/password/forgot",
            body = JsonObject(mapOf("phone" to JsonPrimitive(phone))).toString(),
            forceWifi = true
        ),
        c = {
            parseForgotResponse(it)
        }
    )

    /**
     * Reuses the OTP verification parser, so a reset reply is read as an account and also updates
     * the cloud profile.
     */
    suspend fun resetPassword(phone: String, code: String, password: String) =
        handleResponse(
            cloud.requestInBackground(
                method = "POST",
                path = "$base/auth/password/reset",
                body = JsonObject(
                    mapOf(
                        "phone" to JsonPrimitive(phone),
                        "code" to JsonPrimitive(code),
                        "password" to JsonPrimitive(password)
                    )
                ).toString(),
                forceWifi = true
            ),
            c = StringForwarder(this, phone, 2),
        )

    suspend fun logout(): OkResult<Unit> {
        cloud.logout()
        return OkResult(Unit)
    }

    fun parseAuthVerifyResponse(body: String, phone: String): AuthVerifyResponse {
        // The cast throws if the body is valid JSON but not an object; inside handleResponse that
        // becomes InvalidResponse.
        val jsonObject = json.parseToJsonElement(body) as JsonObject
        // Runs once the body is known to be an object, before any field is read.
        cloud.updateProfile(body)

        // The server's phone takes precedence over the one sent; it is also the fallback id.
        val accountPhone = (jsonObject["phone"] as? JsonPrimitive)?.content ?: phone

        // The id falls back to the account phone when it is absent, non-primitive or null;
        // JsonNull's content is the text "null", hence the takeIf. For example,
        // {"id":null,"phone":"A"} gives id and phone both "A", and {} gives both the sent phone. A
        // JSON null name becomes a Kotlin null.
        return AuthVerifyResponse(
            AccountDto(
                (jsonObject["id"] as? JsonPrimitive)?.content?.takeIf { it != "null" } ?: accountPhone,
                accountPhone,
                (jsonObject["name"] as? JsonPrimitive)?.takeUnless { it is JsonNull }?.content
            )
        )
    }
}
