/*
 * Attaches an indication to a modifier. A null indication returns the modifier as passed, and a
 * q0_2 becomes an IndicationModifierElement. Any other kind is wrapped with its interaction source
 * in an n1_2 through i2.a_2.a.
 */
package androidx.compose.foundation;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.Modifier;
import b1.j_2;


import j1.n1_2;


import mimero.l0_2;
import mimero.n0_2;
import mimero.q0_2;

public abstract class e_2 {
    public static final ProvidableCompositionLocal a = new ProvidableCompositionLocal(n0_2.N);

    public static final Modifier a(Modifier modifier, j_2 interactionSource, l0_2 indication) {
        if (indication == null) {
            return modifier;
        }
        return indication instanceof q0_2
                ? modifier.k(
                new IndicationModifierElement(interactionSource, (q0_2) indication)
        )
                : i2.a_2.a(
                modifier,
                new n1_2(
                        4,
                        indication,
                        interactionSource
                )
        );
    }
}
