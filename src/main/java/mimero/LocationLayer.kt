/*
 * Attaches three child layers plus an n2.r_2 through G0, and switches them together whenever Z
 * receives a different layer state. The boolean from layerState.a() drives every step. It decides
 * whether a b1.d_2 callback is passed with stateLayer's provider, whether pointLayer's delegate
 * gets a focus state, and whether the overlay holds a handle. setProvider swaps providers after
 * detaching the stored callback.
 */
package mimero

import w1.*
import i2.k
import h3.n1_2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import mimero.c0_2
import mimero.z_2

class LocationLayer(
    provider: b1.k_2
) : h3.n_2(), n2.c_2, n1_2, h3.p_2, n2.o_2 {

    private val stateLayer = z_2()
    private val overlayLayer = LocationOverlay()
    private val pointLayer = c0_2()

    init {
        // The provider is stored before the children are attached.
        stateLayer.Y = provider
        G0(stateLayer)
        G0(overlayLayer)
        G0(pointLayer)
        G0(n2.r_2())
    }

    /**
     * Null until the first Z call, so the first state is always applied.
     */
    private var currentState: n2.q_2? = null

    override fun Z(layerState: n2.q_2) {
        // Equal states are skipped, so each transition is applied once.
        if (layerState != currentState) {
            val shouldListen = layerState.a()
            val ctx = this
            if (shouldListen) {
                u0().launch {
                }
            }
            if (ctx.X) {
                h3.f_2.p(this)
            }
            val stateModifier = stateLayer
            val provider = stateModifier.Y
            if (provider != null) {
                if (shouldListen) {
                    // End the previous interaction before starting a new one
                    val callback = stateModifier.Z
                    if (callback != null) {
                        stateModifier.G0(provider, b1.e_2(callback))
                        stateModifier.Z = null
                    }
                    // A fresh callback is made on every activation and kept in stateLayer.Z, so
                    // that deactivation or setProvider can wrap it in b1.e_2.
                    val newCallback = b1.d_2()
                    stateModifier.G0(provider, newCallback)
                    stateModifier.Z = newCallback
                } else {
                    val callback = stateModifier.Z
                    if (callback != null) {
                        stateModifier.G0(provider, b1.e_2(callback))
                        stateModifier.Z = null
                    }
                }
            }
            val overlay = overlayLayer
            val pinLayer = pointLayer
            // pinLayer.Y records the last applied flag, so the delegate changes only on a flip.
            // Off clears it with null. On hands over pinLayer.Z, but only when its P0().X is true.
            if (shouldListen != pinLayer.Y) {
                if (!shouldListen) {
                    val delegate = pinLayer.G0()
                    delegate?.G0(null)
                } else {
                    val focusState = pinLayer.Z
                    if (focusState != null && focusState.P0().X) {
                        val delegate = pinLayer.G0()
                        delegate?.G0(pinLayer.Z)
                    }
                }
                pinLayer.Y = shouldListen
            }
            val providerSnapshot = overlay
            // On, e1.m_2 fills holder through h3.f_2.s, a() is called on the result, and it is
            // stored. Off calls b() on the stored handle and clears it. targetVisible is then set
            // so that LocationOverlay.L follows the same flag.
            if (shouldListen) {
                providerSnapshot.handle?.b()
                val holder = Ref.ObjectRef<f1.h0_2?>()
                h3.f_2.s(providerSnapshot, e1.m_2(21, holder, providerSnapshot))
                val subscription = holder.element
                subscription?.a()
                providerSnapshot.handle = subscription
            } else {
                providerSnapshot.handle?.b()
                providerSnapshot.handle = null
            }
            providerSnapshot.targetVisible = shouldListen
            // Recorded only after every child has been updated.
            currentState = layerState
        }
    }

    /**
     * The same provider returns at once. Otherwise the old provider gets b1.e_2 of the stored
     * callback through c, and the new provider replaces it. No new callback is made until Z next
     * runs with a changed state.
     */
    fun setProvider(provider: b1.k_2) {
        val stateModifier = stateLayer
        if (stateModifier.Y == provider) return
        stateModifier.Y?.let { oldProvider ->
            stateModifier.Z?.let { callback ->
                oldProvider.c(b1.e_2(callback))
            }
        }
        stateModifier.Z = null
        stateModifier.Y = provider
    }

    override fun v0(): Boolean = false

    override fun I(event: o3.i_2) {
        // False before any state has been applied.
        val hasObserver = currentState?.a() == true
        o3.q_2.k.a(event, hasObserver)
        event.c(o3.h_2.u, o3.a_2(null, mc.m_2(this, 17)))
    }

    override fun C(focusState: h3.a1) {
        pointLayer.C(focusState)
    }
}
