/*
 * Routes each call of i to one of three screens chosen by the int in the field scope, passing the
 * same string, c_2 and a_2 values and the composer to each. A value of 0 goes to
 * PairingScreens.showCodeSegments and 1 goes to PairingScreens.showCameraPermissionRequest. Any
 * other value goes to PlaybackScreenKt.PlaybackChip.
 */
package app.pairing;

import androidx.compose.runtime.Composer;
import app.alerts.PlaybackScreenKt;

import app.util.coroutine.b0_2;

import oa.a_2;
import oa.c_2;
import oa.e_2;

import w1.d_2;

public final class PairingActionRunner implements e_2 {
    public final int scope;
    public final String navigate;
    public final c_2 defaultModifier;
    public final a_2 current;

    public PairingActionRunner(String str, c_2 function1, a_2 actionCallback, int i, int i2) {
        this.scope = i2;
        this.navigate = str;
        this.defaultModifier = function1;
        this.current = actionCallback;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int i = this.scope;
        if (i == 0) {
            int iUpdateChangedFlags = d_2.a0(1);
            PairingScreens.showCodeSegments(this.navigate, this.defaultModifier, this.current, composer, iUpdateChangedFlags);
            return b0_2.a;
        }
        if (i != 1) {
            // Only this branch uses 433 as the input to d_2.a0; the two PairingScreens branches
            // use 1.
            int iUpdateChangedFlags2 = d_2.a0(433);
            PlaybackScreenKt.PlaybackChip(this.navigate, this.defaultModifier, this.current, composer, iUpdateChangedFlags2);
            return b0_2.a;
        }
        int iUpdateChangedFlags3 = d_2.a0(1);
        PairingScreens.showCameraPermissionRequest(this.navigate, this.defaultModifier, this.current, composer, iUpdateChangedFlags3);
        return b0_2.a;
    }
}
