/*
 * Stores one float and, each time i runs, passes it with the composer and the flag from d_2.a0(1)
 * to PairingScreens.showProgressIndicator, returning b0_2.a.
 */
package app.pairing;

import androidx.compose.runtime.Composer;
import app.util.coroutine.b0_2;

import oa.e_2;

import w1.d_2;

public final class SpacerContent implements e_2 {
    public final float kind;

    public SpacerContent(int i, float f) {
        this.kind = f;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int iUpdateChangedFlags = d_2.a0(1);
        PairingScreens.showProgressIndicator(this.kind, composer, iUpdateChangedFlags);
        return b0_2.a;
    }
}
