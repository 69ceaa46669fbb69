/*
 * Runs one of several suspending jobs, picked by the `_arity` code fixed at construction. `invoke`
 * ignores its argument, casts `receiver` to the type that code expects and does that job. The jobs
 * include collecting repository flows, clearing a UI message after a delay, filling the add-server
 * form from a stored config, logging out, refreshing cameras and timed callbacks. A receiver of
 * the wrong type for its code fails with a ClassCastException at the cast. Every code returns Unit
 * except 12, which returns its callback's result.
 */
package app.prefetch

import w1.*
import addserver.AddServerUiState
import addserver.AddServerViewModel
import devices.DevicesEffectsState
import app.ui3.DevicesViewModel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import net.torravan.dideban.viewer.data.CameraRepository
import net.torravan.dideban.viewer.data.account.AccountRepository
import net.torravan.dideban.viewer.data.account.LogoutAction
import playback.ViewerModel
import app.tree.ServerListViewModel
import kotlin.coroutines.coroutineContext

/**
 * `receiver` and `_arity` must agree, because each branch casts `receiver` to exactly one type,
 * and `index` is read only by code 3.
 */
class CoroutineTask(
    val receiver: Any?,
    private val _arity: Int,
    private val index: Int = 0,
) : suspend (Any?) -> Any? {

    /**
     * Fixes code 3 for this receiver type, with `index` as the position to move to.
     */
    constructor(state: e1.z_2, index: Int) : this(state, 3, index)

    override suspend fun invoke(scope: Any?): Any? {
        when (_arity) {
            0 -> {
                val callback = receiver as ExportActionCallback
                callback.action(callback)
            }
            1 -> {
                val o = receiver as DevicesViewModel
                // `collect` suspends until the flow completes, and each emission goes to a
                // DevicesEffectsState built with code 0.
                o.repository.observeDevices().collect(DevicesEffectsState(o, 0))
            }
            2 -> {
                val x1 = receiver as ServerListViewModel
                x1.repository.observeServers().collect(DevicesEffectsState(x1, 4))
            }
            3 -> {
                val z = receiver as e1.z_2
                val b2 = z.b
                // Only reset when the requested item differs from the current position
                if (b2.b.h() != index || b2.c.h() != 0) {
                    // Runs when either value is off target: for index 5, a current state of (5, 0)
                    // skips it, while (5, 2) or (4, 0) runs it.
                    z.k.d()
                }
                // The move to (index, 0) and clearing `e` happen whether or not the reset above
                // ran.
                b2.a(index, 0)
                b2.e = null
                z.h?.k()
            }
            4 -> {
                // The message stays visible for 4000 ms; `update` then replaces the state with a
                // copy that only has `message` cleared.
                delay(4000L)
                val e2 = receiver as ViewerModel
                e2.uiState.update { it.copy(message = null) }
            }
            5 -> {
                val h = receiver as CameraRepository
                // `coroutineScope` returns only after every child launched inside the block has
                // finished.
                coroutineScope(ab.d1_2(h, null, 11))
            }
            6 -> {
                val e = receiver as AddServerViewModel
                val config = e.repository.getServerConfig(e.serverId)
                // A null config leaves the form state untouched. Otherwise the port is turned into
                // text and a null token becomes an empty string.
                if (config != null) {
                    e.uiState.value = AddServerUiState(
                        config.name,
                        config.host,
                        config.protocol,
                        config.port.toString(),
                        config.username,
                        config.password,
                        path = config.path,
                        description = config.description,
                        token = config.token ?: "",
                        portalUrl = config.portalUrl ?: "https://portal.example",
                    )
                }
            }
            7 -> {
                val m = receiver as AccountRepository
                // Suspends until LogoutAction finishes in the context `ab.m0_2.b`, then resumes in
                // the caller's context.
                withContext(ab.m0_2.b, LogoutAction(m, null))
            }
            8 -> {
                val z1 = receiver as CameraRepository
                z1.refresh(false)
            }
            9 -> {
                val s5 = receiver as t1.s5_2
                val u = kotlin.jvm.internal.u_2()
                app.view.Y.a().collect(b1.f_2(10, u, s5))
            }
            10 -> {
                val c = receiver as v3.c_2
                c.a()
            }
            11 -> {
                val t = receiver as w0.t0_2
                w0.t0_2.j(t)
            }
            12 -> {
                // Waits 16 ms and then passes the current `System.nanoTime()` to the callback; its
                // result becomes the result of `invoke`.
                delay(16L)
                val c = receiver as (Long) -> Any?
                return c(System.nanoTime())
            }
            13 -> {
                val t = receiver as x0.t_2
                // Three new holders are made on each call, so nothing the collector keeps in them
                // carries over to the next `invoke`.
                val first = kotlin.jvm.internal.u_2()
                val second = kotlin.jvm.internal.u_2()
                val third = kotlin.jvm.internal.u_2()
                t.Y.a().collect(eb.j_2(first, second, third, t, 2))
            }
            14 -> {
                val a0 = receiver as x0.a0_2
                a7.e_2.K(a0, null)
            }
            else -> {
                val s = receiver as x0.s0_2
                s.i0?.q()
                // The loop has no exit condition and only ends if something inside it throws.
                while (true) {
                    if (s.d0 != null) {
                        val j = x0.j_2.P
                        w1.d_2.J(coroutineContext).t(g2.n_2(3, j))
                        (s.d0 as x0.e1_2?)?.d()
                    }
                    s.i0?.q()
                }
            }
        }
        // Every code except 12 ends here with Unit.
        return Unit
    }

}
