/*
 * Runs one form submit as a suspend function. The request runs on the IO dispatcher, and then the
 * shared state clears busy and either stores an error or moves the flow on. Its inputs come from
 * the state snapshot given at construction, not from the live state.
 */
package auth

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.torravan.dideban.viewer.data.OkResult
import net.torravan.dideban.viewer.data.account.VerifyPasswordAction
import net.torravan.dideban.viewer.data.account.VerifySignupContinuation

/** Submits the current form. [kind] 0 = password login; anything else = code verification. */
internal class LoginSubmitAction(
    private val kind: Int,
    private val viewModel: LoginViewModel,
    private val initialState: LoginUiState,
    private val onDone: () -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val s = viewModel.state
        val account = viewModel.account
        if (kind == 0) {
            // The action object runs in the block that withContext runs, so the request runs on the IO
            // dispatcher and this coroutine picks up its result here.
            val r = withContext(Dispatchers.IO) {
                VerifyPasswordAction(account, initialState.mobile, initialState.password)()
            }
            if (r is OkResult) {
                // This loop reads, copies and swaps the state, and retries if another writer
                // changed it before the swap, so that other writer's update is kept.
                while (true) {
                    val current = s.value
                    if (s.compareAndSet(current, current.copy(busy = false))) break
                }
                onDone()
            } else {
                // describe() may return null, and then this fixed fallback message is stored as
                // the error instead.
                val message = r.describe() ?: "ورود ناموفق بود."
                while (true) {
                    val current = s.value
                    if (s.compareAndSet(current, current.copy(busy = false, error = message))) break
                }
            }
        } else {
            val r = withContext(Dispatchers.IO) {
                VerifySignupContinuation(account, initialState.mobile, initialState.code, null)()
            }
            if (r is OkResult) {
                // On a register flow the screen stays open and moves to the new-password step
                // without calling onDone. Every other flow clears busy and finishes.
                if (initialState.flow == AuthScreen.Register) {
                    while (true) {
                        val current = s.value
                        if (s.compareAndSet(current, current.copy(step = RecoveryStep.NewPassword, busy = false))) break
                    }
                } else {
                    while (true) {
                        val current = s.value
                        if (s.compareAndSet(current, current.copy(busy = false))) break
                    }
                    onDone()
                }
            } else {
                val message = r.describe() ?: "ورود ناموفق بود."
                while (true) {
                    val current = s.value
                    if (s.compareAndSet(current, current.copy(busy = false, error = message))) break
                }
            }
        }
    }
}
