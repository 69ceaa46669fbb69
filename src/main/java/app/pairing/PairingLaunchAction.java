/*
 * Starts a connection attempt when invoked. If the server-config state holds a ServerConfig, it
 * sets the connecting flag to true and launches a new ViewerCoroutine through e0_2.r on the stored
 * scope, passing it the config, the callback and all the state holders. When the config state is
 * null, nothing changes and no coroutine starts; either way d returns b0_2.a.
 */
package app.pairing;

import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.CoroutineScope;
import ab.e0_2;

import app.util.coroutine.b0_2;


import net.torravan.dideban.viewer.data.ServerConfig;

import oa.a_2;


public final class PairingLaunchAction implements a_2 {
    public final CoroutineScope scope;
    public final MutableState serverConfigState;
    public final MutableState connectingState;
    public final a_2 onConnected;
    public final MutableState onWrongCode;
    public final MutableState onExpired;
    public final MutableState onUnknownDevice;
    public final MutableState onRetry;

    public PairingLaunchAction(CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, a_2 actionCallback, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6) {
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
