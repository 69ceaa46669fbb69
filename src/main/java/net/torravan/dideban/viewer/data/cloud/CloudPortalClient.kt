/*
 * Sends every portal request through one OkHttp client and sorts each response into OkResult or
 * FailResult. Session state is shared between preferences and memory: csrf is loaded at
 * construction and attached to non-GET requests. updateProfile refreshes it after a call that
 * negotiates a session, and clearSession wipes it; clearSession also runs whenever a non-login
 * request gets a 401. The profile flow starts from the stored name and phone when a session key
 * exists, and is null otherwise. The extension functions for sessions, usage and uploads build on
 * callApi and the json instance.
 */
package net.torravan.dideban.viewer.data.cloud

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.util.Log
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import net.torravan.dideban.viewer.data.cloud.deleteClip as removeClip
import java.net.URLEncoder
import java.util.concurrent.TimeUnit

/**
 * Coroutine client for the cloud portal. The session flag, CSRF token and profile are persisted in
 * encrypted preferences (plain preferences when those are unavailable); the CSRF token is sent as
 * `X-Patika-CSRF` on every non-GET request.
 */
class CloudPortalClient(
    private val context: Context,
    internal val json: Json,
    base: String,
) {
    @Volatile internal var csrfCookie: String? = null

    /**
     * The two stores use different file names, so values written to one are not visible from the
     * other.
     */
    internal val prefs: SharedPreferences = try {
        val master = MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()
        EncryptedSharedPreferences.create(
            context, "patika-cloud-portal", master,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )
    } catch (e: Throwable) {
        Log.w("CloudPortal", "secure prefs unavailable", e)
        context.getSharedPreferences("patika-cloud-portal-plain", Context.MODE_PRIVATE)
    }

    /**
     * Paths passed to callApi all begin with a slash, so the base must not end with one.
     */
    internal val base = base.trimEnd('/')

    /**
     * Empty means no token is known, and callApi then omits the CSRF header.
     */
    internal var csrf: String = prefs.getString("csrf", "") ?: ""

    /**
     * Only the presence of the session key is checked; its value is never read here.
     */
    private val _profile = MutableStateFlow(
        if (prefs.getString("session", null) != null) CloudProfile(prefs.getString("name", "") ?: "", prefs.getString("phone", "") ?: "") else null
    )
    /** Non-null when a cloud session is active (exposes the operator's display name). */
    val profile: MutableStateFlow<CloudProfile?> = _profile

    /**
     * Declared after prefs, csrf and _profile, so those are already initialised when the jar
     * receives this instance.
     */
    private val jar = SessionCookieJar(this)

    internal val http: OkHttpClient = OkHttpClient.Builder().apply {
        cookieJar(jar)
        // Connecting may take 12 seconds; reads and writes allow 60 seconds each, applied per
        // socket operation by OkHttp rather than to the whole call.
        connectTimeout(12, TimeUnit.SECONDS)
        readTimeout(60, TimeUnit.SECONDS)
        writeTimeout(60, TimeUnit.SECONDS)
    }.build()

    private val jsonType = "application/json".toMediaType()

    /**
     * Label of this installation sent as `X-Patika-Client`: a Persian prefix plus the device's
     * manufacturer and model (at most 50 characters), URL-encoded with spaces as `%20`.
     */
    internal val clientLabel: String = URLEncoder.encode(
        "برنامهٔ اندروید · " + listOf(Build.MANUFACTURER, Build.MODEL)
            .filter { !it.isNullOrBlank() }
            .joinToString(" ")
            .take(50),
        "UTF-8",
    ).replace("+", "%20")

    /**
     * Runs a cloud request and classifies the result. A 401 on any path but the login clears the
     * local session. Blocking: callers run it on [Dispatchers.IO].
     */
    internal fun callApi(
        method: String,
        path: String,
        body: String? = null,
        bytes: ByteArray? = null,
    ): CloudResult<CloudResponse> {
        val isGet = method == "GET"
        val builder = Request.Builder()
            .url(base + path)
            .header("Accept", "application/json")
            .header("X-Patika-Client", clientLabel)
        // GET requests never carry the token; other methods carry it only once a token is known.
        if (!isGet && csrf.isNotEmpty()) builder.header("X-Patika-CSRF", csrf)
        // Any method other than DELETE, POST and PUT, including an unknown one, is sent as a GET;
        // a POST without a body sends an empty JSON object.
        when (method) {
            "DELETE" -> builder.delete()
            "POST" -> builder.post((body ?: "{}").toRequestBody(jsonType))
            "PUT" -> if (body != null) {
                builder.put(body.toRequestBody(jsonType))
            } else {
                // Raw bytes are sent as octet-stream, and a PUT with neither a body nor bytes
                // sends an empty body.
                builder.put((bytes ?: ByteArray(0)).toRequestBody("application/octet-stream".toMediaType()))
            }
            else -> builder.get()
        }
        // Only IOException is caught, turning connection and timeout errors into code 0; use
        // closes the response on every path.
        return try {
            http.newCall(builder.build()).execute().use { response ->
                val code = response.code
                // The whole body is read into memory before the response is closed.
                val reply = CloudResponse(code, response.body?.bytes() ?: ByteArray(0))
                if (code in 200..299) {
                    OkResult(reply)
                } else {
                    // The server's JSON message is used when it parses; otherwise a generic text
                    // carrying the status is used, so a 503 gives a message ending in (503).
                    val message = runCatching {
                        json.decodeFromString(ErrDto.serializer(), reply.bodyAsString()).error
                    }.getOrNull()
                    // On the login path a 401 leaves the stored session data in place.
                    if (response.code == 401 && path != "/api/portal/auth/login") clearSession()
                    // The last argument is true only for status 401.
                    FailResult(response.code, message ?: "درخواست انجام نشد (${response.code}).", response.code == 401)
                }
            }
        } catch (e: IOException) {
            FailResult(0, "اتصال به ابر پاتیکا برقرار نشد؛ اینترنت گوشی را بررسی کنید.", false)
        }
    }

    /**
     * Drops the success payload but keeps a failure intact.
     */
    internal fun toUnitResult(result: CloudResult<*>): CloudResult<Unit> = when (result) {
        is OkResult -> OkResult(Unit)
        is FailResult -> result
    }

    /** Persists a successful auth reply (body JSON includes csrf + name + phone) and broadcasts the profile. */
    fun updateProfile(replyJson: String) {
        // Unparseable JSON changes nothing.
        val p = runCatching {
            json.decodeFromString(net.torravan.dideban.viewer.data.cloud.CloudProfile.serializer(), replyJson)
        }.getOrNull() ?: return
        // An empty csrf in the reply keeps the current token, which is then written back
        // unchanged.
        if (p.csrf.isNotEmpty()) csrf = p.csrf
        prefs.edit().putString("csrf", csrf).putString("name", p.name).putString("phone", p.phone).apply()
        _profile.value = p
    }

    /**
     * Suspending request — runs on [Dispatchers.IO] and hands back the reply body. The auth calls
     * pass forceWifi: they are made without a session, so a fresh CSRF token is fetched first.
     */
    suspend fun requestInBackground(
        method: String,
        path: String,
        body: String? = null,
        negotiateSession: Boolean = false,
        forceWifi: Boolean = false,
    ): CloudResult<String> = withContext(Dispatchers.IO) {
        val result = authedRequest(forceWifi, method, path, body)
        // The profile is updated only on success, and only when the caller asks for it.
        if (negotiateSession && result is OkResult) updateProfile(result.value)
        result
    }

    /** Drops the local session. */
    fun clearSession() {
        // Name and phone stay stored, but without the session key the profile flow starts as null
        // at the next construction.
        prefs.edit().remove("session").remove("csrf").apply()
        csrf = ""
        _profile.value = null
    }

    /** Signs in with phone and password; a failure is thrown with its message. */
    suspend fun login(phone: String, password: String): CloudProfile =
        withContext(Dispatchers.IO) { LoginJob(this@CloudPortalClient, phone, password).run().getOrThrow() }

    suspend fun logout() = withContext(Dispatchers.IO) { LogoutJob(this@CloudPortalClient).run() }

    suspend fun plans(): List<CloudPlanDto> = withContext(Dispatchers.IO) { FetchPlansJob(this@CloudPortalClient).run().getOrThrow() }

    suspend fun purchase(planId: String): String =
        withContext(Dispatchers.IO) { UpgradePlanJob(this@CloudPortalClient, planId).run().getOrThrow() }

    suspend fun sessions(): CloudSessionsDto = fetchSessions().getOrThrow()

    suspend fun revokeSession(id: String) =
        withContext(Dispatchers.IO) { DeleteSessionJob(this@CloudPortalClient, id).run().getOrThrow() }

    suspend fun clips(): List<CloudClipDto> = withContext(Dispatchers.IO) { clipList().getOrThrow() }

    suspend fun deleteClip(id: String) = withContext(Dispatchers.IO) { removeClip(id).getOrThrow() }

    /** Asks the portal whether the stored session still stands; one it no longer knows signs out. */
    suspend fun refreshProfile() = withContext(Dispatchers.IO) { CheckSessionJob(this@CloudPortalClient).run() }

    /** The id of the account's current plan, read from its usage; null without a plan. */
    suspend fun currentPlanId(): String? = fetchUsage().getOrThrow()?.id

    private fun <T> CloudResult<T>.getOrThrow(): T = when (this) {
        is OkResult -> value
        is FailResult -> throw IOException(message)
    }
}
