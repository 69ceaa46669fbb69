// Stands for androidx.compose.ui.ComposedModifierKt (R8's i2.a_2): c(modifier, composer) is materializeModifier,
// a(modifier, factory) is composed(modifier, factory).
package i2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.InspectableValueKt;
import kotlin.jvm.functions.Function3;

public final class a_2 {
    public static Modifier c(Modifier modifier, Composer composer) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }

    @SuppressWarnings("unchecked")
    public static Modifier a(Modifier modifier, Object factory) {
        return ComposedModifierKt.composed(modifier, InspectableValueKt.getNoInspectorInfo(), (Function3<Modifier, Composer, Integer, Modifier>) factory);
    }
}
