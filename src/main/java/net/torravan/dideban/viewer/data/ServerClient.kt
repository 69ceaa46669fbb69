/*
 * Wraps one configured server: the constructor builds a shared HTTP client carrying an
 * AuthInterceptor given this instance, a JSON-converting service layer, and a java.lang.reflect
 * proxy implementing GatewayApi. Callers make requests through api, while callApi, checkHealth and
 * login turn each response or thrown exception into an ApiResult subtype with a user-facing
 * message. The token is the shared state: login writes it on success, refreshToken runs login
 * under a lock, and every assignment reports the new value with the server id through
 * onTokenRefreshed.
 */
package net.torravan.dideban.viewer.data

import bd.a
import bd.b
import bd.c
import mc.*
import ob.a
import java.io.IOException
import java.lang.reflect.Proxy
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.ArrayDeque
import java.util.Collections
import java.util.Objects
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.CancellationException
import bd.*
import mc.*
import ob.a

class ServerClient(
    server: ServerConfig,
    private val json: ob.c_2,
    private val onTokenRefreshed: (String, String) -> Unit
) {
    private val serverId = server.id
    private val baseUrl = server.baseUrl
    internal val username = server.username
    internal val password = server.password

    /**
     * Volatile so a token written on one thread is seen by requests on others; the property
     * initializer stores server.token without calling the setter, so onTokenRefreshed fires only
     * on later assignments, including ones that repeat the current value.
     */
    @Volatile
    var token: String? = server.token
        set(value) {
            field = value
            onTokenRefreshed(serverId, value!!)
        }
    /**
     * Serialises refreshToken so concurrent refreshes run login one at a time.
     */
    private val tokenLock = Any()
    val http: mc.w_2
    private val retrofit: bd.v0_2
    val api: GatewayApi

    init {
        val sharedBuilder = mc.v_2().apply {
            b(6L, TimeUnit.SECONDS)
            d(20L, TimeUnit.SECONDS)
            f(20L)
            a(0L, TimeUnit.SECONDS)
            f = true
            // This instance escapes while the constructor is still running; http, retrofit and api
            // are not yet assigned at this point.
            c.add(AuthInterceptor(this@ServerClient))
        }
        http = sharedBuilder.build()

        // Builds the Retrofit instance by hand: the base URL must be a directory.
        val converterFactories = ArrayList<Any?>()
        val callAdapterFactories = ArrayList<Any?>()
        val baseUrlString = server.baseUrl
        Objects.requireNonNull(baseUrlString, "baseUrl == null")
        val urlBuilder = mc.p_2()
        urlBuilder.d(null, baseUrlString)
        val url = urlBuilder.b()
        val segments = url.f
        // Construction fails unless the last entry of url.f is empty, which the error message ties
        // to a base URL ending in a slash.
        if ("" != segments[segments.size - 1]) {
            throw IllegalArgumentException("baseUrl must end in /: $url")
        }
        val mediaType = uc.l_2.q("application/json")
        converterFactories.add(z9.a_2(mediaType, qc.m_2(json)))

        // Platform defaults follow the user's call adapters; built-in converters come first.
        val callbackExecutor = bd.m0_2.a
        val platform = bd.m0_2.c
        val adapterFactories = ArrayList<Any?>(callAdapterFactories)
        val defaultAdapterFactories = platform.a(callbackExecutor)
        adapterFactories.addAll(defaultAdapterFactories)
        val defaultConverterFactories = platform.b()
        // Capacity is exactly what is added below: the one built-in entry, the JSON factory, then
        // the platform defaults.
        val allConverterFactories = ArrayList<Any?>(converterFactories.size + 1 + defaultConverterFactories.size)
        allConverterFactories.add(bd.c_2(0))
        allConverterFactories.addAll(converterFactories)
        allConverterFactories.addAll(defaultConverterFactories)
        @Suppress("UNCHECKED_CAST")
        retrofit = bd.v0_2(
            http,
            url,
            Collections.unmodifiableList(allConverterFactories) as List<Nothing>,
            Collections.unmodifiableList(adapterFactories) as List<Nothing>
        )

        // The API proxy is only created for an interface without type parameters anywhere in its hierarchy.
        val service = GatewayApi::class.java
        if (!service.isInterface) {
            throw IllegalArgumentException("API declarations must be interfaces.")
        }
        // Breadth-first walk over GatewayApi and all its super-interfaces; an interface reached
        // along two paths is just checked twice.
        val pending = ArrayDeque<Class<*>>(1)
        pending.add(service)
        while (!pending.isEmpty()) {
            val candidate = pending.removeFirst()
            if (candidate.typeParameters.isNotEmpty()) {
                val message = StringBuilder("Type parameters are unsupported on ")
                message.append(candidate.name)
                if (candidate != service) {
                    message.append(" which is an interface of ")
                    message.append(service.name)
                }
                throw IllegalArgumentException(message.toString())
            }
            Collections.addAll(pending, *candidate.interfaces)
        }
        // Every GatewayApi method called on api is dispatched to the handler bd.u0_2(retrofit).
        api = Proxy.newProxyInstance(service.classLoader, arrayOf(service), bd.u0_2(retrofit)) as GatewayApi
    }

    /**
     * Returns the new token or null; runBlocking holds the calling thread and the lock until login
     * finishes, and runCatching swallows anything thrown from it.
     */
    fun refreshToken(): String? {
        synchronized(tokenLock) {
            val refreshed = runCatching {
                runBlocking {
                    // login already stored the token through the setter on success, so this reads
                    // back that value; any non-OK result gives null and leaves the old token in
                    // place.
                    if (login() is OkResult<*>) token else null
                }
            }.getOrNull()
            if (refreshed != null) {
                // Assigning again fires onTokenRefreshed a second time with the same value, after
                // login's own assignment.
                token = refreshed
                return refreshed
            }
            return null
        }
    }

    /**
     * Any 2xx with a body becomes OkResult and a 2xx without one InvalidResponse; 401, 403 and 404
     * get their own types and everything else ServerError. Server-supplied text from
     * parseErrorMessage wins over the fixed fallback, so a 500 whose error field is blank ends up
     * with unknownErrorMessage.
     */
    suspend fun <T> callApi(
        unknownErrorMessage: String,
        call: suspend () -> bd.t0_2<T>
    ): ApiResult<T> {
        return try {
            val response = call()
            val code = response.a.O
            when {
                code in 200 until 300 -> {
                    val body = response.b
                    if (body != null) OkResult(body) else InvalidResponse("پاسخ سرور خالی بود.")
                }
                code == 401 -> UnauthorizedResult(parseErrorMessage(response) ?: "نشست نامعتبر یا منقضی\u200cشده است.")
                code == 403 -> Forbidden(parseErrorMessage(response) ?: "دسترسی لازم را ندارید.")
                code == 404 -> NotFound(parseErrorMessage(response) ?: "یافت نشد.")
                else -> ServerError(parseErrorMessage(response) ?: unknownErrorMessage)
            }
        } catch (e: UnknownHostException) {
            NetworkError("اتصال به سرور برقرار نشد. آدرس و شبکه را بررسی کنید.")
        } catch (e: SocketTimeoutException) {
            NetworkError("مهلت پاسخ سرور تمام شد.")
        } catch (e: IOException) {
            NetworkError("اتصال به سرور برقرار نشد. آدرس و شبکه را بررسی کنید.")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            InvalidResponse(unknownErrorMessage)
        }
    }

    /**
     * Returns null when response.c or its k() text is null or blank, when decoding as ErrorDto
     * throws, or when the decoded error field is blank.
     */
    fun parseErrorMessage(response: bd.t0_2<*>): String? {
        return runCatching {
            val raw = response.c?.k()?.takeIf { !it.isBlank() } ?: return@runCatching null
            (json.a(raw, ErrorDto.serializer()) as ErrorDto).error.takeIf { !it.isBlank() }
        }.getOrNull()
    }

    /**
     * Succeeds only when response.a.e() is true, a body is present and its ok flag is set; any
     * other outcome apart from a network exception gets the same InvalidResponse message.
     */
    suspend fun checkHealth(): ApiResult<HealthDto> {
        return try {
            val response = api.getHealth()
            val body = response.b
            if (response.a.e() && body != null && body.ok) {
                OkResult(body)
            } else {
                InvalidResponse("این آدرس یک درگاه پاتیکا معتبر نیست.")
            }
        } catch (e: UnknownHostException) {
            NetworkError("اتصال به سرور برقرار نشد. آدرس و شبکه را بررسی کنید.")
        } catch (e: SocketTimeoutException) {
            NetworkError("مهلت پاسخ سرور تمام شد.")
        } catch (e: IOException) {
            NetworkError("اتصال به سرور برقرار نشد. آدرس و شبکه را بررسی کنید.")
        } catch (e: Exception) {
            InvalidResponse("این آدرس یک درگاه پاتیکا معتبر نیست.")
        }
    }

    suspend fun login(): ApiResult<LoginResponseDto> {
        return try {
            val response = api.login(LoginRequestDto(username, password))
            val body = response.b
            when {
                // 401 is tested before the general failure check so wrong credentials get
                // UnauthorizedResult; a success status with a missing or empty token falls to
                // InvalidResponse.
                response.a.O == 401 -> UnauthorizedResult(parseErrorMessage(response) ?: "نام کاربری یا گذرواژه نادرست است.")
                !response.a.e() -> ServerError(parseErrorMessage(response) ?: "ورود به سرور ناموفق بود.")
                body?.token.isNullOrEmpty() -> InvalidResponse("پاسخ سرور برای ورود نامعتبر بود.")
                else -> {
                    // The setter runs here, notifying onTokenRefreshed before OkResult is
                    // returned.
                    token = body!!.token!!
                    OkResult(body)
                }
            }
        } catch (e: UnknownHostException) {
            NetworkError("اتصال به سرور برقرار نشد. آدرس و شبکه را بررسی کنید.")
        } catch (e: SocketTimeoutException) {
            NetworkError("مهلت پاسخ سرور تمام شد.")
        } catch (e: IOException) {
            NetworkError("اتصال به سرور برقرار نشد. آدرس و شبکه را بررسی کنید.")
        } catch (e: Exception) {
            InvalidResponse("ورود به سرور ناموفق بود.")
        }
    }
}
