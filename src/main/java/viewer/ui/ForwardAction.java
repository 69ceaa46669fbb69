/*
 * When run, reads the server id and camera key from source and passes them, in that order, to
 * target as its two arguments, discarding target's result.
 */
package viewer.ui;

public final class ForwardAction implements oa.a_2 {
    public final int mode;

    public final oa.e_2 target;
    public final LiveCamera source;

    public ForwardAction(oa.e_2 target, LiveCamera source, int mode) {
        this.mode = mode;
        this.target = target;
        this.source = source;
    }

    @Override
    public final Object d() {
        switch (mode) {
            case 0:
                // source.server and source.camera are dereferenced on every run, so either being
                // null throws NullPointerException.
                LiveCamera liveCamera = this.source;
                String string2 = liveCamera.getServer().getId();
                String string4 = liveCamera.getCamera().getId();
                this.target.i(string2, string4);
                break;
            default:
                liveCamera = this.source;
                string2 = liveCamera.getServer().getId();
                string4 = liveCamera.getCamera().getId();
                this.target.i(string2, string4);
        }
        return ba.b0_2.a;
    }
}
