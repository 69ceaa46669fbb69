/*
 * Eight step actions on a PtzController, chosen by kind. Each even and odd pair shares a base
 * offset: 0 and 1 use (-1, 0), 2 and 3 use (1, 0), 4 and 5 use (0, 1), and 6 and the rest use (0,
 * -1). The offset goes with $ptzStep through PtzControlPanel.rotateOffsetClockwise90Deg. Its
 * pair's L and M become the first two move arguments, and the third is always 0. Even kinds call
 * moveThenStop and odd kinds call move. For example, kind 4 passes (0, 1) and ends in
 * moveThenStop.
 */
package app.ui2;

public final class ScrollStep implements oa.a_2 {
    /**
     * Values above 6 all take the default branch, so 7 and any larger number behave alike.
     */
    public final int kind;
    public final float $ptzStep;
    public final PtzController $viewModel;

    public ScrollStep(final float $ptzStep, final PtzController $viewModel, final int kind) {
        this.kind = kind;
        this.$ptzStep = $ptzStep;
        this.$viewModel = $viewModel;
    }

    @Override
    public final Object d() {
        switch (this.kind) {
            case 0: {
                final kotlin.Pair rotateOffsetClockwise90Deg = PtzControlPanel.rotateOffsetClockwise90Deg(this.$ptzStep, -1, 0);
                // L and M are read as Number and narrowed with intValue, which drops any
                // fractional part, so a component of 0.7 moves by 0.
                this.$viewModel.moveThenStop(((Number) rotateOffsetClockwise90Deg.getFirst()).intValue(), ((Number) rotateOffsetClockwise90Deg.getSecond()).intValue(), 0);
                break;
            }
            case 1: {
                final kotlin.Pair rotateOffsetClockwise90Deg2 = PtzControlPanel.rotateOffsetClockwise90Deg(this.$ptzStep, -1, 0);
                // Same offset as kind 0, but move is called without the stop.
                this.$viewModel.move(((Number) rotateOffsetClockwise90Deg2.getFirst()).intValue(), ((Number) rotateOffsetClockwise90Deg2.getSecond()).intValue(), 0);
                break;
            }
            case 2: {
                final kotlin.Pair rotateOffsetClockwise90Deg3 = PtzControlPanel.rotateOffsetClockwise90Deg(this.$ptzStep, 1, 0);
                this.$viewModel.moveThenStop(((Number) rotateOffsetClockwise90Deg3.getFirst()).intValue(), ((Number) rotateOffsetClockwise90Deg3.getSecond()).intValue(), 0);
                break;
            }
            case 3: {
                final kotlin.Pair rotateOffsetClockwise90Deg4 = PtzControlPanel.rotateOffsetClockwise90Deg(this.$ptzStep, 1, 0);
                this.$viewModel.move(((Number) rotateOffsetClockwise90Deg4.getFirst()).intValue(), ((Number) rotateOffsetClockwise90Deg4.getSecond()).intValue(), 0);
                break;
            }
            case 4: {
                final kotlin.Pair rotateOffsetClockwise90Deg5 = PtzControlPanel.rotateOffsetClockwise90Deg(this.$ptzStep, 0, 1);
                this.$viewModel.moveThenStop(((Number) rotateOffsetClockwise90Deg5.getFirst()).intValue(), ((Number) rotateOffsetClockwise90Deg5.getSecond()).intValue(), 0);
                break;
            }
            case 5: {
                final kotlin.Pair rotateOffsetClockwise90Deg6 = PtzControlPanel.rotateOffsetClockwise90Deg(this.$ptzStep, 0, 1);
                this.$viewModel.move(((Number) rotateOffsetClockwise90Deg6.getFirst()).intValue(), ((Number) rotateOffsetClockwise90Deg6.getSecond()).intValue(), 0);
                break;
            }
            case 6: {
                final kotlin.Pair rotateOffsetClockwise90Deg7 = PtzControlPanel.rotateOffsetClockwise90Deg(this.$ptzStep, 0, -1);
                this.$viewModel.moveThenStop(((Number) rotateOffsetClockwise90Deg7.getFirst()).intValue(), ((Number) rotateOffsetClockwise90Deg7.getSecond()).intValue(), 0);
                break;
            }
            // Holds kind 7 and any value not listed above.
            default: {
                final kotlin.Pair rotateOffsetClockwise90Deg8 = PtzControlPanel.rotateOffsetClockwise90Deg(this.$ptzStep, 0, -1);
                this.$viewModel.move(((Number) rotateOffsetClockwise90Deg8.getFirst()).intValue(), ((Number) rotateOffsetClockwise90Deg8.getSecond()).intValue(), 0);
                break;
            }
        }
        return ba.b0_2.a;
    }
}
