/*
 * Carries a LiveCamera, a LiveStreamItem, a flag and a callback into the i entry point and
 * forwards all four in that order. They go to StateUtils.showCameraAction when kind is 0, or to
 * RequestBodies.showRequest for any other kind.
 */
package app.tree;

import androidx.compose.runtime.Composer;
import app.util.coroutine.b0_2;

import common.StateUtils;

import requests.RequestBodies;

import viewer.ui.LiveCamera;
import viewer.ui.LiveStreamItem;

public final class ActionInvoker implements oa.e_2 {
    public final LiveCamera camera;
    public final LiveStreamItem stream;
    public final boolean flag;
    public final oa.a_2 callback;
    public final int kind;

    public ActionInvoker(LiveCamera cam, LiveStreamItem stream, boolean flag, oa.a_2 action, int changed, int kind) {
        this.kind = kind;
        this.camera = cam;
        this.stream = stream;
        this.flag = flag;
        this.callback = action;
    }

    @Override
    public final Object i(Object p0, Object p1) {
        // p1 is ignored. Both branches pass p0 cast to Composer and the value of w1.d_2.a0(1), then
        // return b0_2.a.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) p0;
                StateUtils.showCameraAction(this.camera, this.stream, this.flag, this.callback, composer, w1.d_2.a0(1));
                break;
            default:
                Composer composer2 = (Composer) p0;
                RequestBodies.showRequest(this.camera, this.stream, this.flag, this.callback, composer2, w1.d_2.a0(1));
                break;
        }
        return b0_2.a;
    }
}
