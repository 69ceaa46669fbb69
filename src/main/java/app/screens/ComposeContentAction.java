/*
 * Adapts Compose's Composer-and-int calling form into a call to ViewerComposables.showMainScreen.
 * It forwards the controller and the five callbacks captured at construction.
 */
package app.screens;

import androidx.compose.runtime.Composer;

import androidx.navigation.NavController;

import g7.ViewerComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeContentAction implements Function2 {
    public final NavController navigator;
    public final Function0 onBack;
    public final Function1 onLeft;
    public final Function1 onRight;
    public final Function0 onStart;
    public final Function0 onEnd;

    public ComposeContentAction(NavController navigator, Function0 onBack, Function1 onLeft, Function1 onRight, Function0 onStart, Function0 onEnd, int index) {
        this.navigator = navigator;
        this.onBack = onBack;
        this.onLeft = onLeft;
        this.onRight = onRight;
        this.onStart = onStart;
        this.onEnd = onEnd;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        // The first argument must be a Composer, or the cast throws ClassCastException.
        Composer composer = (Composer) a;
        ((Integer) b).intValue();
        // The flags passed on always come from w1.d_2.a0(1), whatever integer arrives as the
        // second argument.
        int flags = w1.d_2.a0(1);
        ViewerComposables.MainScreen(this.navigator, (oa.a_2) this.onBack, (oa.c_2) this.onLeft, (oa.c_2) this.onRight, (oa.a_2) this.onStart, (oa.a_2) this.onEnd, composer, flags);
        return Unit.INSTANCE;
    }
}
