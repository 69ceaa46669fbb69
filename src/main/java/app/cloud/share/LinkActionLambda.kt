/*
 * Runs one action on the link string held in sessionsLoadError, chosen by kind each time invoke is
 * called. The result is shown through Android system services or through PageContent.
 */
package app.cloud.share

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.Toast
import app.common.PersianFormatter
import app.export.PageContent

/** One of the link actions: [kind] 0 copies the link, 1 shares it, any other value opens its download page. */
class LinkActionLambda(
    val kind: Int,
    val context: Context,
    val sessionsLoadError: String,
) : Function0<Unit> {

    /**
     * Kind 2 selects the download-page branch, as does any value other than 0 and 1.
     */
    constructor(context: Context, sessionsLoadError: String) : this(2, context, sessionsLoadError)

    override fun invoke() {
        when (kind) {
            0 -> {
                val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                cm.setPrimaryClip(ClipData.newPlainText("patika-link", sessionsLoadError))
                PersianFormatter.makeText(context, "لینک کپی شد.", Toast.LENGTH_SHORT).show()
            }
            1 -> {
                val intent =
                    Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, sessionsLoadError)
                    }
                // FLAG_ACTIVITY_NEW_TASK lets the chooser start even when context is not an
                // Activity.
                context.startActivity(
                    Intent.createChooser(intent, "اشتراک لینک").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
            else -> {
                // Plain concatenation: "x" becomes "x/download", and no slash is trimmed.
                val url = sessionsLoadError + "/download"
                PageContent.openUrl(context, url)
            }
        }
    }
}
