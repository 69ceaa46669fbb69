/*
 * The settings' support card's action (SupportLogCard): sends this app's log to support. It reads what this process
 * logged (logcat), takes logins, passwords and tokens out of each line (LogRedactor), and posts the lines as one batch
 * to each paired Patika device (PatikaClient.postLogs). The card stays disabled while it runs (sending holds true), and
 * a toast tells how many devices took the log.
 */
package viewer.ui

import android.content.Context
import android.os.Process
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.common.PersianFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import net.torravan.dideban.viewer.data.CameraRepository
import net.torravan.dideban.viewer.data.LogRedactor
import net.torravan.dideban.viewer.data.patika.OkResult

class PresetHandler(
    private val context: Context,
    private val scope: CoroutineScope,
    private val repository: CameraRepository,
    private val sending: MutableState<Any?>,
) : () -> Unit {
    override fun invoke() {
        sending.value = true
        scope.launch {
            val sent = withContext(Dispatchers.IO) {
                val lines = runCatching {
                    ProcessBuilder("logcat", "-d", "--pid=${Process.myPid()}").redirectErrorStream(true).start()
                        .inputStream.bufferedReader().readLines()
                }.getOrDefault(emptyList())
                val batch = JsonArray(lines.map { JsonPrimitive(LogRedactor.redact(it)) }).toString()
                if (lines.isEmpty()) 0 else repository.servers.first().filter { it.isPatika }
                    .count { repository.patikaRepository.remote.postLogs(it, batch) is OkResult<*> }
            }
            sending.value = false
            val message = if (sent > 0) "لاگ برای $sent دستگاه فرستاده شد." else "فرستادن لاگ ممکن نشد."
            PersianFormatter.makeToast(context, message, Toast.LENGTH_SHORT).show()
        }
    }
}
