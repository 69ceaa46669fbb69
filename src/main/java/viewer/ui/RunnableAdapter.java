/*
 * Action that runs the wrapped action whatever its kind and then returns ba.b0_2.a.
 */
package viewer.ui;

public final class RunnableAdapter implements oa.a_2 {
    public final int kind;
    public final oa.a_2 action;

    public RunnableAdapter(oa.a_2 function0, int i) {
        this.kind = i;
        this.action = function0;
    }

    @Override
    public final Object d() {
        switch (this.kind) {
            case 0:
                // Each branch forwards to action.d, so changing kind changes nothing here.
                this.action.d();
                break;
            case 1:
                this.action.d();
                break;
            default:
                this.action.d();
                break;
        }
        return ba.b0_2.a;
    }
}
