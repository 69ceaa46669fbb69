/*
 * Talks to a Patika NVR on the local network in two stages. checkTempCode first reads a plain-HTTP
 * health report from the discovery port, then posts the temp code over HTTPS to the reported web
 * port. If the device accepts the code, it returns a claim holding the host, port, serial, name
 * and the certificate pin seen in that handshake. login then takes the claim and posts the
 * credentials plus the code, and it accepts the server only when the server's certificate matches
 * the stored pin. Both paths build their own clients from one shared base client.
 */
package net.torravan.dideban.viewer.data.patika

import java.io.IOException
import net.torravan.dideban.viewer.data.NvrDiscoverer
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class PatikaDeviceClient(
    private val json: Json,
    private val log: (String) -> Unit,
) {
    // The gateway discovery port that health is asked on (the LAN discovery setting).
    private val discoveryPort get() = NvrDiscoverer.port
    private val jsonType = "application/json".toMediaType()

    // Short timeouts for probing hosts on the local network; the per-device clients derive from it.
    private val base = OkHttpClient.Builder()
        .connectTimeout(1200, TimeUnit.MILLISECONDS)
        .readTimeout(2500, TimeUnit.MILLISECONDS)
        .writeTimeout(3500, TimeUnit.MILLISECONDS)
        .retryOnConnectionFailure(false)
        .build()

    // Asks one host whether it is a Patika NVR and whether it accepts the temp code.
    // Any failure is logged and reported as no device.
    internal fun checkTempCode(host: String, code: String): OwnerState = try {
        // Catching Throwable turns timeouts, TLS errors and JSON decode errors from either request
        // into NoneState; only the host and exception class name are logged, so the code itself is
        // not written to the log.
        probeTempCode(host, code)
    } catch (t: Throwable) {
        log("temp code check $host: ${t.javaClass.simpleName}")
        NoneState.INSTANCE
    }

    private fun probeTempCode(host: String, code: String): OwnerState {
        // A non-2xx status or an absent body ends the probe before the HTTPS port is ever
        // contacted.
        val health = fetchHealth(host) ?: return NoneState.INSTANCE
        if (!health.ok || health.product != "patika-nvr") return NoneState.INSTANCE
        val reported = health.webPort
        // An out-of-range port falls back to 443: webPort 0 or 70000 gives 443, while 8443 is
        // kept.
        val port = if (reported in 1..65535) reported else 443
        // The trust manager records the pin of the certificate seen during the handshake.
        val pinning = PinningTrustManager()
        val ssl = SSLContext.getInstance("TLS")
        ssl.init(null, arrayOf(pinning), null)
        // newBuilder keeps the base timeouts and settings and leaves the shared base client
        // unchanged.
        val client = base.newBuilder()
            .sslSocketFactory(ssl.socketFactory, pinning)
            .hostnameVerifier(AcceptAllHostnameVerifier(0))
            .build()
        val request = Request.Builder()
            .url("https://$host:$port/api/auth/temp-code/check")
            .header("Accept", "application/json")
            .post(json.encodeToString(TempCodeCheckRequest(code)).toRequestBody(jsonType))
            .build()
        // use closes the response on every path, including the returns made from inside the when.
        client.newCall(request).execute().use { response ->
            return when (response.code) {
                200 -> {
                    // A body that does not decode throws here, and checkTempCode turns that into
                    // NoneState.
                    val checked = json.decodeFromString<TempCodeCheckResponse>(
                        response.body?.string().orEmpty(),
                    )
                    val pin = pinning.pin
                    val name = checked.name
                    // A claim needs a device name and the pin seen during the handshake.
                    if (!checked.owns || name.isNullOrBlank() || pin == null) {
                        NotMineState.INSTANCE
                    } else {
                        // A missing serial becomes an empty string; the stored port is the one
                        // actually used here, so login reaches the same endpoint.
                        PatikaClaim(
                            TempCodeClaim(host, port, checked.serial.orEmpty(), name, pin),
                        )
                    }
                }
                // 401 and 404 map to OldState, kept apart from the NotMineState that any other
                // non-200 status, such as 500, produces.
                401, 404 -> OldState.INSTANCE
                else -> NotMineState.INSTANCE
            }
        }
    }

    /**
     * Returns null only for a non-2xx status or an absent body; network errors and JSON that does
     * not fit TempCodeHealth throw to the caller.
     */
    private fun fetchHealth(host: String): TempCodeHealth? {
        // Health is served over plain HTTP on the discovery port and reports the HTTPS port.
        val request = Request.Builder()
            .url("http://$host:$discoveryPort/api/gateway/v1/health")
            .build()
        return base.newCall(request).execute().use { response ->
            if (!response.isSuccessful) return null
            val body = response.body?.string() ?: return null
            json.decodeFromString<TempCodeHealth>(body)
        }
    }

    // Logs in with the temp code on the claimed device, trusting only its pinned certificate.
    fun login(claim: TempCodeClaim, username: String, password: String, code: String): PatikaResult<Any?> {
        // Unlike the probe, this trust manager rejects any certificate whose key hash differs from
        // claim.pin, so login only completes against the device seen during the check.
        val pinned = PinnedTrustManager(claim.pin)
        val ssl = SSLContext.getInstance("TLS")
        ssl.init(null, arrayOf(pinned), null)
        val client = base.newBuilder()
            .sslSocketFactory(ssl.socketFactory, pinned)
            .hostnameVerifier(AcceptAllHostnameVerifier(0))
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .build()
        val request = Request.Builder()
            .url("https://${claim.host}:${claim.port}/api/auth/login")
            .header("Accept", "application/json")
            .post(
                json.encodeToString(TempCodeLoginRequest(username, password, code))
                    .toRequestBody(jsonType),
            )
            .build()
        return try {
            // The body is read for every status so that a 429 reply can supply its own message.
            client.newCall(request).execute().use { response ->
                val raw = response.body?.string().orEmpty()
                when {
                    response.isSuccessful -> {
                        // A malformed success body becomes a Server failure instead of throwing
                        // out of login.
                        val parsed = runCatching {
                            json.decodeFromString<PatikaLoginResponse>(raw)
                        }.getOrNull()
                        if (parsed == null) {
                            FailResult(PatikaError.Server, "پاسخ دستگاه معتبر نبود.")
                        } else {
                            OkResult(parsed)
                        }
                    }
                    response.code == 401 -> FailResult(
                        PatikaError.WrongPassword,
                        "کد اتصال، نام کاربری یا رمز عبور درست نیست، یا زمان کد تمام شده است.",
                    )
                    // The device's message is preferred; the fixed text is used when the body is
                    // not a PatikaErrorDto or its message is null.
                    response.code == 429 -> {
                        val message = runCatching {
                            json.decodeFromString<PatikaErrorDto>(raw).message
                        }.getOrNull()
                        FailResult(
                            PatikaError.Locked,
                            message ?: "تلاش\u200cها زیاد است؛ چند دقیقه دیگر امتحان کنید.",
                        )
                    }
                    else -> FailResult(PatikaError.Server, "دستگاه نتوانست ورود را انجام دهد.")
                }
            }
        } catch (e: IOException) {
            // Refused connections, timeouts and handshakes rejected by the pinned trust manager
            // all arrive as IOException and become Network failures; other exceptions propagate.
            FailResult(PatikaError.Network, "اتصال به دستگاه روی این شبکه برقرار نشد.")
        }
    }
}
