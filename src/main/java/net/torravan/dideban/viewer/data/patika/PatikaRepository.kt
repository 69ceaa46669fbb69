/*
 * Manages Patika servers: it signs a server in, keeps its secret, and serves cameras, analytics
 * events and live or playback URLs. Network calls go through the shared PatikaClient in remote,
 * and decodeList turns its raw responses into typed lists. Video URLs point at the local
 * MediaProxyServer, which is built on the same client and data source. Server configs live in
 * SettingsStore while tokens and passwords live in SecretStore, both keyed by the config id. So
 * completeLogin must save the secret before it makes its first request.
 *
 * Nests the serializable LanHealth report; any field absent from the payload decodes to false or
 * "".
 */
package net.torravan.dideban.viewer.data.patika

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.provider.Settings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import net.torravan.dideban.viewer.data.CameraDto
import net.torravan.dideban.viewer.data.LiveStreamDto
import net.torravan.dideban.viewer.data.PtzRequestDto
import net.torravan.dideban.viewer.data.ReviewContextDto
import net.torravan.dideban.viewer.data.ReviewStreamDto
import net.torravan.dideban.viewer.data.ServerConfig
import net.torravan.dideban.viewer.data.SettingsStore
import net.torravan.dideban.viewer.data.TreeDto
import okhttp3.OkHttpClient
import okhttp3.Response
import java.time.Instant
import net.torravan.dideban.viewer.data.patika.PatikaDataSource
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json

class PatikaRepository(
  internal val context: Context,
  internal val store: SettingsStore,
  internal val secrets: SecretStore,
  json: Json,
  dataSource: PatikaDataSource,
) {
  /**
   * The LAN check gets onLocalNetwork and a wall-clock source, so it can decide per call whether
   * the phone is on a local-type network.
   */
  val remote = PatikaClient(
    secrets,
    json,
    lan = SecretsLanCheck(secrets, ::onLocalNetwork) { System.currentTimeMillis() },
  )
  /**
   * Live and playback URLs from getLiveStream and getPlaybackUrl are built from this proxy, and
   * close shuts it down with the client.
   */
  private val media = MediaProxyServer(this, dataSource)

  init {
    // Lets the LAN check find the connection of a server by its id.
    remote.lan.setServerResolver { id -> dataSource.findServer(id)?.let { remote.connectP2p(it) } }
  }

  internal val events = ConcurrentHashMap<String, PatikaAnalyticsEventDto>()
  /**
   * Keyed as "serverId:cameraId"; getLiveStream treats a missing entry as audio on.
   */
  internal val audio = ConcurrentHashMap<String, Boolean>()
  /**
   * Short timeouts with no retry make a connection attempt give up within about 1.5 seconds in
   * all.
   */
  internal val lanHttp = OkHttpClient.Builder()
    .connectTimeout(700, TimeUnit.MILLISECONDS)
    .readTimeout(900, TimeUnit.MILLISECONDS)
    .callTimeout(1500, TimeUnit.MILLISECONDS)
    .retryOnConnectionFailure(false)
    .build()
  internal val lanJson = Json { ignoreUnknownKeys = true }
  internal val tempCodeLan by lazy { PatikaDeviceClient(lanJson) { remote.lan.note(it) } }

  fun fetchAnalyticsEvents(
    server: ServerConfig,
    query: String,
    hours: Int,
    limit: Int,
  ): ApiResult {
    val primary = decodeList(
      remote.request(server, "GET", "analytics/events?$query&hours=$hours&limit=$limit"),
      PatikaAnalyticsEventDto.serializer(),
    )
    // Only a Server-kind error with a window over 8760 hours is retried. For example, hours =
    // 20000 gives a second call with hours = 8760, while hours = 8760 or less returns the first
    // result as is.
    if (primary !is ApiError || primary.kind != ErrorKind.Server || hours <= 8760) return primary
    // On a server error, retry with the window clamped to one year.
    return decodeList(
      remote.request(server, "GET", "analytics/events?$query&hours=8760&limit=$limit"),
      PatikaAnalyticsEventDto.serializer(),
    )
  }

  /** Decodes a successful response body as a JSON list; an unreadable body becomes a server error. */
  private fun <T> decodeList(result: ApiResult, serializer: KSerializer<T>): ApiResult {
    if (result !is ApiSuccess) return result
    val decoded = runCatching {
      // Any decoding exception is caught here and becomes null, so the else branch below reports
      // it as a server error.
      remote.json.decodeFromString(ListSerializer(serializer), (result.value as RawResponse).bodyText)
    }.getOrNull()
    return if (decoded != null) {
      ApiSuccess(decoded)
    } else {
      ApiError(
        ErrorKind.Server,
        "\u067e\u0627\u0633\u062e \u062f\u0633\u062a\u06af\u0627\u0647 \u0645\u0639\u062a\u0628\u0631 \u0646\u0628\u0648\u062f.",
      )
    }
  }

  private fun onLocalNetwork(): Boolean {
    return try {
      val mgr = context.getSystemService(ConnectivityManager::class.java)!!
      val caps = mgr.getNetworkCapabilities(mgr.activeNetwork)
      // Wi-Fi, Ethernet and VPN all count as local. With no active network the capabilities are
      // null and the result is false.
      caps != null && (
        caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
          caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
          caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
        )
    } catch (_: Throwable) {
      // If the connectivity lookup itself throws, the phone is assumed to be on a local network.
      true
    }
  }

  fun getDeviceInfo(): PatikaPhone {
    val manufacturer = Build.MANUFACTURER
    val model = Build.MODEL
    // Joins the non-blank parts with a space and cuts the result to 80 chars, so manufacturer "M1"
    // and model "X2" give "M1 X2".
    val brand = listOf(manufacturer, model)
      .filter { !it.isNullOrBlank() }
      .joinToString(" ")
      .take(80)
    val deviceId = try {
      Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    } catch (_: Throwable) {
      null
    }
    // Prefer the user-set device name; fall back to manufacturer and model.
    val deviceName = try {
      Settings.Global.getString(context.contentResolver, "device_name")
    } catch (_: Throwable) {
      null
    }
    val name = deviceName
      ?.takeIf { it.isNotBlank() }
      ?.take(80)
      ?: brand.ifBlank { "گوشی" }
    // The device id is sent only if it has at least 8 chars, all letters or digits, and is null
    // otherwise. The device type is null when both build fields are blank.
    return PatikaPhone(
      installId = deviceId?.takeIf { candidate ->
        candidate.length >= 8 && candidate.all { ch -> ch.isLetterOrDigit() }
      },
      model = brand.takeIf { it.isNotBlank() },
      name = name,
    )
  }

  /**
   * Stores the server and its secret after a successful Patika login and returns
   * the saved config with the number of cameras found.
   */
  suspend fun completeLogin(
    target: PatikaLoginTarget,
    response: PatikaLoginResponse,
    username: String,
    password: String,
    name: String,
  ): ApiResult {
    val host = target.device.serial
    // A Patika server with the same host, compared without case, is reused, so logging in again
    // updates it rather than adding a duplicate.
    val existing = getStore().firstOrNull {
      it.connectionType == "patika" && it.host.equals(host, ignoreCase = true)
    }
    // copy keeps the fields it does not list, such as the id, so an existing server keeps its id
    // and its secret slot.
    val base = existing ?: ServerConfig(name = name, host = host, port = 443, username = "", password = "")
    val serverName = if (name.isBlank()) {
      existing?.name ?: "\u067e\u0627\u062a\u06cc\u06a9\u0627 $host"
    } else {
      name
    }
    val accountName = response.username.ifBlank { username.trim() }
    val permissions = PatikaMappers.permissionsForRole(response.role)
    // The password is blanked in the config; the real one is kept only in the secret saved below.
    val config = base.copy(
      name = serverName,
      host = host,
      port = 443,
      username = accountName,
      password = "",
      scheme = "https",
      p2pServiceUrl = target.base,
      permissions = permissions,
      userDisplay = response.username.ifBlank { username.trim() },
      connectionType = "patika",
      p2pSerial = host,
      origin = target.mode,
    )
    // The secret must be stored before the cameras request, because the client reads the token
    // from it. The LAN fields fall back to null host, port 0 and version 0 when the device has no
    // LAN entry.
    secrets.save(
      config.id,
      PatikaSecret(
        target.connectCode,
        username.trim(),
        password,
        response.token,
        target.device.lan?.pin,
        target.device.lan?.httpsPort ?: 0,
        target.device.localIps,
        target.device.lan?.publicHost,
        target.device.lan?.publicPort ?: 0,
      ),
    )
    // Clears cached LAN results so the next request re-checks with the new secret.
    remote.lan.invalidate()
    val cameras = decodeList(remote.request(config, "GET", "cameras", null), PatikaCameraDto.serializer())
    val cameraCount = when (cameras) {
      is ApiSuccess -> {
        @Suppress("UNCHECKED_CAST")
        (cameras.value as List<PatikaCameraDto>).count { it.enabled }
      }
      is ApiError -> {
        // Forbidden still counts as a good login, and the camera count falls back to the cameras
        // listed on the login target. Any other error returns early and nothing is saved to the
        // store.
        if (cameras.kind != ErrorKind.Forbidden) {
          // A new server that cannot list its cameras is not kept.
          if (existing == null) {
            secrets.remove(config.id)
          }
          return cameras
        }
        target.device.channels.size
      }
    }
    // The server is saved and selected only on success. It is then returned with the count of
    // enabled cameras.
    store.saveConfig(config)
    store.setActive(config.id)
    return ApiSuccess(config to cameraCount)
  }

  fun loginFailure(error: ApiError, scan: TempCodeLanResult): Failed {
    // This hint text is appended to the detail of every case below except Locked and InvalidInput.
    val hint = if (scan.oldFirmware > 0) {
      "\n\u062f\u0633\u062a\u06af\u0627\u0647\u06cc \u0628\u0627 \u0646\u0631\u0645\u200c\u0627\u0641\u0632\u0627\u0631 \u0642\u062f\u06cc\u0645\u06cc \u0631\u0648\u06cc \u0627\u06cc\u0646 \u0634\u0628\u06a9\u0647 \u067e\u06cc\u062f\u0627 \u0634\u062f\u061b \u0628\u0631\u0627\u06cc \u0648\u0631\u0648\u062f \u0628\u0627 \u06a9\u062f \u0645\u0648\u0642\u062a\u060c \u0646\u0631\u0645\u200c\u0627\u0641\u0632\u0627\u0631 \u062f\u0633\u062a\u06af\u0627\u0647 \u0631\u0627 \u0628\u0647\u200c\u0631\u0648\u0632 \u06a9\u0646\u06cc\u062f."
    } else {
      ""
    }
    return when (error.kind) {
      ErrorKind.WrongPassword -> Failed(
        "\u0648\u0631\u0648\u062f \u0627\u0646\u062c\u0627\u0645 \u0646\u0634\u062f",
        "\u06a9\u062f \u0627\u062a\u0635\u0627\u0644\u060c \u0646\u0627\u0645 \u06a9\u0627\u0631\u0628\u0631\u06cc \u06cc\u0627 \u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u062f\u0631\u0633\u062a \u0646\u06cc\u0633\u062a\u060c \u06cc\u0627 \u0632\u0645\u0627\u0646 \u06a9\u062f \u062a\u0645\u0627\u0645 \u0634\u062f\u0647 \u0627\u0633\u062a." + hint,
        credentials = true,
      )
      ErrorKind.Locked -> Failed(
        "\u062a\u0644\u0627\u0634\u200c\u0647\u0627 \u0632\u06cc\u0627\u062f \u0628\u0648\u062f",
        error.message,
      )
      ErrorKind.InvalidInput -> Failed(
        "\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u06a9\u0627\u0645\u0644 \u0646\u06cc\u0633\u062a",
        "\u06a9\u062f \u0634\u0634\u200c\u0631\u0642\u0645\u06cc\u060c \u0646\u0627\u0645 \u06a9\u0627\u0631\u0628\u0631\u06cc \u0648 \u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u062f\u0633\u062a\u06af\u0627\u0647 \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f.",
      )
      ErrorKind.NotFound -> Failed(
        "\u0627\u06cc\u0646 \u0631\u0648\u0634 \u0647\u0646\u0648\u0632 \u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc \u0646\u0645\u06cc\u200c\u0634\u0648\u062f",
        "\u0633\u0631\u0648\u0631 \u067e\u0627\u062a\u06cc\u06a9\u0627 \u0647\u0646\u0648\u0632 \u0648\u0631\u0648\u062f \u0628\u0627 \u06a9\u062f \u0645\u0648\u0642\u062a \u0631\u0627 \u0646\u0645\u06cc\u200c\u0634\u0646\u0627\u0633\u062f." + hint,
      )
      // The detail text depends on whether the LAN scan found any devices at all.
      ErrorKind.Network, ErrorKind.Offline -> Failed(
        "\u062f\u0633\u062a\u06af\u0627\u0647 \u067e\u06cc\u062f\u0627 \u0646\u0634\u062f",
        (
          if (scan.devices == 0) {
            "\u062f\u0633\u062a\u06af\u0627\u0647\u06cc \u0631\u0648\u06cc \u0634\u0628\u06a9\u0647\u0654 \u0627\u06cc\u0646 \u06af\u0648\u0634\u06cc \u067e\u06cc\u062f\u0627 \u0646\u0634\u062f \u0648 \u0633\u0631\u0648\u0631 \u067e\u0627\u062a\u06cc\u06a9\u0627 \u062f\u0631 \u062f\u0633\u062a\u0631\u0633 \u0646\u06cc\u0633\u062a."
          } else {
            "\u0647\u06cc\u0686 \u062f\u0633\u062a\u06af\u0627\u0647\u06cc \u0631\u0648\u06cc \u0627\u06cc\u0646 \u0634\u0628\u06a9\u0647 \u0627\u06cc\u0646 \u06a9\u062f \u0631\u0627 \u0646\u0634\u0646\u0627\u062e\u062a \u0648 \u0633\u0631\u0648\u0631 \u067e\u0627\u062a\u06cc\u06a9\u0627 \u062f\u0631 \u062f\u0633\u062a\u0631\u0633 \u0646\u06cc\u0633\u062a."
          }
          ) + hint,
        retry = true,
      )
      else -> Failed(
        "\u06a9\u0627\u0631 \u0627\u0646\u062c\u0627\u0645 \u0646\u0634\u062f",
        error.message + hint,
        retry = true,
      )
    }
  }

  /**
   * Runs the block on the IO dispatcher and resumes the caller with its result.
   */
  private suspend fun <T> io(block: suspend () -> T): T = withContext(Dispatchers.IO) { block() }

  /** Loads the camera tree and resolves its cameras, each camera id once. */
  suspend fun getCameras(server: ServerConfig): ServerResult {
    val result = io { loadCameraTree(server) }
    if (result !is OkResult) return result
    val tree = result.value as TreeDto
    // Cameras under NVRs, then folders, then the top level are merged. distinctBy keeps the first
    // one of each id, so an NVR entry wins over the same camera found in a folder.
    val cameras = (tree.nvrs.flatMap { it.cameras } + tree.folders.flatMap { it.cameras } + tree.looseCameras)
      .distinctBy { it.id }
    // The cameras already carry their states: loadCameraTree joined cameras/stats into them.
    return OkResult(cameras)
  }

  fun getLiveStream(server: ServerConfig, cameraId: String): ServerResult {
    // Patika camera ids must parse as Int; any other value gives NotFound.
    val id = cameraId.toIntOrNull() ?: return FailResult(ErrorKind.NotFound, "دوربین پیدا نشد.")
    val main = media.buildLiveUrl(id, server.id, "main")
    val sub = media.buildLiveUrl(id, server.id, "sub")
    // Audio defaults to enabled when it was never set for this server and camera.
    val audioEnabled = audio["${server.id}:$id"] ?: true
    val stream = LiveStreamDto(main, "127.0.0.1", 554, null, null, sub, audioEnabled)
    return OkResult(stream)
  }

  /** Shuts down the client and the media proxy. */
  fun close() {
    remote.resetConnections()
    media.closeAll()
  }

  /**
   * Resolve a playback URL via the proxy. Returns null when the camera ID
   * isn't an Int or the segment ID is malformed.
   */
  fun getPlaybackUrl(
    server: ServerConfig,
    cameraId: String,
    segmentId: String,
    offsetSeconds: Double,
  ): Pair<String, Long>? {
    val id = cameraId.toIntOrNull() ?: return null
    // start and end are in milliseconds, as the offset is scaled by 1000 before it is added.
    val range = PatikaMappers.parseSegmentRange(segmentId) ?: return null
    val (start, end) = range
    val maxLen = 30L * 60_000L
    // The start is kept at least one second before the segment end, or at the segment start when
    // the segment is shorter than that. For example, start =
    // 1,000,000, end = 1,060,000 and offset 90 s give 1,090,000, which is clamped to 1,059,000.
    val startMs = (start + (offsetSeconds * 1000).toLong()).coerceIn(start, maxOf(start, end - 1000))
    // Playback runs at most 30 minutes (1,800,000 ms) and at least one second. In the example
    // above, min(1,060,000, 2,859,000) gives an end of 1,060,000, which is returned with the URL.
    val playEnd = minOf(end, startMs + maxLen).let {
      if (it < startMs + 1000) startMs + 1000 else it
    }
    val url = "${media.getBaseUrl()}/play/${server.id}/$id/$startMs/$playEnd"
    return url to playEnd
  }

  /**
   * Returns the stored token and password for [serverId], or null when no
   * secret is stored or its token is blank.
   */
  fun getServerCredentials(serverId: String): Pair<String, String>? {
    val record = secrets.load(serverId) ?: return null
    // A blank token gives null even when a password is stored.
    val appToken = record.appToken.takeIf { it.isNotBlank() } ?: return null
    return appToken to record.password
  }

  suspend fun getStore(): List<ServerConfig> =
    store.state.first().servers

  /** As AppContainer builds it: the data source is also the secret store; [configure] runs once it is built. */
  constructor(
    context: Context,
    store: SettingsStore,
    data: PatikaDataSource,
    client: Json,
    configure: PatikaRepository.() -> Unit,
  ) : this(context, store, data, client, data) {
    configure()
  }

  /** The LAN route helper, shared with the media proxy. */
  val lan get() = remote.lan

  fun requestMedia(server: ServerConfig, request: PatikaMediaRequest): ApiResult = remote.requestMedia(server, request)

  fun credentialsFor(serverId: String) = getServerCredentials(serverId)

  /** Stores a device paired through the service once its device login [session] succeeded. */
  suspend fun login(paired: PatikaPairedDevice, session: PatikaLoginResponse, username: String, password: String, name: String) =
    completeLogin(PatikaLoginTarget(paired.base, paired.appToken, paired.device, "manual"), session, username, password, name)

  /** The Patika service that pairings and logins go through when no stored server names one (the form's default). */
  var serviceUrl = "https://p2p-service.example"

  /** The service that a stored Patika server with [serial] uses, else [serviceUrl]. */
  suspend fun serviceFor(serial: String): String =
    (getStore().firstOrNull { it.isPatika && it.p2pSerial.equals(serial, ignoreCase = true) && !it.p2pServiceUrl.isNullOrBlank() }
      ?.p2pServiceUrl ?: serviceUrl).trimEnd('/')

  /** Pairs by a scanned or typed code, through [serviceFor] its serial. */
  suspend fun pair(code: PairingCode): PatikaResult<PatikaPairedDevice> = io {
    val base = serviceFor(code.serial)
    when (val paired = remote.pair(base, code, getDeviceInfo())) {
      is OkResult<*> -> (paired.value as PatikaPairResponse).let { OkResult(PatikaPairedDevice(base, it.token, it.device)) }
      is FailResult -> paired
    }
  }

  /** Logs in to a paired device with its own account and saves it as a server. */
  suspend fun saveLanLogin(device: PatikaPairedDevice, username: String, password: String, name: String) =
    io { pairedLogin(this, device, username, password, name) }

  /** Reads the paired device's view again. */
  suspend fun reconnect(device: PatikaPairedDevice) = io { DeviceViewFetch(this, device)() }

  /** Unpairs the phone from the device and drops the server's secret. */
  suspend fun logout(server: ServerConfig) = io { RemoveServerCoroutine(this, server).run() }

  /** The device's view (model, firmware, online, channels, LAN details) from the service. */
  suspend fun getServerInfo(server: ServerConfig): ApiResult {
    val secret = secrets.load(server.id)
      ?: return FailResult(ErrorKind.NotPaired, "این گوشی با دستگاه جفت نیست.")
    return io { remote.fetchDevice(server.p2pServiceUrl.orEmpty().trimEnd('/'), server.p2pSerial.orEmpty(), secret.appToken) }
  }

  /** The analytics state of each camera. */
  suspend fun listAnalyticsCameras(server: ServerConfig): ApiResult {
    val cameras = getCameras(server)
    if (cameras !is OkResult) return cameras
    @Suppress("UNCHECKED_CAST")
    return loadAnalyticsStatus(server, cameras.value as List<CameraDto>)
  }

  /** Registers this phone's id for the device's push alerts, in the app's language; true when the device took it. */
  suspend fun registerDevice(deviceId: String, server: ServerConfig): Boolean {
    val lang = context.getSharedPreferences("patika_language", Context.MODE_PRIVATE).getString("lang", null)
      ?: java.util.Locale.getDefault().language
    val result = io { remote.registerPush(server, deviceId, lang) }
    return result is OkResult && (result.value as HttpResponse).isSuccessful
  }

  suspend fun cameraTree(server: ServerConfig): ApiResult = io { loadCameraTree(server) }

  fun cameraLiveStream(server: ServerConfig, cameraId: String): ApiResult = getLiveStream(server, cameraId)

  /** The camera's two proxy streams: main first, then sub. */
  fun cameraStreams(server: ServerConfig, cameraId: String): ApiResult = when (val live = getLiveStream(server, cameraId)) {
    is FailResult -> live
    is OkResult -> {
      val stream = live.value as LiveStreamDto
      OkResult(
        ReviewContextDto(
          server.permissions,
          listOf(
            ReviewStreamDto("main", stream, isPrimary = true),
            ReviewStreamDto("sub", stream.copy(rtspUrl = stream.gridRtspUrl ?: stream.rtspUrl, gridRtspUrl = null)),
          ),
        ),
      )
    }
  }

  suspend fun sendPtz(request: PtzRequestDto, server: ServerConfig, cameraId: String): ApiResult =
    io { ptzCommand(request, server, cameraId) }

  suspend fun callCameraAction(server: ServerConfig, cameraId: String, action: String): ApiResult =
    sendPtz(PtzRequestDto(action), server, cameraId)

  /**
   * Face or plate events of one camera between [start] and [end] (ISO instants), as appearances.
   * The device is asked for the hours back from now that reach [start].
   */
  suspend fun searchMediaSegments(
    server: ServerConfig,
    cameraId: String,
    start: String,
    end: String,
    plate: Boolean,
    limit: Int,
  ): ApiResult {
    val from = PatikaMappers.parseInstant(start) ?: return FailResult(ErrorKind.InvalidInput, "بازهٔ زمانی معتبر نیست.")
    val to = PatikaMappers.parseInstant(end) ?: return FailResult(ErrorKind.InvalidInput, "بازهٔ زمانی معتبر نیست.")
    val hours = ((System.currentTimeMillis() - from.toEpochMilli()) / 3_600_000L + 1)
      .coerceIn(1L, PatikaMappers.MAX_EVENT_HOURS.toLong()).toInt()
    val result = io { fetchAnalyticsEvents(server, "channel=$cameraId", hours, limit) }
    if (result !is OkResult) return result
    @Suppress("UNCHECKED_CAST")
    val events = (result.value as List<PatikaAnalyticsEventDto>).filter { (it.kind == "plate") == plate }
    return OkResult(PatikaMappers.buildAppearances(events, from, to))
  }

  /** Opens the recording of one camera between [from] and [to] for export; the caller closes the response. */
  suspend fun fetchPlaybackParts(cameraId: String, to: Instant, from: Instant, server: ServerConfig): PatikaResult<Response> {
    val channel = cameraId.toIntOrNull() ?: return FailResult(ErrorKind.NotFound, "دوربین پیدا نشد.")
    val request = PatikaMediaRequest("playback", channel, from = from.toString(), to = to.toString(), purpose = "export")
    @Suppress("UNCHECKED_CAST")
    return io { remote.requestMedia(server, request) } as PatikaResult<Response>
  }

  suspend fun getSnapshot(server: ServerConfig, cameraId: String): ApiResult =
    io { loadCameraSnapshot(server, cameraId) }?.let { OkResult(it) }
      ?: FailResult(ErrorKind.NotFound, "تصویر دوربین دریافت نشد.")

  /** Health report of a server on the LAN. */
  @Serializable
  data class LanHealth(val ok: Boolean = false, val product: String = "", val serial: String = "")
}
