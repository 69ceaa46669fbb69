/*
 * Runs one repository call for a server key as a resumable coroutine: caseIndex 0 removes the
 * server by id and any other value logs it out. invoke makes a fresh copy through q, so
 * every launch starts at label 0, and t then drives the steps.
 */
package app.settings

import app.async.c0_2
import fa.d_2
import ha.j_2
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import net.torravan.dideban.viewer.data.CameraRepository

class SettingsKeyCoroutine(
    val repository: CameraRepository,
    val key: String,
    completion: d_2<Any?>?,
    val caseIndex: Int
) : j_2(2, completion), Function2<c0_2, d_2<Unit>, Any?> {
    var label: Int = 0

    override fun t(result: Any?): Any? {
        val suspended: Any = ga.a_2.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ba.a_2.e(result)
                label = 1
                // label is set to 1 before the call, so if it suspends the next t resumes in
                // branch 1 instead of calling the repository again.
                val outcome = when (caseIndex) {
                    0 -> (repository::removeServer).startCoroutineUninterceptedOrReturn(key, this)
                    else -> (repository::logout).startCoroutineUninterceptedOrReturn(key, this)
                }
                // A call that finishes without suspending falls through and completes at once with
                // Unit.
                if (outcome == suspended) {
                    return suspended
                }

            }
            1 -> {
                ba.a_2.e(result)
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun q(completion: d_2<*>, value: Any?): d_2<Unit> {
        return SettingsKeyCoroutine(repository, key, completion as d_2<Any?>, caseIndex) as d_2<Unit>
    }

    override fun invoke(scope: c0_2, completion: d_2<Unit>): Any? {
        return (q(completion, scope) as SettingsKeyCoroutine).t(Unit)
    }

}
