/*
 * Restart lambda that calls ViewerComposablesKt.ServerSourceRow again with the values captured at
 * construction. Compose supplies the composer as the first argument. The second argument must be a
 * non-null Integer, which is checked and then ignored.
 */
package app.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.viewer.ViewerComposablesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import net.torravan.dideban.viewer.data.ServerConfig;

public final class ConfigContent implements Function2 {
    /**
     * Passed as the first argument of ServerSourceRow; the changed mask sent with it is built
     * separately in invoke.
     */
    public final int changedFlags;
    public final ServerConfig config;
    public final String title;
    public final String subtitle;
    public final boolean online;
    public final boolean visible;
    public final int depth;
    public final Function0 onClick;
    private final int changedMask;

    public ConfigContent(int changedFlags, ServerConfig config, String title, String subtitle, boolean online, boolean visible, int depth, Function0 onClick, int i) {
        this.changedFlags = changedFlags;
        this.config = config;
        this.title = title;
        this.subtitle = subtitle;
        this.online = online;
        this.visible = visible;
        this.depth = depth;
        this.onClick = onClick;
        this.changedMask = i;
    }

    @Override
    public final Object invoke(Object obj, Object second) {
        Composer composer = (Composer) obj;
        ((Integer) second).getClass();
        // The cast before this throws unless the second argument is a non-null Integer. The mask
        // is the captured changed flags with bit 1 set.
        int updated = RecomposeScopeImplKt.updateChangedFlags(this.changedMask | 1);
        ViewerComposablesKt.ServerSourceRow(this.changedFlags, this.config, this.title, this.subtitle, this.online, this.visible, this.depth, this.onClick, composer, updated);
        return Unit.INSTANCE;
    }
}
