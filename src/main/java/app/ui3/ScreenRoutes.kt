/*
 * ScreenBuilder's kind 7, the home screen's navigation graph (home.viewerNavGraph builds it), moved out of the R8 bag
 * app/ui3/ScreenBuilder.kt unchanged: the bag's other kinds (device lists, the export sheet's player and gallery
 * steps, the cloud branch) stay out of the build with it, since no caller builds them and the classes that they name
 * are not in the checkout.
 */
package app.ui3

import app.pairing.PairStepContent
import app.screens.ComposableRoutes
import app.screens.ServerFormScreen
import app.screens.ServerRouteContent

// Each kind selects one of the screen lambdas handled in invoke.
class ScreenBuilder private constructor(
    private val kind: Int,
    private val ctx0: Any?,
    private val ctx1: Any?,
    private val ctx2: Any?,
    private val ctx3: Any?,
    private val ctx4: Any?
) : Function1<Any?, Any?> {

    /**
     * The kind comes from i, with first in ctx0, state in ctx1 and lastState in ctx4, so callers
     * must pass values in the order the chosen branch casts them.
     */
    constructor(state: w1.s0_2<*>, first: Any?, second: Any?, third: Any?, lastState: w1.s0_2<*>, i: Int) : this(i, first, state, second, third, lastState)

    /**
     * Each branch casts its slots to fixed types, so slots filled for a different kind throw
     * ClassCastException here; kinds 1, 3 and the else branch never read p1.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            7 -> {
                val bucket = ctx0 as p5.e0_2
                val rootNav = ctx1 as w1.s0_2<*>
                val hasStoragePermission = ctx2 as w1.s0_2<*>
                val userId = ctx3 as w1.s0_2<*>
                val token = ctx4 as w1.s0_2<*>

                val navgraph = p1 as p5.c0_2
                // Registers the routes on the graph in this order; routes without arguments pass
                // null and 254, and routes with path arguments pass their argument list and 252.
                uc.l_2.m(navgraph, "onboarding", null, e2.b_2(-307237941, PairStepContent(rootNav, bucket, hasStoragePermission, userId, 1), true), 254)
                uc.l_2.m(navgraph, "pair_device", null, e2.b_2(226766658, ServerFormScreen(bucket, token, userId, 0), true), 254)
                uc.l_2.m(navgraph, "add_server", null, e2.b_2(1175256387, ServerFormScreen(bucket, hasStoragePermission, token, 1), true), 254)
                uc.l_2.m(navgraph, "login", null, e2.b_2(2123746116, ComposableRoutes(bucket, 3), true), 254)

                // Argument type falls back to the default type when the builder leaves it unset.
                val editServerBuilder = v8.c_2(21)
                editServerBuilder.u()
                val editServerType = (editServerBuilder.M as m8.c_2).M as p5.k0_2<*>?
                val defaultType = p5.m0_2.d
                // The argument name serverId matches the {serverId} placeholder in the route
                // string it is registered with.
                val editArgs = d0.h_2.u0(p5.e_2("serverId", p5.f_2(editServerType ?: defaultType)))
                uc.l_2.m(navgraph, "edit_server/{serverId}", editArgs, e2.b_2(-1222731451, ServerRouteContent(bucket, rootNav, 0), true), 252)
                uc.l_2.m(navgraph, "main", null, e2.b_2(-274241722, ServerRouteContent(bucket, token, 1), true), 254)
                uc.l_2.m(navgraph, "cloud_account", null, e2.b_2(674248007, ComposableRoutes(bucket, 4), true), 254)

                // Each path argument gets a freshly built builder, read the same way and falling
                // back to the shared default type.
                val cameraServerBuilder = v8.c_2(21)
                cameraServerBuilder.u()
                val cameraServerType = (cameraServerBuilder.M as m8.c_2).M as p5.k0_2<*>?
                val cameraServerArg = p5.e_2("serverId", p5.f_2(cameraServerType ?: defaultType))
                val cameraIdBuilder = v8.c_2(21)
                cameraIdBuilder.u()
                val cameraIdType = (cameraIdBuilder.M as m8.c_2).M as p5.k0_2<*>?
                val cameraArgs = ca.m_2.C0(arrayOf(cameraServerArg, p5.e_2("cameraId", p5.f_2(cameraIdType ?: defaultType))))
                uc.l_2.m(navgraph, "camera/{serverId}/{cameraId}", cameraArgs, e2.b_2(1622737736, ComposableRoutes(bucket, 0), true), 252)

                val playbackServerBuilder = v8.c_2(21)
                playbackServerBuilder.u()
                val playbackServerType = (playbackServerBuilder.M as m8.c_2).M as p5.k0_2<*>?
                val playbackServerArg = p5.e_2("serverId", p5.f_2(playbackServerType ?: defaultType))
                val playbackCameraBuilder = v8.c_2(21)
                playbackCameraBuilder.u()
                val playbackCameraType = (playbackCameraBuilder.M as m8.c_2).M as p5.k0_2<*>?
                val playbackArgs = ca.m_2.C0(arrayOf(playbackServerArg, p5.e_2("cameraId", p5.f_2(playbackCameraType ?: defaultType))))
                // Playback declares the same two arguments as the camera route but renders
                // ComposableRoutes kind 1.
                uc.l_2.m(navgraph, "playback/{serverId}/{cameraId}", playbackArgs, e2.b_2(-1723739831, ComposableRoutes(bucket, 1), true), 252)
                uc.l_2.m(navgraph, "exports", null, e2.b_2(-775250102, ComposableRoutes(bucket, 2), true), 254)
                return Unit
            }
        }
        return Unit
    }
}
