/*
 * Turns a value into an effect for the user, chosen by kind. Kinds 0, 1 and any unknown kind show
 * the string through PersianFormatter.makeToast. Kind 2 sets an account flag, and kind 3 starts an
 * account sync.
 */
package viewer.ui

import android.app.KeyguardManager
import android.content.Context
import kotlinx.coroutines.launch
import net.torravan.dideban.viewer.data.AppContainer
import app.common.PersianFormatter
import sync.AccountSync

class ToastAction(
    private val context: Context,
    private val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0, 1 -> PersianFormatter.makeToast(context, p1 as String, 0).show()
            2 -> {
                if (p1 as Boolean) {
                    // Turning the flag on requires a secure lock screen: if KeyguardManager is
                    // missing or the device is not secure, a toast is shown and the flag is left
                    // as it was. Turning it off always sets the flag.
                    val km = context.getSystemService("keyguard") as? KeyguardManager
                    if (km == null || !km.isDeviceSecure) PersianFormatter.makeToast(
                        context,
                        "برای دستگاه قفل صفحه (اثر انگشت یا رمز) تنظیم نشده است.",
                        0
                    ).show()
                    else AppContainer.accountStore.setAppLock(p1)
                } else AppContainer.accountStore.setAppLock(p1)
                return Unit
            }

            3 -> {
                // false does nothing; true launches AccountSync on the app scope and returns
                // without waiting for it.
                if (p1 as Boolean) AppContainer.scope.launch(block = AccountSync(context, null, 1))
                return Unit
            }

            else -> PersianFormatter.makeToast(context, p1 as String, 0).show()
        }
        return Unit
    }
}
