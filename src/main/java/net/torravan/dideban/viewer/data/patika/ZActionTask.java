/*
 * Task that calls P2pTunnel.receiveLoop for action 0, runKeepAlive for 1, and acceptLoop for any
 * other value, always on target. The chosen loop runs on the thread that calls d, so d blocks
 * until it ends.
 */
package net.torravan.dideban.viewer.data.patika;

/** Runs one of the tunnel's loops, chosen by {@code action}. */
public final class ZActionTask implements oa.a_2 {
    public final int action;
    public final P2pTunnel target;

    public ZActionTask(P2pTunnel obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final Object d() {
        switch (this.action) {
            case 0: {
                P2pTunnel.receiveLoop(this.target);
                break;
            }
            case 1: {
                P2pTunnel.runKeepAlive(this.target);
                break;
            }
            default: {
                P2pTunnel.acceptLoop(this.target);
                break;
            }
        }
        return ba.b0_2.a;
    }
}
