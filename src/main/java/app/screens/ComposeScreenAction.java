/*
 * Builds a screen body in Compose. Unless the skip condition holds, it wraps a CloudScreenLambda
 * and a FeedContentLambda in e2.g_2.b groups and hands both, with a fixed content color, to
 * g4_2.a. The captured controllers, callbacks and two MutableState holders flow unchanged into
 * those lambdas, so both lambdas share the same flag state.
 */
package app.screens;

import androidx.compose.runtime.State;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.core.g4_2;

import viewer.ui.TabBarContent;
import viewer.ui.FeedContentLambda;


public final class ComposeScreenAction implements Function2 {
    public final MutableState flagState;
    public final State listState;
    public final String title;
    public final NavController navigator;
    public final NavController backNavigator;
    public final Function0 onOpen;
    public final Function1 onLeft;
    public final Function1 onRight;
    public final Function0 onStart;
    public final Function0 onEnd;
    public final MutableState dialogState;

    public ComposeScreenAction(MutableState flagState, State listState, String title, NavController navigator, NavController backNavigator, Function0 onOpen, Function1 onLeft, Function1 onRight, Function0 onStart, Function0 onEnd, MutableState dialogState) {
        this.flagState = flagState;
        this.listState = listState;
        this.title = title;
        this.navigator = navigator;
        this.backNavigator = backNavigator;
        this.onOpen = onOpen;
        this.onLeft = onLeft;
        this.onRight = onRight;
        this.onStart = onStart;
        this.onEnd = onEnd;
        this.dialogState = dialogState;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        Composer composer = (Composer) a;
        // Runs the body unless the low two bits of the second argument equal 2 and composer.getSkipping() is
        // true. In that case only composer.skipToGroupEnd() is called.
        if ((((Number) b).intValue() & 3) != 2 || !composer.getSkipping()) {
            long contentColor = p2.v_2.f;
            NavController navigator = this.navigator;
            // navigator and navigatorCopy hold the same controller. The copy goes to
            // FeedContentLambda together with backNavigator, which is passed separately.
            NavController navigatorCopy = this.navigator;
            MutableState flagState = this.flagState;
            State listState = this.listState;
            String title = this.title;
            // CloudScreenLambda receives the flag state, the list state, the title, the main
            // controller and the integer 3.
            e2.b_2 content = e2.g_2.b(1929241731, new TabBarContent(flagState, listState, title, navigator, 3), composer);
            MutableState dialogState = this.dialogState;
            MutableState flagStateCopy = this.flagState;
            Function0 onOpen = this.onOpen;
            Function0 onStart = this.onStart;
            Function0 onEnd = this.onEnd;
            Function1 onLeft = this.onLeft;
            Function1 onRight = this.onRight;
            NavController navigatorForBack = this.backNavigator;
            // The first b_2 fills the third argument of g4_2.a and the feed lambda fills the
            // tenth. The final integer is passed as it is.
            g4_2.a(null, null, content, null, null, 0, contentColor, 0L, null, e2.g_2.b(-78056583, new FeedContentLambda((oa.a_2) onOpen, (oa.a_2) onStart, (oa.a_2) onEnd, (oa.c_2) onLeft, (oa.c_2) onRight, navigatorCopy, navigatorForBack, dialogState, flagStateCopy), composer), composer, 806879616);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
