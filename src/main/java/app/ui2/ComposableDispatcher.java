/*
 * One class replays three different composable calls, chosen by kind, which each constructor
 * fixes. Kind 0 calls HeaderTabs.PageHeader, 1 calls ComposeUtils.NoServersState and 2 calls
 * ComposeScreens.ServerCameraSection. Untyped fields first, second and third hold each call's
 * arguments and are cast back in i, so a field's meaning depends on kind. value holds the selected
 * index for kind 0 and the changed flags for kinds 1 and 2.
 */
package app.ui2;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.runtime.Composer;
import app.media.ui.CameraViewModel;
import app.ui.ComposeUtils;
import app.ui4.ComposeScreens;

public final class ComposableDispatcher implements oa.e_2 {
    /**
     * Only 0, 1 or 2, set by the constructor that also filled first, second and third; the casts
     * in i rely on that pairing.
     */
    public final int kind;
    public final int value;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Kind 0 constructor; changedFlags is not stored, and i passes the fixed a0(1) instead.
     */
    public ComposableDispatcher(final int selected, final oa.a_2 actionCallback, final oa.a_2 actionCallback2, final oa.a_2 actionCallback3, final int changedFlags) {
        this.kind = 0;
        this.value = selected;
        this.first = actionCallback;
        this.second = actionCallback2;
        this.third = actionCallback3;
    }

    @Override
    public final Object i(final Object o, final Object o2) {
        switch (this.kind) {
            case 0: {
                final oa.a_2 onSettings = (oa.a_2) this.first;
                final oa.a_2 onHomeTab = (oa.a_2) this.second;
                final oa.a_2 onTelemetryTab = (oa.a_2) this.third;
                final Composer composer = (Composer) o;
                HeaderTabs.PageHeader(this.value, onSettings, onHomeTab, onTelemetryTab, composer, w1.d_2.a0(1));
                break;
            }
            case 1: {
                // Kind 1 keeps the scope in second and the callback in first, the reverse of the
                // constructor's parameter order.
                final ImageVector scope = (ImageVector) this.second;
                final oa.a_2 onAdd = (oa.a_2) this.first;
                final Modifier modifier = (Modifier) this.third;
                final Composer composer = (Composer) o;
                ComposeUtils.NoServersState(scope, onAdd, modifier, composer, w1.d_2.a0(this.value | 1));
                break;
            }
            // Reached only by kind 2, since no constructor sets another value.
            default: {
                final CameraViewModel vm = (CameraViewModel) this.first;
                final Modifier modifier = (Modifier) this.second;
                final oa.c_2 onItem = (oa.c_2) this.third;
                final Composer composer = (Composer) o;
                ComposeScreens.ServerCameraSection(vm, modifier, onItem, composer, w1.d_2.a0(this.value | 1));
                break;
            }
        }
        return ba.b0_2.a;
    }

    /**
     * Kind 1 constructor for the empty-state call; value holds changedFlags and gets bit 1 set
     * when replayed.
     */
    public ComposableDispatcher(final ImageVector scope, final oa.a_2 actionCallback, final Modifier modifier, final int changedFlags) {
        this.kind = 1;
        this.second = scope;
        this.first = actionCallback;
        this.third = modifier;
        this.value = changedFlags;
    }

    /**
     * Kind 2 constructor; first, second and third keep the parameter order.
     */
    public ComposableDispatcher(final CameraViewModel cameraViewModel, final Modifier modifier, final oa.c_2 callback, final int changedFlags) {
        this.kind = 2;
        this.first = cameraViewModel;
        this.second = modifier;
        this.third = callback;
        this.value = changedFlags;
    }
}
