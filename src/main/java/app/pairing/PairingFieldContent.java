/*
 * Captures the fourteen arguments of a text-input field and, each time i runs, replays them with
 * the composer into PairingScreens.showTextInputField. The two stored change words become flags
 * separately: changed gets its lowest bit set before d_2.a0, while changedExtra is passed to
 * d_2.a0 unchanged. kind goes last and is passed through untouched.
 */
package app.pairing;

import androidx.compose.runtime.Composer;
import app.util.coroutine.b0_2;

import oa.a_2;
import oa.c_2;
import oa.e_2;

import w1.d_2;

public final class PairingFieldContent implements e_2 {
    public final String label;
    public final c_2 onTrailingClick;
    public final String trailingAction;
    public final String enabled;
    public final int placeholder;
    public final int defaultFlags;
    public final a_2 onAction;
    public final boolean supportingText;
    public final String secondaryText;
    /**
     * Holds a second callback of this same e_2 type, which is passed on to showTextInputField
     * rather than called here.
     */
    public final e_2 value;
    public final boolean changedFlags;
    public final int changed;
    public final int changedExtra;
    public final int kind;

    public PairingFieldContent(String str, c_2 function1, String str2, String str3, int i, int i2, a_2 actionCallback, boolean z, String str4, e_2 function2, boolean z2, int i3, int i4, int i5) {
        this.label = str;
        this.onTrailingClick = function1;
        this.trailingAction = str2;
        this.enabled = str3;
        this.placeholder = i;
        this.defaultFlags = i2;
        this.onAction = actionCallback;
        this.supportingText = z;
        this.secondaryText = str4;
        this.value = function2;
        this.changedFlags = z2;
        this.changed = i3;
        this.changedExtra = i4;
        this.kind = i5;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Setting bit 0 with | 1 changes nothing if the bit is already set: a changed value of 4
        // becomes 5, and 5 stays 5, before d_2.a0 sees it.
        int iUpdateChangedFlags = d_2.a0(this.changed | 1);
        int iUpdateChangedFlags2 = d_2.a0(this.changedExtra);
        PairingScreens.showTextInputField(this.label, this.onTrailingClick, this.trailingAction, this.enabled, this.placeholder, this.defaultFlags, this.onAction, this.supportingText, this.secondaryText, this.value, this.changedFlags, composer, iUpdateChangedFlags, iUpdateChangedFlags2, this.kind);
        return b0_2.a;
    }
}
