/*
 * The add-server form's save check (R8 had merged it into UiCallback as kind 13): the first failing
 * rule writes its error into the form; a form that passes is marked busy and its save is launched.
 */
package app.ui2

import addserver.AddServerViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class ServerFormCheck(
    private val viewModel: AddServerViewModel,
    private val onSuccess: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Checks run in order, and only the first failure writes its error. For p2p the serial
        // must start with "DB-" (case-sensitive) and have at least 11 characters, so
        // "DB-12345678" passes and "DB-1234" fails. For wan the host must be non-blank. Other
        // connection types skip both checks.
        val uiState = viewModel.uiState
        val value = uiState.value
        val portText = value.port
        val serial = value.p2pSerial
        val port = portText.toIntOrNull()
        val connectionType = value.connectionType
        if (connectionType == "p2p" && (!serial.startsWith("DB-", false) || serial.length < 11)) {
            uiState.update {
                it.copy(error = "\u0633\u0631\u06cc\u0627\u0644 P2P \u0645\u0639\u062a\u0628\u0631 \u0633\u0631\u0648\u0631 \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f.")
            }
        } else if (connectionType == "wan" && value.host.isBlank()) {
            uiState.update {
                it.copy(error = "\u0622\u062f\u0631\u0633 \u0622\u06cc\u200c\u067e\u06cc \u0633\u0631\u0648\u0631 \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f.")
            }
        } else {
            // The port is checked only for wan and must parse to 1..65535. Other types may
            // submit with a null port.
            if (connectionType == "wan" && (port == null || port !in 1..65535)) {
                uiState.update {
                    it.copy(error = "\u067e\u0648\u0631\u062a \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a.")
                }
                return
            }
            // Username must be non-blank, but the password only needs to be non-empty, so
            // a password of spaces passes.
            if (value.username.isBlank()) {
                uiState.update {
                    it.copy(error = "\u0646\u0627\u0645 \u06a9\u0627\u0631\u0628\u0631\u06cc \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f.")
                }
            } else if (value.password.isEmpty()) {
                uiState.update {
                    it.copy(error = "\u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f.")
                }
            } else {
                // Loading is set and the old error cleared before the launch. However,
                // submit receives the snapshot read earlier, so that snapshot does not
                // include this change.
                uiState.update { it.copy(busy = true, error = null) }
                viewModel.viewModelScope.launch {
                    viewModel.submit(value, port, onSuccess)
                }
            }
        }
    }
}
