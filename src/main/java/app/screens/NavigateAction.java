/*
 * Packs many navigation callbacks into one Function0, chosen by an integer route code. Some codes
 * pass a destination string to NavController.navigate, others call popBackStack on the controller, and code 8 goes
 * to main through navigate with a MainNavOptions. Every branch returns Unit, so callers use it only for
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
                // Every string-route branch navigates with no options and no extras through
                // NavController.navigate.
                navigator.navigate("pair_device", null, null);
                break;
            case 1:
                navigator.navigate("login", null, null);
                break;
            case 2:
                navigator.popBackStack();
                break;
            case 3:
                navigator.popBackStack();
                break;
            case 4:
                navigator.navigate("exports", null, null);
                break;
            case 5:
                navigator.popBackStack();
                break;
            case 6:
                navigator.navigate("add_server", null, null);
                break;
            case 7:
                navigator.navigate("login", null, null);
                break;
            case 8:
                // Unlike the string routes, this branch goes through navigate with a MainNavOptions built
                // from the same controller and the integer 2.
                navigator.navigate("main", new MainNavOptions(navigator, 2));
                break;
            case 9:
                navigator.popBackStack();
                break;
            case 10:
                navigator.popBackStack();
                break;
            case 11:
                navigator.popBackStack();
                break;
            case 12:
                navigator.popBackStack();
                break;
            case 13:
                navigator.popBackStack();
                break;
            case 14:
                navigator.navigate("pair_device", null, null);
                break;
            case 15:
                navigator.navigate("login", null, null);
                break;
            case 16:
                navigator.navigate("cloud_account", null, null);
                break;
            case 17:
                navigator.popBackStack();
                break;
            case 18:
                navigator.navigate("devices", null, null);
                break;
            // Also shares its destination with case 4, so a code that is out of range still opens
            // exports and does not fail.
            default:
                navigator.navigate("exports", null, null);
                break;
        }
        return Unit.INSTANCE;
    }
}
