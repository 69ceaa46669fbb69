/*
 * Replays a title, a message and one callback into one of two composables chosen by $r8$classId.
 * Tag 0 goes to PlaybackScreenKt.InfoRow, and any other value goes to CloudScreens.ShareDialog.
 */
package app.alerts;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.cloud.share.CloudScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextActionContent implements Function2 {
    public final String $message;
    public final Function0 $onBack;
    public final String $title;
    public final int $r8$classId;

    /**
     * The changed argument is not stored; each branch uses its own fixed flags instead, 55 for
     * InfoRow and 385 for ShareDialog.
     */
    public TextActionContent(String title, String message, Function0 onBack, int changed, int classId) {
        this.$r8$classId = classId;
        this.$title = title;
        this.$message = message;
        this.$onBack = onBack;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The int passed to invoke plays no part in choosing the branch; only the tag fixed at
        // construction does.
        switch (this.$r8$classId) {
            case 0:
                PlaybackScreenKt.InfoRow(this.$title, this.$message, this.$onBack, composer, RecomposeScopeImplKt.updateChangedFlags(55));
                return Unit.INSTANCE;
            default:
                CloudScreens.ShareDialog(this.$title, this.$message, this.$onBack, composer, RecomposeScopeImplKt.updateChangedFlags(385));
                return Unit.INSTANCE;
        }
    }
}
