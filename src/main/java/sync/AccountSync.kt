/*
 * The account sync started from the settings (ToastAction kind 3), as a block that the app scope launches: the
 * account's saved servers, with their stored logins, are read again into the server list
 * (AccountRepository.syncAccount). R8 merged it with other launch blocks of the same shape, hence the kind; only
 * kind 1 is started.
 */
package sync

import android.content.Context
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import net.torravan.dideban.viewer.data.AppContainer

class AccountSync(
    private val context: Context,
    completion: Continuation<Unit>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = AppContainer.account.syncAccount()
}
