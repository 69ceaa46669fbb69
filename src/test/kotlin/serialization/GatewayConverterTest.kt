package serialization

import com.sun.net.httpserver.HttpServer
import java.lang.reflect.Proxy
import java.net.InetSocketAddress
import java.util.Collections
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import mc.b
import mc.d
import mc.f
import net.torravan.dideban.viewer.data.GatewayApi
import net.torravan.dideban.viewer.data.HealthDto
import net.torravan.dideban.viewer.data.LoginRequestDto
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The gateway's Retrofit client, built with the same calls as data.ServerClient's constructor (which
 * waits for own classes; this test should move onto ServerClient once it compiles), against a
 * stand-in gateway on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GatewayConverterTest {
    private val logins = Collections.synchronizedList(ArrayList<String>())
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/nvr/api/gateway/v1/health") { ex ->
            reply(ex, """{"ok":true,"version":"2.4.1","product":"gw","serial":"S-1","uptime":9}""")
        }
        createContext("/nvr/api/gateway/v1/auth/login") { ex ->
            logins += ex.requestHeaders.getFirst("Content-Type") + " " + ex.requestBody.readBytes().decodeToString()
            reply(ex, """{"token":"t-1","user":{"id":"u1","username":"admin"}}""")
        }
        start()
    }

    private fun reply(ex: com.sun.net.httpserver.HttpExchange, body: String) {
        val bytes = body.toByteArray()
        ex.sendResponseHeaders(200, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    @After
    fun stop() = server.stop(0)

    /** As ServerClient.init builds http, retrofit and api. */
    private fun gatewayApi(baseUrl: String, json: ob.c_2): GatewayApi {
        val http = mc.w_2(mc.v_2().apply {
            b(6L, TimeUnit.SECONDS)
            d(20L, TimeUnit.SECONDS)
            f(20L)
        })
        val url = mc.p_2().d(null, baseUrl).b()
        val converterFactories = ArrayList<Any?>()
        converterFactories.add(z9.a_2(uc.l_2.q("application/json"), qc.m_2(json)))
        val platform = bd.m0_2.c
        val allConverterFactories = ArrayList<Any?>()
        allConverterFactories.add(bd.c_2(0))
        allConverterFactories.addAll(converterFactories)
        allConverterFactories.addAll(platform.b())
        @Suppress("UNCHECKED_CAST")
        val retrofit = bd.v0_2(
            http,
            url,
            Collections.unmodifiableList(allConverterFactories) as List<Nothing>,
            Collections.unmodifiableList(ArrayList<Any?>(platform.a(bd.m0_2.a))) as List<Nothing>,
        )
        val service = GatewayApi::class.java
        return Proxy.newProxyInstance(service.classLoader, arrayOf(service), bd.u0_2(retrofit)) as GatewayApi
    }

    @Test
    fun gatewayRepliesAreDecodedAndLoginBodyEncodedThroughTheConverter() = runBlocking {
        val api = gatewayApi("http://127.0.0.1:${server.address.port}/nvr/", Json { ignoreUnknownKeys = true })

        val health = api.getHealth()
        assertEquals(200, health.code())
        assertEquals(HealthDto(ok = true, version = "2.4.1", product = "gw", serial = "S-1"), health.body())

        val login = api.login(LoginRequestDto("admin", "pw"))
        assertEquals("t-1", login.body()!!.token)
        assertEquals("admin", login.body()!!.user.username)
        assertEquals(1, logins.size)
        assertTrue(logins[0], logins[0].startsWith("application/json"))
        assertTrue(logins[0], logins[0].endsWith("""{"username":"admin","password":"pw"}"""))
    }
}
