/*
 * Holds the resumption state for LiveViewModel.syncServers. Each resume records the incoming value
 * and calls syncServers again with this same object, and syncServers can read and update the
 * object's public fields.
 */
package viewer.ui;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import ha.ContinuationImpl;
import net.torravan.dideban.viewer.data.ServerConfig;

// Coroutine continuation for LiveViewModel.syncServers
public final class LoadingContinuation extends ContinuationImpl {
    public Object input;
    public int stateFlags;
    public ServerConfig config;
    public Collection pending;
    public Iterator iterator;
    public List items;
    public Collection results;
    public LiveViewModel host;
    public final LiveViewModel outer;

    public LoadingContinuation(LiveViewModel outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.input = value;
        // ORing in Integer.MIN_VALUE sets only the sign bit and leaves the lower bits of
        // stateFlags as they were.
        this.stateFlags |= Integer.MIN_VALUE;
        return LiveViewModel.syncServers(outer, this);
    }
}
