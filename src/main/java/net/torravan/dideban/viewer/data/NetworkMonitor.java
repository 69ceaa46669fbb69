/*
 * Global holder of network state, driven from outside through notifyNetworkChanged. Each call runs
 * every registered callback, bumps the change counter and then runs markLost, which raises the
 * reconnecting flag and replaces the pending job held in hint. The current network and the
 * lost-while-active flag are plain static fields read and written through their accessors.
 */
package net.torravan.dideban.viewer.data;

import android.net.ConnectivityManager;
import android.net.Network;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide network change monitor.
 *
 * <p>Notifies registered listeners on every network change and exposes {@link #reconnecting}
 * while a reconnect is in progress.
 */
public final class NetworkMonitor {

    public static final NetworkMonitor INSTANCE = new NetworkMonitor();

    /**
     * A counter starting at 0; a StateFlow skips equal values, so raising it by one each time is
     * what makes every change reach collectors.
     */
    private static final MutableStateFlow _changes = StateFlowKt.MutableStateFlow(0);

    /** Ticks on every network change. */
    private static final StateFlow changes = FlowKt.asStateFlow(_changes);

    private static final MutableStateFlow _reconnecting = StateFlowKt.MutableStateFlow(Boolean.FALSE);

    /** True while a reconnect is in progress. */
    private static final StateFlow reconnecting = FlowKt.asStateFlow(_reconnecting);

    private static Network current;
    private static boolean lostWhileActive;
    private static Job hint;
    /**
     * Guarded by its own monitor in both addListener and notifyNetworkChanged.
     */
    private static final List<Function1<? super Boolean, Unit>> listeners = new ArrayList<>();
    public static final int $stable = 8;

    public static final Network getCurrent() {
        return current;
    }

    public static final boolean isLostWhileActive() {
        return lostWhileActive;
    }

    /**
     * Hands out the writable flow, so callers outside can set the flag directly.
     */
    public static final MutableStateFlow getMutableReconnecting() {
        return _reconnecting;
    }

    public static final void setCurrent(Network current) {
        NetworkMonitor.current = current;
    }

    public static final void setLostWhileActive(boolean lostWhileActive) {
        NetworkMonitor.lostWhileActive = lostWhileActive;
    }

    public static StateFlow getChanges() {
        return changes;
    }

    public static StateFlow getReconnecting() {
        return reconnecting;
    }

    /** Flags a reconnect in progress and restarts the job that clears the flag. */
    public static void markLost(CoroutineScope scope) {
        _reconnecting.setValue(Boolean.TRUE);
        // Cancelling the previous job first means repeated losses keep a single job alive, the
        // latest one.
        Job hint = NetworkMonitor.hint;
        if (hint != null) {
            hint.cancel(null);
        }
        NetworkMonitor.hint = ab.e0_2.r(scope, null, 0, new ResetAfterDelayCoroutine(2, null), 3);
    }

    /** Register a callback invoked on every network change with whether a network is up. */
    public static void addListener(Function1<? super Boolean, Unit> provider) {
        synchronized (listeners) {
            listeners.add(provider);
        }
    }

    public static final void notifyNetworkChanged(NetworkMonitor monitor, CoroutineScope scope) {
        Iterable snapshot;
        synchronized (listeners) {
            snapshot = ca.l_2.m1(listeners);
        }
        // Callbacks run after the lock is released, so none is invoked while listeners is held.
        for (Function1<? super Boolean, Unit> callback : (Iterable<Function1<? super Boolean, Unit>>) snapshot) {
            try {
                callback.invoke(current != null);
            } catch (Throwable e) {
                // A throwing callback goes to ba.a_2.b and the loop continues with the rest.
                ba.a_2.b(e);
            }
        }
        _changes.setValue(((Number) _changes.getValue()).intValue() + 1);
        // Every change therefore also raises the reconnecting flag.
        markLost(scope);
    }

    /**
     * The default-network callback that drives this monitor: it records the network that came up
     * or went down, then notifies the listeners.
     */
    public static final class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {
        private final NetworkMonitor monitor;
        private final CoroutineScope scope;

        public NetworkChangeCallback(NetworkMonitor monitor, CoroutineScope scope) {
            this.monitor = monitor;
            this.scope = scope;
        }

        @Override
        public void onAvailable(Network network) {
            setCurrent(network);
            setLostWhileActive(false);
            notifyNetworkChanged(monitor, scope);
        }

        @Override
        public void onLost(Network network) {
            // Only the loss of the network in use counts; another one going away changes nothing.
            if (!network.equals(current)) return;
            setCurrent(null);
            setLostWhileActive(true);
            notifyNetworkChanged(monitor, scope);
        }
    }
}
