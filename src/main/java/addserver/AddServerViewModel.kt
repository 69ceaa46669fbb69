/*
 * Holds the add or edit server form as a read-only state flow, and each setter replaces the state
 * with a normalized copy, usually clearing any error. Construction first fills the form from an
 * optional QR link, synchronously. When an edit id is given, it then launches a repository load
 * whose result overwrites the same fields once it arrives, so stored values win over QR values.
 */
package addserver

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.torravan.dideban.viewer.data.AppContainer
import net.torravan.dideban.viewer.data.CLOUD_DISPLAY_NAME
import net.torravan.dideban.viewer.data.ServerConfig
import net.torravan.dideban.viewer.data.account.CreateServerContinuation
import net.torravan.dideban.viewer.data.account.CreateServersAction
import net.torravan.dideban.viewer.data.isValidUrl
import net.torravan.dideban.viewer.data.ConnectServerCoroutine
import net.torravan.dideban.viewer.data.EndpointResolveContinuation
import net.torravan.dideban.viewer.data.OkResult
import net.torravan.dideban.viewer.data.ServerRegistrationCoroutine
import net.torravan.dideban.viewer.data.UpdateServerContinuation

class AddServerViewModel(
    initialPort: Int = 8787,
    val editServerId: String? = null,
    initialHost: String = "",
    qrUri: String? = null,
) : ViewModel() {

    private val repo = AppContainer.repo

    /**
     * Name and host both start as the initial host, so a new entry is named after its address
     * until the user edits the name.
     */
    val uiState = MutableStateFlow(
        AddServerUiState(
            name = initialHost,
            host = initialHost,
            port = initialPort.toString(),
        )
    )
    val state: StateFlow<AddServerUiState> = uiState.asStateFlow()
    fun setType(t: String) = uiState.update { it.copy(connectionType = t, error = null) }
    fun setName(v: String) = uiState.update { it.copy(name = v) }

    fun setHost(v: String) = uiState.update { s ->
        val raw = v.trim()
        // parse schema
        var scheme = s.scheme
        val rest: String
        val schemeMatch = Regex("^(https?)://", RegexOption.IGNORE_CASE).find(raw)
        if (schemeMatch != null) {
            scheme = schemeMatch.groupValues[1].lowercase()
            rest = raw.substring(schemeMatch.range.last + 1)
        } else rest = raw
        // strip path
        val hostPort = rest.substringBefore('/').substringBefore('?').trim()
        // host[:port]
        var host = hostPort
        var port = s.port
        // Only a trailing port of 2 to 5 digits is split off. With h:1, or with no colon, the
        // whole text stays as the host and the previous port is kept.
        val portMatch = Regex("^([^:]+):(\\d{2,5})$").find(hostPort)
        if (portMatch != null) {
            host = portMatch.groupValues[1]
            port = portMatch.groupValues[2]
        }
        s.copy(host = host, port = port, scheme = scheme, error = null)
    }

    /**
     * Keeps digits only, at most five, so a5b6 becomes 56.
     */
    fun setPort(v: String) = uiState.update { it.copy(port = v.filter(Char::isDigit).take(5), error = null) }
    fun setP2pSerial(v: String) = uiState.update {
        it.copy(p2pSerial = v.trim().uppercase().take(64), error = null)
    }
    fun setP2pRelay(v: String) = uiState.update {
        it.copy(p2pServiceUrl = v.trim(), error = null)
    }

    fun setUsername(v: String) = uiState.update { it.copy(username = v.trim(), error = null) }
    /**
     * The username is trimmed, but the password is kept exactly as typed.
     */
    fun setPassword(v: String) = uiState.update { it.copy(password = v, error = null) }

    init {
        // QR format: dideban://add/wan?host=..&port=..&tls=1 or dideban://add/p2p?serial=..&service=..
        if (qrUri != null && qrUri.isNotBlank()) {
            try {
                val u = Uri.parse(qrUri)
                // Any failed require or error call below throws, and the catch turns every such
                // failure into one form error, leaving the other fields as they were.
                require(u.scheme == "dideban" && u.host == "add")
                when (u.pathSegments.firstOrNull()) {
                    "p2p" -> {
                        val serial = u.getQueryParameter("serial")?.takeIf { it.isNotBlank() }
                            ?: error("serial")
                        // The service parameter wins over relay, and the default URL is used only
                        // when both are absent. The result must be http or https with a non-blank
                        // host.
                        val relay = u.getQueryParameter("service")
                            ?: u.getQueryParameter("relay")
                            ?: "https://p2p-service.example"
                        val relayU = Uri.parse(relay)
                        require((relayU.scheme == "http" || relayU.scheme == "https") && !relayU.host.isNullOrBlank())
                        uiState.update {
                            it.copy(
                                connectionType = "p2p",
                                name = "سرور $serial",
                                p2pSerial = serial.uppercase(),
                                p2pServiceUrl = relay.trimEnd('/'),
                                error = null,
                            )
                        }
                    }

                    "wan" -> {
                        val h = u.getQueryParameter("host")?.takeIf { it.isNotBlank() } ?: error("host")
                        // A port that is not numeric or lies outside 1 to 65535 rejects the whole
                        // link.
                        val p = u.getQueryParameter("port")?.toIntOrNull()
                            ?.takeIf { it in 1..65535 } ?: error("port")
                        // Only the exact value 1 selects https; any other or missing value gives
                        // http.
                        val ssl = u.getQueryParameter("tls") == "1"
                        uiState.update {
                            it.copy(
                                connectionType = "wan",
                                name = h,
                                host = h,
                                port = p.toString(),
                                scheme = if (ssl) "https" else "http",
                                p2pSerial = "",
                            )
                        }
                    }

                    else -> error("type")
                }
            } catch (e: Exception) {
                uiState.update { s ->
                    s.copy(
                        error = "QR افزودن سرور پاتیکا معتبر نیست."
                    )
                }
            }
        }
        if (editServerId != null) {
            viewModelScope.launch {
                // Runs after the QR parsing above, so a stored server replaces those values, while
                // an unknown id leaves the form unchanged.
                repo.findServerById(editServerId)?.let { s ->
                    uiState.update {
                        it.copy(
                            name = s.name,
                            host = s.host,
                            port = s.port.toString(),
                            username = s.username.orEmpty(),
                            password = s.password.orEmpty(),
                            scheme = s.scheme,
                            connectionType = s.connectionType,
                            p2pSerial = s.p2pSerial.orEmpty(),
                            p2pServiceUrl = s.p2pServiceUrl.orEmpty().ifBlank { "https://p2p-service.example" },
                        )
                    }
                }
            }
        }
    }

    /**
     * Saves the checked form: the body that UiCallback kind 13 launches (R8 had merged it into
     * app/tasks2/SuspendTask as kind 7). A blank name falls back to the serial for p2p and to the
     * host otherwise, a cloud host taking the cloud label. An edit of a p2p entry is resolved
     * again, another edit is logged into and replaces the stored entry, a new serial is resolved
     * and registered, and a new address is probed, logged into and saved. A failed save shows its
     * message in the form and stops. A saved server from the account has its edit sent to the
     * account, whose failure is shown instead; a new server is registered with the account, whose
     * failure does not fail the save. Only a success calls onSuccess.
     */
    suspend fun submit(form: AddServerUiState, port: Int?, onSuccess: () -> Unit) {
        var name = form.name
        if (name.isBlank()) {
            name = if (form.connectionType == "p2p") form.p2pSerial else form.host
            if (form.connectionType != "p2p" && isValidUrl(name)) name = CLOUD_DISPLAY_NAME
        }
        val saved = withContext(Dispatchers.IO) {
            when {
                editServerId != null && form.connectionType == "p2p" ->
                    repo.EndpointResolveContinuation(editServerId, name, form.p2pServiceUrl, form.p2pSerial, form.username, form.password)
                // A non-p2p save needs a port: port!! throws before anything is saved.
                editServerId != null -> repo.UpdateServerContinuation(
                    editServerId, name, form.host, port!!, form.username, form.password, form.scheme, "wan", "", "",
                )
                form.connectionType == "p2p" ->
                    ServerRegistrationCoroutine(repo, form.p2pServiceUrl, form.p2pSerial, name, form.username, form.password)()
                else -> ConnectServerCoroutine(name, form.host, port!!, form.username, form.password, form.scheme, form.connectionType, "", "", "", repo)(this)
            }
        }
        if (saved !is OkResult) {
            uiState.update { it.copy(busy = false, error = saved.errorMessage ?: "ذخیرهٔ سرور ناموفق بود.") }
            return
        }
        val config = saved.value as ServerConfig
        val outcome = if (config.origin == "cloud" && config.cloudId != null) {
            withContext(Dispatchers.IO) { CreateServerContinuation(config, AppContainer.account)() }
        } else {
            if (editServerId == null) {
                runCatching { withContext(Dispatchers.IO) { CreateServersAction(AppContainer.account)() } }
            }
            OkResult(Unit)
        }
        if (outcome is OkResult) {
            uiState.update { it.copy(busy = false) }
            onSuccess()
        } else {
            uiState.update { it.copy(busy = false, error = outcome.errorMessage ?: "ویرایش سرور در حساب ناموفق بود.") }
        }
    }
}
