/*
 * Holds the arguments of one CameraStatusRow call so the composer can run that call again with the
 * same label, icon, size, enabled flag, visibility, tint and click handler. When invoke is called
 * with a Composer, it forwards everything to PlaybackScreenKt.CameraStatusRow.
 */
package app.alerts;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ExportContent implements Function2 {
    public final ImageVector $icon;
    public final int $iconSize;
    public final int $tint;
    public final Boolean $visible;
    public final String $label;
    public final boolean $enabled;
    public final Function0 $onClick;
    public final int $$changed;

    public ExportContent(String label, ImageVector icon, int iconSize, boolean enabled, Boolean visible, int tint, Function0 onClick, int changed) {
        this.$label = label;
        this.$icon = icon;
        this.$iconSize = iconSize;
        this.$enabled = enabled;
        this.$visible = visible;
        this.$tint = tint;
        this.$onClick = onClick;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The int argument of invoke is read and then dropped. The flags passed on always come
        // from the captured $$changed with its lowest bit set, run through updateChangedFlags.
        PlaybackScreenKt.CameraStatusRow(this.$label, this.$icon, this.$iconSize, this.$enabled, this.$visible, this.$tint, this.$onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
