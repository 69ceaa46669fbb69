/*
 * Drives the pairing screen as a small state machine held in one MutableStateFlow of
 * PairingUiState, where every public method is a user action that rewrites the state through
 * update and the UI only reads uiState. A scanned link or a manually entered serial and code are
 * checked with PatikaCodes and then handed to startPairing. startPairing calls store.pair in
 * viewModelScope and moves the step to Found on success or back to Start with an ErrorMessage
 * on failure. Once a device is held in paired, submitLogin and reconnect use it, and both return
 * early while it is null. The busy flag marks an in-flight store call, and onQr and ensureStarted
 * read it. A device on this network is logged into by its serial (loginOnLan), and a temporary
 * connection code logs in on the device that claims it or through the service (submitTempCode); a
 * login that saves the server ends on Done with the count of its cameras.
 */
package app.pairing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.torravan.dideban.viewer.data.AppContainer
import net.torravan.dideban.viewer.data.patika.PatikaError as FailKind
import net.torravan.dideban.viewer.data.patika.FailResult
import net.torravan.dideban.viewer.data.patika.PairingCode
import net.torravan.dideban.viewer.data.patika.PatikaCodes
import net.torravan.dideban.viewer.data.patika.OkResult
import net.torravan.dideban.viewer.data.patika.DeviceViewCoroutine
import net.torravan.dideban.viewer.data.patika.DigitNormalizer
import net.torravan.dideban.viewer.data.patika.PatikaLoginRequestCoroutine
import net.torravan.dideban.viewer.data.patika.scanTempCode
import net.torravan.dideban.viewer.data.patika.tempCodeLogin

/**
 * View model of the pairing flow. Turns user actions into store calls and keeps the
 * screen state in [uiState].
 *
 * [scannedRaw] and [prefillSerial] are seeds: a scanned code starts pairing right away,
 * the serial prefill is only used when no code was scanned.
 */
class PairingViewModel(
    scannedRaw: String?,
    prefillSerial: String?,
) : ViewModel() {
    /**
     * The store behind every pairing, login and reconnect call made from this class.
     */
    private val store = AppContainer.patika

    /**
     * The arguments are positional and follow PairingUiState's constructor order, so reordering
     * that class would silently shift these values. The state starts at PairingStep.Start, not
     * busy, with one text field preset to "admin".
     */
    private val _uiState = MutableStateFlow(
        PairUiState(
            PairingStep.Start, "", "", null, false, "", "admin", "", null, null, false, 0, null, "", false,
        ),
    )
    val uiState: StateFlow<PairUiState> = _uiState.asStateFlow()

    /**
     * A scanned code takes priority over the serial prefill. The prefill skips scanning and goes
     * straight to LanLogin with the normalized serial and a fixed name.
     */
    init {
        when {
            scannedRaw != null -> onQr(scannedRaw)
            prefillSerial != null -> _uiState.update {
                it.copy(
                    step = PairingStep.LanLogin,
                    serial = PatikaCodes.normalizeSerial(prefillSerial),
                    name = "پاتیکا",
                )
            }
        }
    }

    /**
     * Ignores a scan while a store call is running or a pairing is in progress, so repeated scans
     * cannot start a second, parallel pair call.
     */
    fun onQr(raw: String) {
        val s = _uiState.value
        if (s.busy || s.step == PairingStep.Pairing) return
        val code = PatikaCodes.parseLink(raw)
        // An unrecognized link keeps the user on Scan and only sets a hint. problem is left
        // untouched.
        if (code == null) {
            _uiState.update {
                it.copy(
                    step = PairingStep.Scan,
                    scanHint = "این کد مربوط به جفت‌سازی دستگاه پاتیکا نیست.",
                )
            }
            return
        }
        // Fills serial and the formatted code before pairing starts, so the Manual fields already
        // hold them if the user switches there after a failure.
        _uiState.update {
            it.copy(serial = code.serial, code = PatikaCodes.formatCode(code.code))
        }
        startPairing(code)
    }

    fun openManual() {
        _uiState.update { it.copy(step = PairingStep.Manual, problem = null) }
    }

    fun openScanner() {
        _uiState.update {
            it.copy(
                step = PairingStep.Scan,
                problem = null,
                scanHint = null,
            )
        }
    }

    /**
     * Checks the serial before the code, so when both are invalid only the serial message is
     * shown. Pairing starts only when both pass.
     */
    fun validateAndPair() {
        val s = _uiState.value
        val serial = PatikaCodes.normalizeSerial(s.serial)
        val enteredCode = PatikaCodes.normalizeCode(s.code)
        when {
            !PatikaCodes.isValidSerial(serial) -> _uiState.update {
                it.copy(
                    problem = ErrorMessage(
                        "سریال کامل نیست",
                        "سریال را همان‌طور که روی صفحهٔ دستگاه نوشته شده وارد کنید.",
                    ),
                )
            }
            !PatikaCodes.isValidCode(enteredCode) -> _uiState.update {
                it.copy(
                    problem = ErrorMessage(
                        "کد کامل نیست",
                        "کد جفت‌سازی ۱۶ نویسه است.",
                    ),
                )
            }
            else -> startPairing(PairingCode(serial, enteredCode))
        }
    }

    /**
     * Does nothing until a device has been paired. The step moves to Found only from Start or
     * Pairing, and any other step is kept as it was.
     */
    fun reconnect() {
        val device = _uiState.value.paired ?: return
        _uiState.update { it.copy(busy = true, problem = null) }
        viewModelScope.launch {
            // busy is cleared after this call returns whatever its outcome; a failure sets the
            // mapped ErrorMessage in problem and keeps the step.
            store.reconnect(device).onSuccess { _ ->
                _uiState.update {
                    it.copy(
                        busy = false,
                        problem = null,
                        step = if (it.step == PairingStep.Start || it.step == PairingStep.Pairing) {
                            PairingStep.Found
                        } else {
                            it.step
                        },
                    )
                }
            }.onFailure { f ->
                _uiState.update { it.copy(busy = false, problem = errorFor(f)) }
            }
        }
    }

    private fun startPairing(code: PairingCode) {
        _uiState.update {
            it.copy(
                step = PairingStep.Pairing,
                busy = true,
                problem = null,
            )
        }
        // On failure the step returns to Start rather than to Scan or Manual, with the mapped
        // ErrorMessage in problem.
        viewModelScope.launch {
            val result = store.pair(code)
            // Whether one of the paired device's local addresses answers as the device.
            val sameNetwork = (result as? OkResult)?.let { withContext(Dispatchers.IO) { DeviceViewCoroutine(it.value.device, store)() } as Boolean } == true
            result
                .onSuccess { device ->
                    _uiState.update {
                        it.copy(
                            step = PairingStep.Found,
                            busy = false,
                            problem = null,
                            paired = device,
                            sameNetwork = sameNetwork,
                        )
                    }
                }.onFailure { failure ->
                    _uiState.update {
                        it.copy(
                            step = PairingStep.Start,
                            busy = false,
                            problem = errorFor(failure),
                        )
                    }
                }
        }
    }

    /**
     * Steps back to the start screen where that applies; returns false when there is
     * nothing to step back from.
     */
    fun ensureStarted(): Boolean {
        // Scan and Manual always fall through to the reset below. LanLogin resets only when no
        // device is paired. Found returns true without a reset while busy, and resets
        // otherwise. Every other step, such as Start, Pairing or Loading, returns false unchanged.
        val s = _uiState.value
        when (s.step) {
            PairingStep.Scan,
            PairingStep.Manual,
            -> Unit

            PairingStep.LanLogin -> if (s.paired != null) return false
            PairingStep.Found -> if (s.busy) return true
            else -> return false
        }
        _uiState.update { it.copy(step = PairingStep.Start, problem = null) }
        return true
    }

    /**
     * Writes the name field, capped at 60 characters and not trimmed.
     */
    fun setUsername(v: String) {
        _uiState.update { state ->
            state.copy(
                name = v.take(60),
            )
        }
    }

    /**
     * Writes the password field, capped at 128 characters and not trimmed, and clears
     * passwordError.
     */
    fun setAddress(v: String) {
        _uiState.update { state ->
            state.copy(
                password = v.take(128),
                passwordError = null,
            )
        }
    }

    /**
     * Writes the username field after trimming and a 64-character cap, so "  bob  " is stored as
     * "bob". It also clears passwordError.
     */
    fun setDeviceName(v: String) {
        _uiState.update { state ->
            state.copy(
                username = v
                    .trim()
                    .take(64),
                passwordError = null,
            )
        }
    }

    /**
     * Reads the paired device, username, password and name before launching, so edits made while the
     * call runs do not change what is sent.
     */
    fun submitLogin() {
        val device = _uiState.value.paired ?: return
        val username = _uiState.value.username
        val password = _uiState.value.password
        val name = _uiState.value.name
        // A username of only spaces is rejected as blank, but a password of spaces counts as
        // non-empty and is accepted.
        if (
            username.isBlank() ||
            password.isEmpty()
        ) {
            _uiState.update {
                it.copy(
                    passwordError =
                        "نام کاربری و رمز عبور دستگاه را وارد کنید.",
                )
            }
            return
        }
        // Moves to Loading with busy set while saveLanLogin runs. Success ends on Done with the
        // saved server's camera count, and failure returns to LanLogin with problem set.
        _uiState.update {
            it.copy(
                passwordError = null,
                problem = null,
                busy = true,
                step = PairingStep.Loading,
            )
        }
        viewModelScope.launch {
            store
                .saveLanLogin(
                    device = device,
                    username = username,
                    password = password,
                    name = name,
                ).onSuccess { saved ->
                    _uiState.update { current ->
                        current.copy(
                            busy = false,
                            step = PairingStep.Done,
                            passwordError = null,
                            problem = null,
                            channelCount = (saved as Pair<*, *>).second as Int,
                        )
                    }
                }.onFailure { f ->
                    _uiState.update {
                        it.copy(
                            busy = false,
                            step = PairingStep.LanLogin,
                            problem = errorFor(f),
                        )
                    }
                }
        }
    }

    /**
     * The LanLogin step's login (a device found on this network): a paired device logs in through
     * submitLogin; otherwise the typed serial is paired through the service with the device login
     * and saved, as a Patika NVR added by its address is. The form's checks are submitLogin's.
     */
    fun loginOnLan() {
        val s = _uiState.value
        if (s.paired != null) return submitLogin()
        if (s.username.isBlank() || s.password.isEmpty()) {
            _uiState.update { it.copy(passwordError = "نام کاربری و رمز عبور دستگاه را وارد کنید.") }
            return
        }
        _uiState.update { it.copy(passwordError = null, problem = null, busy = true, step = PairingStep.Loading) }
        viewModelScope.launch {
            withContext(Dispatchers.IO) { PatikaLoginRequestCoroutine(s.serial, s.username, s.password, s.name, store).request() }
                .onSuccess { (_, cameras) ->
                    _uiState.update { it.copy(busy = false, step = PairingStep.Done, channelCount = cameras) }
                }.onFailure { f ->
                    _uiState.update { it.copy(busy = false, step = PairingStep.LanLogin, problem = errorFor(f)) }
                }
        }
    }

    /**
     * Opens the temporary-code step, clearing both error messages (R8 had merged this into
     * DispatchingFunctionAdapter as kind 0).
     */
    fun openTempCode() {
        _uiState.update { it.copy(step = PairingStep.TempCode, passwordError = null, problem = null) }
    }

    /** Writes the serial field, normalized and cut to 64 characters, and clears the problem. */
    fun onSerial(text: String) {
        _uiState.update { it.copy(serial = PatikaCodes.normalizeSerial(text).take(64), problem = null) }
    }

    /** Writes the pairing code field in its dashed groups and clears the problem. */
    fun onCode(text: String) {
        _uiState.update { it.copy(code = PatikaCodes.formatCode(text), problem = null) }
    }

    /**
     * Writes the temporary code: its digits (at most six), with a space after the third, so 12345
     * shows as 123 45; both error messages are cleared.
     */
    fun onTempCode(text: String) {
        val digits = DigitNormalizer.normalizeDigits(text).take(6)
        val shown = if (digits.length > 3) "${digits.substring(0, 3)} ${digits.substring(3)}" else digits
        _uiState.update { it.copy(tempCode = shown, problem = null, passwordError = null) }
    }

    /**
     * Logs in with the temporary connection code and the device login (R8 had merged this into
     * DispatchingFunctionAdapter as kind 2). A repeated submit while busy does nothing. The code
     * must be six digits, checked before the login fields; then this network is searched for the
     * device that claims the code, and the login goes to it or, with no claim, through the
     * service. Success ends on Done (lanOnly when the device was reached on this network only);
     * a failure's message takes what the search found into account.
     */
    fun submitTempCode() {
        val current = _uiState.value
        if (current.busy) return
        val code = DigitNormalizer.normalizeDigits(current.tempCode)
        if (code.length != 6 || !code.all { it in '0'..'9' }) {
            _uiState.update {
                it.copy(problem = ErrorMessage("کد کامل نیست", "کد موقت اتصال شش رقم است؛ آن را از صفحهٔ دستگاه بخوانید.", false))
            }
        } else if (current.username.isBlank() || current.password.isEmpty()) {
            _uiState.update { it.copy(passwordError = "نام کاربری و رمز عبور دستگاه را وارد کنید.") }
        } else {
            _uiState.update { it.copy(passwordError = null, problem = null, busy = true) }
            viewModelScope.launch {
                val scan = store.scanTempCode(code)
                store.tempCodeLogin(scan, code, current.username, current.password, current.name)
                    .onSuccess { (_, cameras) ->
                        _uiState.update {
                            it.copy(busy = false, step = PairingStep.Done, channelCount = cameras, lanOnly = scan.claims.isNotEmpty())
                        }
                    }.onFailure { f ->
                        _uiState.update { it.copy(busy = false, problem = store.loginFailure(f, scan)) }
                    }
            }
        }
    }

    /** The pairing cards' names for the field setters and submits. */
    fun onUsername(v: String) = setDeviceName(v)
    fun onPassword(v: String) = setAddress(v)
    fun onName(v: String) = setUsername(v)
    fun onGuid(v: String) = onTempCode(v)
    fun login() = submitLogin()
    fun submitManual() = validateAndPair()
    fun refreshDevice() = reconnect()

    /**
     * Maps a pairing failure to the message shown to the user.
     */
    private fun errorFor(cause: FailResult): ErrorMessage =
        when (cause.kind) {
            // Each known FailKind gets a fixed title, and most also get a fixed text.
            // InvalidInput, NotPaired, Network and Locked show cause.message instead.
            FailKind.WrongCode -> ErrorMessage(
                "کد جفت‌سازی درست نیست",
                "کد را روی صفحهٔ دستگاه دوباره اسکن کنید؛ هر کد فقط یک بار قابل استفاده است.",
                false,
            )

            FailKind.ExpiredCode -> ErrorMessage(
                "زمان کد تمام شده است",
                "روی دستگاه یک کد جفت‌سازی تازه بسازید و دوباره اسکن کنید.",
                false,
            )

            FailKind.UnknownDevice -> ErrorMessage(
                "دستگاه پیدا نشد",
                "دستگاه باید دست‌کم یک بار به اینترنت وصل شده باشد. سریال را بررسی کنید.",
                false,
            )

            FailKind.InvalidInput -> ErrorMessage("اطلاعات کامل نیست", cause.message, false)

            // Only Offline, Network and the fallback branch set retry to true.
            // RemoteModule and Locked leave it at ErrorMessage's default.
            FailKind.Offline -> ErrorMessage(
                "دستگاه در دسترس نیست",
                "دستگاه روشن است؟ به اینترنت وصل است؟ چند لحظه بعد دوباره تلاش کنید.",
                retry = true,
            )

            FailKind.NotPaired -> ErrorMessage(
                "جفت‌سازی از بین رفته است",
                cause.message,
                false,
            )

            FailKind.RemoteModule -> ErrorMessage(
                "دسترسی از راه دور فعال نیست",
                "ماژول دسترسی از راه دور روی این دستگاه فعال نیست. با پشتیبانی تماس بگیرید.",
            )

            FailKind.Network -> ErrorMessage(
                "اتصال برقرار نشد",
                cause.message,
                retry = true,
            )

            // Any FailKind not listed above falls through to the generic branch, which shows
            // cause.message and is marked retryable.
            FailKind.Locked -> ErrorMessage(
                "تلاش‌ها زیاد بود",
                cause.message,
            )

            else -> ErrorMessage(
                "کار انجام نشد",
                cause.message,
                retry = true,
            )
        }
}
