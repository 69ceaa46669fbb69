/*
 * Runs a disposal step chosen by kind on a target whose type depends on kind, from 0 to 11, with
 * every other value treated as the last case. The steps stop a PtzController job, unregister a
 * launcher, cancel listed callbacks, clear keep-screen-on and null out references. They also drain
 * a callback queue, dismiss dialogs or remove an overlay view.
 */
package app.ui2;

import androidx.compose.runtime.DisposableEffectResult;
import android.app.Activity;
import android.view.Window;

import java.util.concurrent.CopyOnWriteArrayList;

import app.core.a2_2;

public final class DisposalTask implements DisposableEffectResult {
    public final int kind;
    /**
     * Cast in dispose() to the type its kind expects; a wrong pairing throws ClassCastException.
     */
    public final Object target;

    public DisposalTask(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0: {
                final PtzController controller = (PtzController) this.target;
                final ab.o1 job = controller.job;
                // Acts only when a job exists and c() reports true; otherwise it does nothing and
                // no stop command is sent.
                if (job != null && job.c()) {
                    // Reads the field again and checks for null before calling e(null), then
                    // launches PtzStopCommand on controller.api.
                    final ab.o1 runningJob = controller.job;
                    if (runningJob != null) {
                        runningJob.e(null);
                    }
                    ab.e0_2.r(controller.api, null, 0, new PtzStopCommand(controller, null, 0), 3);
                }
                return;
            }
            case 1: {
                // A null launcher leaves instance null and leads to the exception below instead of
                // unregistering.
                final g.g_2 launcher = ((e.a_2) this.target).a;
                kotlin.Unit instance;
                if (launcher != null) {
                    launcher.i.d(launcher.j);
                    instance = ba.b0_2.a;
                }
                else {
                    instance = null;
                }
                if (instance == null) {
                    throw new IllegalStateException("Launcher has not been initialized");
                }
                return;
            }
            case 2: {
                // Iterating a CopyOnWriteArrayList walks a snapshot, so callbacks added or removed
                // during cancel() do not disturb the loop.
                for (final d.c_2 callback : (CopyOnWriteArrayList<d.c_2>) ((e.f_2) this.target).b) {
                    callback.cancel();
                }
                return;
            }
            case 3: {
                for (final d.c_2 callback : (CopyOnWriteArrayList<d.c_2>) ((e.k_2) this.target).b) {
                    callback.cancel();
                }
                return;
            }
            case 4: {
                final Activity activity = (Activity) this.target;
                if (activity != null) {
                    final Window window = activity.getWindow();
                    if (window != null) {
                        // FLAG_KEEP_SCREEN_ON
                        window.clearFlags(128);
                    }
                }
                return;
            }
            case 5: {
                ((f1.x) this.target).d = null;
                return;
            }
            case 6: {
                ((f1.l0_2) this.target).c = null;
                return;
            }
            case 7: {
                final f1.h0_2 callbackQueue = (f1.h0_2) this.target;
                // The count is read once before the loop, so b() runs exactly that many times even
                // if h() changes while it runs.
                final int count = callbackQueue.d.h();
                for (int index = 0; index < count; index++) {
                    callbackQueue.b();
                }
                return;
            }
            case 8: {
                final g4.t_2 dialogHost = (g4.t_2) this.target;
                // Dismisses first, then calls d() on the host's R; case 12 repeats this order for
                // a2_2.
                dialogHost.dismiss();
                dialogHost.R.d();
                return;
            }
            case 9: {
                final g4.v_2 overlayHost = (g4.v_2) this.target;
                // Calls d() and clears a lifecycle link with null before removing the host view
                // from b0.
                overlayHost.d();
                androidx.lifecycle.r0_2.j(overlayHost, null);
                overlayHost.b0.removeViewImmediate(overlayHost);
                return;
            }
            case 10: {
                ((i3.q1) this.target).a.d();
                return;
            }
            case 11: {
                ((n1.i0_2) this.target).k();
                return;
            }
            // Covers kind 12 and any other value not listed above.
            default: {
                final a2_2 dialog = (a2_2) this.target;
                dialog.dismiss();
                dialog.R.d();
                return;
            }
        }
    }
}
