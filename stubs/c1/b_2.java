// Stands for R8's c1.b_2, a merge of androidx.compose.foundation.layout SpacerKt, BoxWithConstraintsKt and
// WindowInsetsPadding_androidKt: b Spacer (R8 dropped $changed), a BoxWithConstraints (the tour's card reads its
// constraints; its scope is a BoxScope too. R8 dropped propagateMinConstraints, whose $default bit stays at position
// 2), h/j/l the ime, navigation bars and status bars paddings.
package c1;

import androidx.compose.foundation.layout.BoxWithConstraintsKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function3;

public final class b_2 {
    public static void b(Modifier modifier, Composer composer) {
        SpacerKt.Spacer(modifier, composer, 0);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void a(Modifier modifier, Alignment alignment, Object content, Composer composer, int changed, int defaults) {
        BoxWithConstraintsKt.BoxWithConstraints(modifier, alignment, false, (Function3) content, composer, changed, defaults | 4);
    }

    public static Modifier h(Modifier modifier) {
        return WindowInsetsPadding_androidKt.imePadding(modifier);
    }

    public static Modifier j(Modifier modifier) {
        return WindowInsetsPadding_androidKt.navigationBarsPadding(modifier);
    }

    public static Modifier l(Modifier modifier) {
        return WindowInsetsPadding_androidKt.statusBarsPadding(modifier);
    }
}
