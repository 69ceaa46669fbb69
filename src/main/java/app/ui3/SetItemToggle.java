/*
 * Click handler that updates a MutableState selection. Kind 0 replaces the state with the item
 * itself. Any other kind treats the state as a Set, removes the item if present and adds it
 * otherwise, then writes the result back.
 */
package app.ui3;

import androidx.compose.runtime.MutableState;

import collections.SetOps;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import viewer.ui.LiveViewScreenKt;

public final class SetItemToggle implements Function0 {
    public final int kind;
    public final String item;
    public final MutableState selection;

    public SetItemToggle(String item, MutableState selection, int kind) {
        this.kind = kind;
        this.item = item;
        this.selection = selection;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                // Here the state holds a single String rather than a set.
                selection.setValue(item);
                return unit;
            case 1: {
                List ignored = LiveViewScreenKt.refreshIntervals;
                // The state must hold a non-null Set. With {a} and item a the next value is {};
                // with {} it becomes {a}.
                Set current = (Set) selection.getValue();
                Set next = current.contains(item) 
                    ? SetOps.remove(current, item) 
                    : SetOps.add(current, item);
                selection.setValue(next);
                return unit;
            }
            // Same toggle as kind 1.
            default: {
                List ignored = LiveViewScreenKt.refreshIntervals;
                Set current = (Set) selection.getValue();
                Set next = current.contains(item) 
                    ? SetOps.remove(current, item) 
                    : SetOps.add(current, item);
                selection.setValue(next);
                return unit;
            }
        }
    }
}
