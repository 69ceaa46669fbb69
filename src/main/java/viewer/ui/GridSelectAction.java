/*
 * Reads the offset state and either passes columns to scope or moves the item at index columns to
 * a computed target through onSelect. It then clears selected and resets offset on both paths.
 */
package viewer.ui;

import androidx.compose.runtime.MutableState;

public final class GridSelectAction implements oa.a_2 {
    public final float thresholdX;
    public final float thresholdY;
    public final oa.c_2 scope;
    public final int columns;
    public final float spacing;
    public final int cellWidth;
    public final int itemCount;
    public final oa.e_2 onSelect;
    public final MutableState offset;
    public final MutableState selected;

    public GridSelectAction(
            float thresholdX,
            float thresholdY,
            oa.c_2 scope,
            int columns,
            float spacing,
            int cellWidth,
            int itemCount,
            oa.e_2 onSelect,
            MutableState offset,
            MutableState selected) {
        this.thresholdX = thresholdX;
        this.thresholdY = thresholdY;
        this.scope = scope;
        this.columns = columns;
        this.spacing = spacing;
        this.cellWidth = cellWidth;
        this.itemCount = itemCount;
        this.onSelect = onSelect;
        this.offset = offset;
        this.selected = selected;
    }

    @Override
    public final Object d() {
        MutableState mutableState = offset;
        float f2 = Math.abs(o2.c_2.e(o2.c_2.a(mutableState.getValue())));
        float f3 = 3;
        float f4 = thresholdX;
        float f7 = thresholdY;
        int i2 = columns;
        // A drag shorter than a third of a cell counts as a tap; otherwise move by the dragged cell count.
        if (!(f2 > f4 / f3)
                && !(Math.abs(o2.c_2.f(o2.c_2.a(mutableState.getValue()))) > f7 / f3)) {
            scope.k(i2);
        } else {
            float f8 = o2.c_2.e(o2.c_2.a(mutableState.getValue()));
            float f9 = spacing;
            // Each axis step is that offset component divided by its threshold plus spacing, then
            // passed through qa.a_2.c0; the step from o2.c_2.e is negated.
            int i = -qa.a_2.c0(f8 / (f4 + f9));
            int n = qa.a_2.c0(
                    o2.c_2.f(o2.c_2.a(mutableState.getValue()))
                            / (f7 + f9));
            int n7 = cellWidth;
            // columns is split by cellWidth into a row and a column, so columns 5 with cellWidth 3
            // gives row 1, column 2. A cellWidth of 0 throws ArithmeticException here.
            int n3 = i2 / n7;
            int n4 = i2 % n7;
            int n6 = itemCount;
            int n5 = qa.a_2.y(n3 + n, 0, (n6 - 1) / n7) * n7;
            int n2 = n7 - 1;
            int n8 = qa.a_2.y(n4 + i, 0, n2) + n5;
            // With itemCount 7 and cellWidth 3 the last row holds one item, so row 2, column 2
            // gives 8, which is not below 7, and onSelect is skipped. A target equal to columns is
            // skipped too.
            if (n8 >= 0 && n8 < n6 && n8 != i2) {
                onSelect.i(i2, n8);
            }
        }
        // The reset runs after every read of offset, so the calculations above see the dragged
        // value rather than zero.
        selected.setValue(null);
        mutableState.setValue(o2.c_2.box(0L));
        return ba.b0_2.a;
    }
}
