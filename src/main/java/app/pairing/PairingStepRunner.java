/*
 * Binds a PairUiState and a PairingViewModel, and on each call of i forwards both, with the
 * composer, to one PairingScreens method chosen by kind. A kind of 0 shows the device view, 1 the
 * device details, and 2 the connecting step; 3 or any other value shows the pairing instructions.
 * Each branch computes its flag from d_2.a0(1), and the call always returns b0_2.a.
 */
package app.pairing;

import androidx.compose.runtime.Composer;
import app.util.coroutine.b0_2;

import oa.e_2;

import w1.d_2;

public final class PairingStepRunner implements e_2 {
    public final int kind;
    public final PairUiState step;
    public final PairingViewModel viewModel;

    public PairingStepRunner(PairUiState pairUiState, PairingViewModel pairingViewModel, int i, int i2) {
        this.kind = i2;
        this.step = pairUiState;
        this.viewModel = pairingViewModel;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                int iUpdateChangedFlags = d_2.a0(1);
                PairingScreens.showDeviceView(this.step, this.viewModel, composer, iUpdateChangedFlags);
                break;
            case 1:
                int iUpdateChangedFlags2 = d_2.a0(1);
                PairingScreens.showDeviceDetails(this.step, this.viewModel, composer, iUpdateChangedFlags2);
                break;
            case 2:
                int iUpdateChangedFlags3 = d_2.a0(1);
                PairingScreens.showConnectingStep(this.step, this.viewModel, composer, iUpdateChangedFlags3);
                break;
            case 3:
                int iUpdateChangedFlags4 = d_2.a0(1);
                PairingScreens.showPairingInstructions(this.step, this.viewModel, composer, iUpdateChangedFlags4);
                break;
            // Values outside 0 to 3 fall here and reach the same method as 3, so an out-of-range
            // kind still draws the instructions instead of failing.
            default:
                int iUpdateChangedFlags5 = d_2.a0(1);
                PairingScreens.showPairingInstructions(this.step, this.viewModel, composer, iUpdateChangedFlags5);
                break;
        }
        return b0_2.a;
    }
}
