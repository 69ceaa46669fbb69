/*
 * Packs many navigation callbacks into one Function0, chosen by an integer route code. Some codes
 * pass a destination string to NavController.m, others call n on the controller, and code 8 goes
 * to main through k with a MainNavOptions. Every branch returns Unit, so callers use it only for
 * its side effect.
 */
package app.screens;

import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigateAction implements Function0 {
    /**
     * Chooses the branch in invoke. Several codes lead to the same place, for example 0 and 14
     * both give pair_device. Any code above 18, and any negative code, falls through to the
     * default exports branch.
     */
    public final int route;
    public final NavController navigator;

    public NavigateAction(NavController navigator, int route) {
        this.route = route;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        switch (route) {
            case 0:
                // Every string-route branch passes the same trailing null and 6 to
                // NavController.m.
                NavController.m(navigator, "pair_device", null, 6);
                break;
            case 1:
                NavController.m(navigator, "login", null, 6);
                break;
            case 2:
                navigator.n();
                break;
            case 3:
                navigator.n();
                break;
            case 4:
                NavController.m(navigator, "exports", null, 6);
                break;
            case 5:
                navigator.n();
                break;
            case 6:
                NavController.m(navigator, "add_server", null, 6);
                break;
            case 7:
                NavController.m(navigator, "login", null, 6);
                break;
            case 8:
                // Unlike the string routes, this branch goes through k with a MainNavOptions built
                // from the same controller and the integer 2.
                navigator.k("main", new MainNavOptions(navigator, 2));
                break;
            case 9:
                navigator.n();
                break;
            case 10:
                navigator.n();
                break;
            case 11:
                navigator.n();
                break;
            case 12:
                navigator.n();
                break;
            case 13:
                navigator.n();
                break;
            case 14:
                NavController.m(navigator, "pair_device", null, 6);
                break;
            case 15:
                NavController.m(navigator, "login", null, 6);
                break;
            case 16:
                NavController.m(navigator, "cloud_account", null, 6);
                break;
            case 17:
                navigator.n();
                break;
            case 18:
                NavController.m(navigator, "devices", null, 6);
                break;
            // Also shares its destination with case 4, so a code that is out of range still opens
            // exports and does not fail.
            default:
                NavController.m(navigator, "exports", null, 6);
                break;
        }
        return Unit.INSTANCE;
    }
}
