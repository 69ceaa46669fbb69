/*
 * Stores a Modifier value, a float, a b_2 content object and two int words, and on each call of i
 * forwards them with the composer to StateUtils.showHeaderContent. The style word gets bit 0 set
 * before d_2.a0, so 4 becomes 5 and 5 stays 5, while defaultFlags is passed as it is.
 */
package app.pairing;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import app.components.StateUtils;

import app.util.coroutine.b0_2;

import e2.b_2;


import oa.e_2;

import w1.d_2;

public final class PairingHeaderContent implements e_2 {
    public final Modifier kind;
    public final float changedFlags;
    public final b_2 state;
    public final int style;
    public final int defaultFlags;

    public PairingHeaderContent(Modifier modifierValue, float f, b_2 composableLambda, int i, int i2) {
        this.kind = modifierValue;
        this.changedFlags = f;
        this.state = composableLambda;
        this.style = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int iUpdateChangedFlags = d_2.a0(this.style | 1);
        StateUtils.showHeaderContent(this.kind, this.changedFlags, this.state, composer, iUpdateChangedFlags, this.defaultFlags);
        return b0_2.a;
    }
}
