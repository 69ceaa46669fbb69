/*
 * Holds the arguments of one ComposeScreens.LabeledIconRow call, covering scope, label, width,
 * modifier and three click callbacks, and replays the call when invoked with a composer.
 */
package app.ui2;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.runtime.Composer;
import app.ui4.ComposeScreens;

public final class ButtonRowContent implements oa.e_2 {
    public final ImageVector $scope;
    public final String $label;
    public final float $width;
    public final Modifier $modifier;
    public final oa.a_2 $onClick;
    public final oa.a_2 $onLongClick;
    public final oa.a_2 $onDoubleClick;
    public final int $$changed;

    /**
     * The int parameter named ignored is not stored, so it has no effect on the replayed call.
     */
    public ButtonRowContent(final ImageVector $scope, final String $label, final float $width, final Modifier $modifier, final oa.a_2 $onClick, final oa.a_2 $onLongClick, final oa.a_2 $onDoubleClick, final int ignored, final int $$changed) {
        this.$scope = $scope;
        this.$label = $label;
        this.$width = $width;
        this.$modifier = $modifier;
        this.$onClick = $onClick;
        this.$onLongClick = $onLongClick;
        this.$onDoubleClick = $onDoubleClick;
        this.$$changed = $$changed;
    }

    @Override
    public final Object i(final Object o, final Object o2) {
        final Composer composer = (Composer) o;
        // Unlike the other replayed calls, the argument passed through a0 is the fixed value 49
        // rather than derived from stored flags; the stored $$changed goes unchanged as the final
        // argument.
        ComposeScreens.LabeledIconRow(this.$scope, this.$label, this.$width, this.$modifier, this.$onClick, this.$onLongClick, this.$onDoubleClick, composer, w1.d_2.a0(49), this.$$changed);
        return ba.b0_2.a;
    }
}
