/*
 * Five restart lambdas in one class, chosen by kind. Each calls one composable with two captured
 * objects, the captured boolean and the captured flags. Fields first and second are untyped and
 * each branch casts them for its target. An instance built with the wrong objects for its kind
 * fails with ClassCastException only when invoked.
 */
package app.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.auth.ui.AppUiKt;
import app.player.PlayerHandle;
import app.viewer.ViewerComposablesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import nav.Navigator;

import net.torravan.dideban.viewer.data.ServerConfig;

import state.StateUtils;

import viewer.ui.MenuItem;

public final class ContentLambda implements Function2 {
    public final int kind;
    public final Object first, second;
    public final boolean flag;
    public final int changedFlags;

    /**
     * Stores label in second and labelStr in first, the reverse of the parameter order, and the
     * branches read them back by that placement.
     */
    public ContentLambda(String label, boolean value, Object labelStr, int changedFlags, int kind) {
        this.kind = kind;
        this.second = label;
        this.flag = value;
        this.first = labelStr;
        this.changedFlags = changedFlags;
    }
    
    /**
     * Stores the objects in parameter order: config goes to first, label to second.
     */
    public ContentLambda(Object config, Object label, boolean value, int changedFlags, int kind) {
        this.kind = kind;
        this.first = config;
        this.second = label;
        this.flag = value;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object second) {
        // Kinds 0, 1 and 3 take their main object from first and the String or Navigator from
        // second. Kind 2 and the default read the label from second and take the navigator or
        // click action from first. A NavigationRow lambda must therefore be built with the
        // Navigator in first.
        switch (this.kind) {
            case 0: {
                ServerConfig config = (ServerConfig)this.first;
                String label = (String)this.second;
                Composer composer = (Composer)obj;
                ((Integer)second).intValue();
                // Every branch builds its mask the same way: the captured flags with bit 1 set, so
                // 4 becomes 5.
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ViewerComposablesKt.ServerPreviewImage(config, label, this.flag, composer, updated);
                break;
            }
            case 1: {
                MenuItem item = (MenuItem)this.first;
                Navigator navigator = (Navigator)this.second;
                Composer composer = (Composer)obj;
                ((Integer)second).getClass();
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                StateUtils.MenuEntry(item, navigator, this.flag, composer, updated);
                break;
            }
            case 2: {
                String label = (String)this.second;
                Navigator navigator = (Navigator)this.first;
                Composer composer = (Composer)obj;
                ((Integer)second).getClass();
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                StateUtils.NavigationRow(label, this.flag, navigator, composer, updated);
                break;
            }
            case 3: {
                PlayerHandle handle = (PlayerHandle)this.first;
                Navigator navigator = (Navigator)this.second;
                Composer composer = (Composer)obj;
                ((Integer)second).getClass();
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                AppUiKt.serverTypeBadge(handle, navigator, this.flag, composer, updated);
                break;
            }
            // Any kind above 3 lands here and is treated as an action button.
            default: {
                String label = (String)this.second;
                Function0 onClick = (Function0)this.first;
                Composer composer = (Composer)obj;
                ((Integer)second).getClass();
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                AppUiKt.actionButton(label, this.flag, onClick, composer, updated);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
