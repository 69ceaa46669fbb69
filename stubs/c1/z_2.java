// Stands for androidx.compose.foundation.layout.ColumnScopeInstance (R8's c1.z_2): a is the instance.
package c1;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;

public final class z_2 {
    public static final ColumnScope a = ColumnScopeInstance.INSTANCE;
}
