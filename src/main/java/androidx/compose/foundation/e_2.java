/*
 * Attaches an indication to a modifier. A null indication returns the modifier as passed, and an
 * IndicationNodeFactory becomes an IndicationModifierElement. Any other kind is wrapped with its interaction source
 * in the indication factory through i2.a_2.a.
 */
package androidx.compose.foundation;

import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.Modifier;

public abstract class e_2 {
    public static final ProvidableCompositionLocal a = IndicationKt.getLocalIndication();

    public static final Modifier a(Modifier modifier, InteractionSource interactionSource, Indication indication) {
        if (indication == null) {
            return modifier;
        }
        return indication instanceof IndicationNodeFactory
                ? modifier.then(
                new IndicationModifierElement(interactionSource, (IndicationNodeFactory) indication)
        )
                : i2.a_2.a(
                modifier,
                new IndicationKt$indication$2(
                        indication,
                        interactionSource
                )
        );
    }
}
