/*
 * Immutable snapshot of the add or edit server form; each change produces a copy, and the port is
 * held as text rather than as a number.
 */
package addserver

data class AddServerUiState(
    val editServerId: String? = null,
    val name: String,
    val host: String,
    val port: String,
    val username: String = "",
    val password: String = "",
    val showPassword: Boolean = false,
    val busy: Boolean = false,
    val error: String? = null,
    val scheme: String = "http",
    val connectionType: String = "wan",
    val p2pSerial: String = "",
    val p2pServiceUrl: String = "https://p2p-service.example",
)
