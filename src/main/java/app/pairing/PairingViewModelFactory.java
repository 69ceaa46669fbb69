/*
 * Creates one of three view models from the same two strings, serverUrl then deviceName, according
 * to kind: 0 gives a PairingViewModel, 1 an ExportViewModel, and any other value a PtzController. The
 * requested class is never checked, so the cast to T holds only when the caller asks for the type
 * that kind selects.
 */
package app.pairing;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.alerts.ExportViewModel;

import app.stream.ui.PtzController;

public final class PairingViewModelFactory implements ViewModelProvider.Factory {
    public final int kind;
    public final String serverUrl;
    public final String deviceName;

    public PairingViewModelFactory(String str, String str2, int i) {
        this.kind = i;
        this.serverUrl = str;
        this.deviceName = str2;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <T extends ViewModel> T create(Class<T> cls) {
        int i = this.kind;
        String str = this.deviceName;
        switch (i) {
            case 0:
                return (T) new PairingViewModel(this.serverUrl, str);
            case 1:
                return (T) new ExportViewModel(this.serverUrl, str);
            default:
                return (T) new PtzController(this.serverUrl, str);
        }
    }
}
