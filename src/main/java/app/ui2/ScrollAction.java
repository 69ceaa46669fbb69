/*
 * Four actions that drive only the third move argument of a PtzController: kinds 0 and 2 call
 * moveThenStop with -1 and +1, 1 and every other value call move with -1 and +1.
 */
package app.ui2;

public final class ScrollAction implements oa.a_2 {
    public final int kind;
    public final PtzController $viewModel;

    public ScrollAction(final PtzController $viewModel, final int kind) {
        this.kind = kind;
        this.$viewModel = $viewModel;
    }

    @Override
    public final Object d() {
        switch (this.kind) {
            case 0: {
                this.$viewModel.moveThenStop(0, 0, -1);
                break;
            }
            case 1: {
                this.$viewModel.move(0, 0, -1);
                break;
            }
            case 2: {
                this.$viewModel.moveThenStop(0, 0, 1);
                break;
            }
            default: {
                this.$viewModel.move(0, 0, 1);
                break;
            }
        }
        return ba.b0_2.a;
    }
}
