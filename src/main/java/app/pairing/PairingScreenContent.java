/*
 * Holds six values captured at construction and replays them into
 * StateUtils.showPairingScreenContent each time the two-argument callback i runs, with the first
 * argument cast to the composer type; the call always returns b0_2.a.
 */
package app.pairing;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import app.components.StateUtils;

import app.util.coroutine.b0_2;


import oa.a_2;
import oa.e_2;

import w1.d_2;

public final class PairingScreenContent implements e_2 {
    public final String text;
    public final a_2 modifier;
    public final Modifier state;
    public final boolean onClick;
    public final boolean changedFlags;
    public final int kind;

    public PairingScreenContent(String str, a_2 actionCallback, Modifier modifierValue, boolean z, boolean z2, int i, int i2) {
        this.text = str;
        this.modifier = actionCallback;
        this.state = modifierValue;
        this.onClick = z;
        this.changedFlags = z2;
        this.kind = i2;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The flag value is built from the constant 7 on every call, not from the incoming second
        // argument.
        int iUpdateChangedFlags = d_2.a0(7);
        StateUtils.showPairingScreenContent(this.text, this.modifier, this.state, this.onClick, this.changedFlags, composer, iUpdateChangedFlags, this.kind);
        return b0_2.a;
    }
}
