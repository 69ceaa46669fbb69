/*
 * Runs one of four coroutine bodies chosen by state. The secondary constructor fixes state 0,
 * which launches two jobs in the scope. State 1 applies a finished transition to a map (state 2,
 * the guided tour's start, moved out to ServerStateEffect), and any other state launches one job in the scope held
 * in value. The fields are untyped and cast in each branch, so each state needs its matching
 * argument types.
 */
package app.relocation

import w1.*
import app.viewer.ViewerComposables
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class StoreSyncCoroutine(
    @JvmField public val state: Int,
    @JvmField public var value: Any?,
    @JvmField public val store: Any?,
    @JvmField public val session: Any?,
    @JvmField public val data: Any?,
    @JvmField public val callback: Any?
) {
    /**
     * value starts as null, so this constructor only suits state 0, which never reads value.
     */
    constructor(store: g1.g_2, session: h3.a1, data: () -> Any?, callback: d1.n_2) :
        this(0, null, store, session, data, callback)

    suspend operator fun invoke(scope: CoroutineScope): Any = when (state) {
        0 -> {
            // Both jobs run in the given scope; the second job is returned
            scope.launch(
                block = cc.j_2(store as g1.g_2, session as h3.a1, data as () -> Any?, null)
                    as suspend CoroutineScope.() -> Unit
            )
            scope.launch(
                block = ac.g0_2(store, callback as d1.n_2, null, 18)
                    as suspend CoroutineScope.() -> Unit
            )
        }

        1 -> {
            val transition = value as w0.k1_2<*>
            store as p5.e0_2
            session as MutableMap<Any?, Any?>
            data as w1.c2_2<List<p5.k_2>>
            callback as q5.i_2

            // Nothing happens unless transition.a.c() matches transition.d.value, and store.g.h()
            // is either null or equal to that same value.
            if (transition.a.c() == transition.d.value) {
                if (store.g.h() == null || transition.d.value == store.g.h()) {
                    for (p in data.value) {
                        callback.b().b(p)
                    }

                    // Collect the entries not belonging to the target entry, then drop them
                    val before = LinkedHashMap<Any?, Any?>()
                    for (item in session.entries) {
                        if (item.key != (transition.d.value as p5.k_2).Q) {
                            before.put(item.key, item.value)
                        }
                    }
                    for (e in before.entries) {
                        session.remove(e.key)
                    }
                }
            }
            Unit
        }

        else -> {
            val storeScope = value as CoroutineScope
            zb.p_2.a
            storeScope.launch(
                block = d5.f_2(store, session, data, callback, null, 17)
                    as suspend CoroutineScope.() -> Unit
            )
            Unit
        }
    }
}
