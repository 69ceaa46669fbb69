/*
 * Starts a connection attempt when invoked. If the server-config state holds a ServerConfig, it
 * sets the connecting flag to true and launches a new ViewerCoroutine through e0_2.r on the stored
 * scope, passing it the config, the callback and all the state holders. When the config state is
 * null, nothing changes and no coroutine starts; either way d returns b0_2.a.
 */
package app.pairing;

import app.async.e0_2;

import app.util.coroutine.b0_2;

import fb.e_2;

import net.torravan.dideban.viewer.data.ServerConfig;

import oa.a_2;

import w1.s0_2;

public final class PairingLaunchAction implements a_2 {
    public final e_2 scope;
    public final s0_2 serverConfigState;
    public final s0_2 connectingState;
    public final a_2 onConnected;
    public final s0_2 onWrongCode;
    public final s0_2 onExpired;
    public final s0_2 onUnknownDevice;
    public final s0_2 onRetry;

    public PairingLaunchAction(e_2 coroutineScope, s0_2 mutableState, s0_2 mutableState2, a_2 actionCallback, s0_2 mutableState3, s0_2 mutableState4, s0_2 mutableState5, s0_2 mutableState6) {
        this.scope = coroutineScope;
        this.serverConfigState = mutableState;
        this.connectingState = mutableState2;
        this.onConnected = actionCallback;
        this.onWrongCode = mutableState3;
        this.onExpired = mutableState4;
        this.onUnknownDevice = mutableState5;
        this.onRetry = mutableState6;
    }

    @Override
    public final Object d() {
        ServerConfig value = (ServerConfig) this.serverConfigState.getValue();
        if (value != null) {
            // The flag is set before the launch, so it is already true when the coroutine first
            // runs; connectingState is also handed to ViewerCoroutine.
            this.connectingState.setValue(Boolean.TRUE);
            e0_2.r(this.scope, null, 0, new ViewerCoroutine(value, this.onConnected, this.onWrongCode, this.onExpired, this.onUnknownDevice, this.connectingState, this.onRetry, null), 3);
        }
        return b0_2.a;
    }
}
