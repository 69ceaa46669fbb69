// Hands Kotlin code foundation's RowScopeInstance.weight (the object is internal to Kotlin, public to Java): the
// LayoutWeightElement of a row child that the decompiled code builds directly.
package c1;

import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.ui.Modifier;

public final class RowWeight {
    public static Modifier weight(Modifier modifier, float weight, boolean fill) {
        return RowScopeInstance.INSTANCE.weight(modifier, weight, fill);
    }
}
