/*
 * Changes boolean states according to kind, working on one main state and two others. Kind 0 flips
 * the main flag and records the tap. Kind 1 reads the server of a PlaybackUiState and raises one
 * of two flags. Other kinds set the main flag and stateB true and recompute stateA from the old
 * values.
 */
package app.export;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import net.torravan.dideban.viewer.data.ServerConfig;

import app.alerts.PlaybackUiState;

import androidx.compose.runtime.MutableState;

public final class ToggleFlagAction implements Function0 {
    public final int kind;
    public final MutableState state;
    public final MutableState stateA;
    public final MutableState stateB;

    public ToggleFlagAction(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, int i) {
        this.kind = i;
        this.state = mutableState;
        this.stateA = mutableState2;
        this.stateB = mutableState3;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Unit unit = Unit.INSTANCE;
                int i = Globals.startIndex;
                this.state.setValue(Boolean.valueOf(!((Boolean) this.state.getValue()).booleanValue()));
                Globals.recordTap(this.stateA, this.stateB);
                return unit;
            case 1:
                Unit unit2 = Unit.INSTANCE;
                ServerConfig serverConfig = ((PlaybackUiState) this.state.getValue()).server;
                // A missing server counts as not restricted. Only a non-null restricted server
                // sets stateA; every other case sets stateB.
                if (serverConfig != null && serverConfig.isRestricted()) {
                    this.stateA.setValue(Boolean.TRUE);
                } else {
                    this.stateB.setValue(Boolean.TRUE);
                }
                return unit2;
            default:
                // The old value is captured before it is overwritten with true.
                boolean zBooleanValue = ((Boolean) this.state.getValue()).booleanValue();
                Boolean bool = Boolean.TRUE;
                this.state.setValue(bool);
                // stateA becomes false only when both the old main flag and stateA were true. For
                // example, (true, true) gives false, and an old main flag of false always gives
                // true.
                boolean zBooleanValue2 = !zBooleanValue || !((Boolean) this.stateA.getValue()).booleanValue();
                this.stateA.setValue(Boolean.valueOf(zBooleanValue2));
                this.stateB.setValue(bool);
                return Unit.INSTANCE;
        }
    }
}
