/*
 * Captures every argument of AppUiKt.authForm so that the form can be drawn again later with the
 * same values, and forwards them unchanged on each call.
 */
package auth;

import app.auth.ui.AppUiKt;
import kotlin.Unit;

public final class LoginContentAction implements kotlin.jvm.functions.Function2 {
    public final String username;
    public final String password;
    public final kotlin.jvm.functions.Function1 onSuccess;
    public final String errorMessage;
    public final int titleRes;
    public final int subtitleRes;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final java.util.List options;
    public final boolean isLoading;
    public final int changedFlags;
    public final int defaultFlags;

    public LoginContentAction(String username, String password, kotlin.jvm.functions.Function1 onSuccess, String errorMessage,
                              int titleRes, int subtitleRes, kotlin.jvm.functions.Function0 onDismiss,
                              java.util.List options, boolean isLoading, int changedFlags, int defaultFlags) {
        this.username = username;
        this.password = password;
        this.onSuccess = onSuccess;
        this.errorMessage = errorMessage;
        this.titleRes = titleRes;
        this.subtitleRes = subtitleRes;
        this.onDismiss = onDismiss;
        this.options = options;
        this.isLoading = isLoading;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
        ((Integer) o1).getClass();
        // The lowest changed bit is forced on before the conversion, so changedFlags 6 becomes 7
        // and changedFlags 7 stays 7.
        int updated = w1.d_2.a0(changedFlags | 1);
        // defaultFlags is passed through untouched, unlike changedFlags.
        AppUiKt.authForm(username, password, onSuccess, errorMessage, titleRes, subtitleRes, onDismiss, options, isLoading, composer, updated, defaultFlags);
        return Unit.INSTANCE;
    }
}
