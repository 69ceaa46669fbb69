/*
 * Replays a composable with arguments captured at construction, dispatching on kind. Kinds 0 and 1
 * call Globals.showExportSheet with a list, an int, two Function1 callbacks and an Function0.
 * Kind 2, set only by the ImageVector constructor, calls MediaScreensKt.IconTextButton. The fields
 * are typed Object and shared across kinds, so each branch casts them back to the types its
 * constructor stored.
 */
package app.export;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.media.ui.MediaScreensKt;

import androidx.compose.runtime.Composer;

import ui.Modifier;

import androidx.compose.ui.graphics.vector.ImageVector;

public final class ExportPanelContent implements Function2 {
    public final int kind;
    public final Object subject;
    /**
     * Holds the int argument for the sheet in kinds 0 and 1, but the changed flags for the button
     * in kind 2.
     */
    public final int value;
    public final Object first;
    public final Object second;
    public final Function0 action;
    /**
     * Holds the changed flags for kinds 0 and 1. For kind 2 it is the last argument passed to
     * IconTextButton.
     */
    public final int mask;

    public ExportPanelContent(ImageVector imageVector, String str, Modifier modifier, Function0 actionCallback, int i, int i2) {
        this.kind = 2;
        this.subject = imageVector;
        this.first = str;
        this.second = modifier;
        this.action = actionCallback;
        this.value = i;
        this.mask = i2;
    }

    /**
     * kind must be 0 or 1 here, because the default branch casts subject to ImageVector and first
     * to String.
     */
    public ExportPanelContent(List list, int i, Function1 function1, Function1 function12, Function0 actionCallback, int i2, int i3) {
        this.kind = i3;
        this.subject = list;
        this.value = i;
        this.first = function1;
        this.second = function12;
        this.action = actionCallback;
        this.mask = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                List list = (List) this.subject;
                Function1 function1 = (Function1) this.first;
                Function1 function12 = (Function1) this.second;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The stored mask is OR-ed with 1 and passed through ComposerKt.updateChangedFlags
                // to form the flags for the replayed call.
                int i2 = w1.d_2.a0(this.mask | 1);
                Globals.showExportSheet(list, this.value, function1, function12, this.action, composer, i2);
                break;
            }
            case 1: {
                List list2 = (List) this.subject;
                Function1 function13 = (Function1) this.first;
                Function1 function14 = (Function1) this.second;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int i4 = w1.d_2.a0(this.mask | 1);
                Globals.showExportSheet(list2, this.value, function13, function14, this.action, composer2, i4);
                break;
            }
            default: {
                ImageVector imageVector = (ImageVector) this.subject;
                String str = (String) this.first;
                Modifier modifier = (Modifier) this.second;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Here value, not mask, supplies the changed flags, and mask goes on as
                // IconTextButton's final argument.
                int i5 = w1.d_2.a0(this.value | 1);
                MediaScreensKt.IconTextButton(imageVector, str, modifier, this.action, composer3, i5, this.mask);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
