/*
 * The add-server and edit-server screen (routes add_server and edit_server/{serverId}). The
 * screen's own composable is not in the checkout, its parts are: AddServerViewModel's form (a QR
 * link or a host picked elsewhere fills it when the screen opens), the LAN scan panel (LanScanPanel,
 * shown while local discovery is on, for a new server; a picked server fills the address), and the
 * save check and save (ServerFormCheck). Plain Material 3 fields: a name, the connection type
 * (address, or a P2P serial with its service), the login, the form's error and the save button.
 */
package addserver

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.pairing.GlassBackdropContent
import app.pairing.PairingStyles
import app.ui.serverlist.LanScanPanel
import app.ui2.ServerFormCheck
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import net.torravan.dideban.viewer.data.AppContainer
import net.torravan.dideban.viewer.data.DiscoveredLanServer
import net.torravan.dideban.viewer.data.NvrDiscoverer
import net.torravan.dideban.viewer.data.hostScan

/** The add_server route: a new server, its form filled from a QR [link] or a [host] picked elsewhere. */
@Composable
fun AddServerScreen(link: String?, host: String?, onDone: () -> Unit, onBack: () -> Unit) =
    ServerForm(null, link, host, onDone, onBack)

/**
 * The edit_server/{serverId} route: the saved server's form, or for a Patika device its edit panel (GlassBackdropContent:
 * the name and the device login, saved by SaveServerLambda); saving or back returns.
 */
@Composable
fun EditServerScreen(serverId: String, onBack: () -> Unit) {
    val server = AppContainer.store.state.collectAsState(null).value?.servers?.find { it.id == serverId }
    if (server?.connectionType != "patika") return ServerForm(serverId, null, null, onBack, onBack)
    val scope = rememberCoroutineScope()
    // The selected server, name, username, error, password (empty keeps the stored one) and saving flag.
    val states = remember { listOf(server, server.name, server.username.orEmpty(), null, "", false).map { mutableStateOf<Any?>(it) } }
    val colors = PairingStyles.fieldColors(currentComposer)
    Box { GlassBackdropContent(onBack, colors, scope, onBack, states[0], states[1], states[2], states[3], states[4], states[5])(this, currentComposer, 0) }
}

@Composable
private fun ServerForm(editServerId: String?, link: String?, host: String?, onDone: () -> Unit, onBack: () -> Unit) {
    val viewModel = viewModel(key = "server-form:${editServerId.orEmpty()}") {
        AddServerViewModel(8787, editServerId, host.orEmpty(), link)
    }
    val form by viewModel.state.collectAsState()
    val localDiscovery = AppContainer.store.state.collectAsState(null).value?.localDiscovery
    val adding = editServerId == null
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 20.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "بازگشت") }
            Text(if (adding) "افزودن سرور" else "ویرایش سرور", style = MaterialTheme.typography.titleLarge)
        }
        if (adding && localDiscovery == true) {
            LanScan { viewModel.setHost("${it.host}:${it.port}") }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            FilterChip(form.connectionType == "wan", { viewModel.setType("wan") }, { Text("آدرس سرور") })
            FilterChip(form.connectionType == "p2p", { viewModel.setType("p2p") }, { Text("سریال P2P") })
        }
        Field(form.name, viewModel::setName, "نام")
        if (form.connectionType == "p2p") {
            Field(form.p2pSerial, viewModel::setP2pSerial, "سریال سرور")
            Field(form.p2pServiceUrl, viewModel::setP2pRelay, "آدرس سرویس", KeyboardType.Uri)
        } else {
            Field(form.host, viewModel::setHost, "آدرس آی‌پی سرور", KeyboardType.Uri)
            Field(form.port, viewModel::setPort, "پورت", KeyboardType.Number)
        }
        Field(form.username, viewModel::setUsername, "نام کاربری")
        OutlinedTextField(
            form.password, viewModel::setPassword, Modifier.fillMaxWidth(), label = { Text("رمز عبور") }, singleLine = true,
            visualTransformation = if (form.showPassword) VisualTransformation.None else PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            trailingIcon = {
                IconButton({ viewModel.uiState.update { it.copy(showPassword = !it.showPassword) } }) {
                    Icon(if (form.showPassword) Icons.Filled.VisibilityOff else Icons.Filled.Visibility, "نمایش رمز")
                }
            },
        )
        form.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        Button(ServerFormCheck(viewModel, onDone), Modifier.fillMaxWidth(), enabled = !form.busy) {
            if (form.busy) CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp)
            else Text(if (adding) "افزودن سرور" else "ذخیرهٔ تغییرات")
        }
    }
}

@Composable
private fun Field(value: String, onChange: (String) -> Unit, label: String, type: KeyboardType = KeyboardType.Text) =
    OutlinedTextField(
        value, onChange, Modifier.fillMaxWidth(), label = { Text(label) }, singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = type),
    )

/** Scans the local network once when shown and again on each rescan (LanScanPanel's trigger). */
@Composable
private fun LanScan(onSelect: (DiscoveredLanServer) -> Unit) {
    val context = LocalContext.current
    val discoverer = remember { NvrDiscoverer(context) }
    val scanning = remember { mutableStateOf<Any?>(true) }
    val servers = remember { mutableStateOf<Any?>(emptyList<DiscoveredLanServer>()) }
    val rescan = remember { mutableIntStateOf(0) }
    val nothingFound = remember { mutableStateOf<Any?>(false) }
    LaunchedEffect(rescan.intValue) {
        scanning.value = true
        val found = withContext(Dispatchers.IO) { hostScan(discoverer) }
        servers.value = found
        nothingFound.value = found.isEmpty()
        scanning.value = false
    }
    val panel = remember {
        LanScanPanel(discoverer, scanning, servers, rescan, object : oa.c_2 {
            override fun k(server: Any?): Any {
                onSelect(server as DiscoveredLanServer)
                return Unit
            }
        }, nothingFound)
    }
    w1.slot<@Composable () -> Unit>(panel)()
}
