/*
 * Task that calls P2pStream.pumpFromTcp for action 0 and pumpToTcp for any other action, on
 * target. d runs the pump on the calling thread and returns only when that pump returns.
 */
package net.torravan.dideban.viewer.data.patika;

/** Runs one of the stream's pumps, chosen by {@code action}. */
public final class YActionTask implements oa.a_2 {
    public final int action;
    public final P2pStream target;

    public YActionTask(P2pStream obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final Object d() {
        switch (this.action) {
            case 0: {
                P2pStream.pumpFromTcp(this.target);
                break;
            }
            default: {
                P2pStream.pumpToTcp(this.target);
                break;
            }
        }
        return ba.b0_2.a;
    }
}
