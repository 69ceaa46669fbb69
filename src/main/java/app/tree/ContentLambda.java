/*
 * Adapts seven screen renderers to the i entry point, storing their inputs in five generic fields
 * whose meaning shifts per kind. Each constructor writes its arguments into a different mix of
 * first, extra, second, third and fourth, and i reads them back with matching casts. A field
 * assignment in a constructor and its read in the matching case must therefore change together.
 * Kinds 0 and 2 share the general constructor, which takes kind explicitly, while the other
 * constructors each fix kind themselves.
 */
package app.tree;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import app.util.coroutine.b0_2;

import app.camera.CameraScreenKt;

import common.StateUtils;

import app.pairing.PairingScreens;

import serverlist.ListKt;

import viewer.ui.DeviceViewPlayback;

import views.SavedViewScreenKt;

import net.torravan.dideban.viewer.data.SavedView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class ContentLambda implements oa.e_2 {
    public final int kind;
    /**
     * Holds a List, ArrayList, DeviceViewPlayback, String or oa.a_2, depending on kind. i casts it
     * without checking, so a mismatched constructor call surfaces there as ClassCastException.
     */
    public final Object first;
    public final Object extra;
    public final ba.e_2 second;
    /**
     * The only field every case passes on without a cast, since it is already declared as oa.a_2.
     */
    public final oa.a_2 third;
    public final ba.e_2 fourth;

    public ContentLambda(List items, Object extra, ba.e_2 second, oa.a_2 onAction, oa.a_2 onDismiss, int changed, int kind) {
        this.kind = kind;
        this.first = items;
        this.extra = extra;
        this.second = second;
        this.third = onAction;
        this.fourth = onDismiss;
    }

    public ContentLambda(String str, String str2, oa.a_2 actionCallback, oa.e_2 function2, oa.e_2 function22, int changed) {
        this.kind = 6;
        this.first = str;
        this.extra = str2;
        this.third = actionCallback;
        this.second = function2;
        this.fourth = function22;
    }

    public ContentLambda(String str, String str2, oa.a_2 actionCallback, oa.a_2 actionCallback2, oa.a_2 actionCallback3, int changed) {
        this.kind = 5;
        this.first = str;
        this.extra = str2;
        this.third = actionCallback;
        this.fourth = actionCallback2;
        this.second = actionCallback3;
    }

    /**
     * Stores the arguments out of order (callback in third, thirdCallback in first, function1 in
     * second). Case 4 reads them back in the same crossed layout, so ListKt.ServerList receives
     * them in constructor order.
     */
    public ContentLambda(oa.a_2 callback, oa.a_2 secondCallback, oa.a_2 thirdCallback, oa.a_2 fourthCallback, oa.c_2 function1, int changed) {
        this.kind = 4;
        this.third = callback;
        this.fourth = secondCallback;
        this.first = thirdCallback;
        this.extra = fourthCallback;
        this.second = function1;
    }

    public ContentLambda(DeviceViewPlayback deviceViewPlayback, oa.c_2 function1, oa.a_2 actionCallback, oa.a_2 actionCallback2, Modifier navigator, int changed) {
        this.kind = 3;
        this.first = deviceViewPlayback;
        this.second = function1;
        this.third = actionCallback;
        this.fourth = actionCallback2;
        this.extra = navigator;
    }

    /**
     * Unlike the general constructor, this one puts onDismiss in third and onToggle in fourth.
     * Case 1 reads these back as the fifth and fourth renderer arguments.
     */
    public ContentLambda(ArrayList folders, Set selectedIds, oa.c_2 onSelect, oa.c_2 onToggle, oa.a_2 onDismiss, int changed) {
        this.kind = 1;
        this.first = folders;
        this.extra = selectedIds;
        this.second = onSelect;
        this.fourth = onToggle;
        this.third = onDismiss;
    }

    @Override
    public final Object i(Object p02, Object p1) {
        // Only p02 is used, cast to Composer. Each branch also passes a fixed constant through
        // w1.d_2.a0, and those constants differ per renderer.
        switch (this.kind) {
            case 0:
                List list = (List) this.first;
                Set set = (Set) this.extra;
                oa.c_2 function1 = (oa.c_2) this.second;
                oa.a_2 actionCallback = (oa.a_2) this.fourth;
                Composer composer = (Composer) p02;
                // Here third, the constructor's onAction, goes in the fourth argument slot, and
                // fourth, onDismiss, goes in the fifth.
                StateUtils.renderTreeGroups(list, set, function1, this.third, actionCallback, composer, w1.d_2.a0(3073));
                break;
            case 1:
                ArrayList arrayList = (ArrayList) this.first;
                Set set2 = (Set) this.extra;
                oa.c_2 function12 = (oa.c_2) this.second;
                oa.c_2 function13 = (oa.c_2) this.fourth;
                Composer composer2 = (Composer) p02;
                StateUtils.renderTreeSelection(arrayList, set2, function12, function13, this.third, composer2, w1.d_2.a0(24577));
                break;
            case 2:
                List list2 = (List) this.first;
                SavedView savedView = (SavedView) this.extra;
                // Kind 2 reuses the general constructor, so the ba.e_2 stored in second must be an
                // oa.f_2 at runtime for this cast to succeed.
                oa.f_2 function3 = (oa.f_2) this.second;
                oa.a_2 actionCallback3 = (oa.a_2) this.fourth;
                Composer composer3 = (Composer) p02;
                SavedViewScreenKt.SavedViewList(list2, savedView, function3, this.third, actionCallback3, composer3, w1.d_2.a0(24577));
                break;
            case 3:
                DeviceViewPlayback deviceViewPlayback = (DeviceViewPlayback) this.first;
                oa.c_2 function16 = (oa.c_2) this.second;
                oa.a_2 actionCallback5 = (oa.a_2) this.fourth;
                Modifier navigator2 = (Modifier) this.extra;
                Composer composer4 = (Composer) p02;
                android.support.v4.media.session.a_2.b(deviceViewPlayback, function16, this.third, actionCallback5, navigator2, composer4, w1.d_2.a0(24577));
                break;
            case 4:
                oa.a_2 actionCallback6 = (oa.a_2) this.fourth;
                oa.a_2 actionCallback7 = (oa.a_2) this.first;
                oa.a_2 actionCallback8 = (oa.a_2) this.extra;
                oa.c_2 function17 = (oa.c_2) this.second;
                Composer composer5 = (Composer) p02;
                ListKt.ServerList(this.third, actionCallback6, actionCallback7, actionCallback8, function17, composer5, w1.d_2.a0(1));
                break;
            case 5:
                String str = (String) this.first;
                String str2 = (String) this.extra;
                oa.a_2 actionCallback9 = (oa.a_2) this.fourth;
                oa.a_2 actionCallback10 = (oa.a_2) this.second;
                Composer composer6 = (Composer) p02;
                // The argument order matches the kind 5 constructor: first, extra, third, fourth,
                // then second.
                PairingScreens.showPairingScreen(str, str2, this.third, actionCallback9, actionCallback10, composer6, w1.d_2.a0(55));
                break;
            default:
                String str3 = (String) this.first;
                String str4 = (String) this.extra;
                oa.e_2 function2 = (oa.e_2) this.second;
                oa.e_2 function22 = (oa.e_2) this.fourth;
                Composer composer7 = (Composer) p02;
                CameraScreenKt.CameraScreen(str3, str4, this.third, function2, function22, composer7, w1.d_2.a0(1));
                break;
        }
        return b0_2.a;
    }
}
