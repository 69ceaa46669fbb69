/*
 * Adapts one of four renderers to the two-argument i entry point by carrying the renderer's first
 * three inputs as fields. The kind field decides which renderer receives them and how target and
 * callback are cast.
 */
package app.tree;

import androidx.compose.runtime.Composer;
import app.util.coroutine.b0_2;

import app.camera.ServerScreenKt;

import app.media.ui.MediaScreensKt;

import common.StateUtils;

import stream.FolderEntry;

public final class ActionLambda implements oa.e_2 {
    public final int kind;
    /**
     * Its runtime type must match kind: ApiSuccess for 0, ApiResult for 1, String for 2 and
     * FolderEntry for any other value. Otherwise the cast in i throws ClassCastException.
     */
    public final Object target;
    public final boolean flag;
    /**
     * Cast to oa.c_2 for kind 0 and to oa.a_2 for every other kind, so it must have been built as
     * the matching type.
     */
    public final ba.e_2 callback;

    public ActionLambda(Object obj, boolean flag, ba.e_2 callback, int changed, int kind) {
        this.kind = kind;
        this.target = obj;
        this.flag = flag;
        this.callback = callback;
    }

    @Override
    public final Object i(Object p0, Object p1) {
        // Only p0 is used, as the composer, and p1 is ignored. Every branch passes w1.d_2.a0(1) as
        // the final argument and then falls through to return b0_2.a.
        switch (this.kind) {
            case 0:
                ApiSuccess apiSuccess = (ApiSuccess) this.target;
                oa.c_2 function1 = (oa.c_2) this.callback;
                Composer composer = (Composer) p0;
                int updateChangedFlags = w1.d_2.a0(1);
                StateUtils.renderApiSuccess(apiSuccess, this.flag, function1, composer, updateChangedFlags);
                break;
            case 1:
                ApiResult apiResult = (ApiResult) this.target;
                oa.a_2 actionCallback = (oa.a_2) this.callback;
                Composer composer2 = (Composer) p0;
                int updateChangedFlags2 = w1.d_2.a0(1);
                StateUtils.renderApiResult(apiResult, this.flag, actionCallback, composer2, updateChangedFlags2);
                break;
            case 2:
                String str2 = (String) this.target;
                oa.a_2 actionCallback2 = (oa.a_2) this.callback;
                Composer composer3 = (Composer) p0;
                int updateChangedFlags3 = w1.d_2.a0(1);
                MediaScreensKt.Caption(str2, this.flag, actionCallback2, composer3, updateChangedFlags3);
                break;
            default:
                FolderEntry folderEntry = (FolderEntry) this.target;
                oa.a_2 actionCallback3 = (oa.a_2) this.callback;
                Composer composer4 = (Composer) p0;
                int updateChangedFlags4 = w1.d_2.a0(1);
                ServerScreenKt.FolderHeader(folderEntry, this.flag, actionCallback3, composer4, updateChangedFlags4);
                break;
        }
        return b0_2.a;
    }
}
