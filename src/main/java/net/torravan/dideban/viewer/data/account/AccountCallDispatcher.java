/*
 * Lets one Function1 class serve eight ServerClient parsers: each instance binds a client and a
 * kind, and invoke hands its argument, cast to String, to the matching static parser along with
 * that client.
 */
package net.torravan.dideban.viewer.data.account;

import kotlin.jvm.functions.Function1;

// One function object for several of ServerClient's string handlers; kind selects which one runs.
public final class AccountCallDispatcher implements Function1 {
    public final int kind;
    public final ServerClient client;

    public AccountCallDispatcher(ServerClient client, int kind) {
        this.kind = kind;
        this.client = client;
    }

    @Override
    public final Object invoke(Object o) {
        // Kinds 0 to 6 each pick a named parser, and every other value falls to parseResult, so
        // kind 9 or -1 runs parseResult; a non-String argument throws ClassCastException at the
        // cast.
        switch (kind) {
            case 0:
                return ServerClient.parseBody(client, (String) o);
            case 1:
                return ServerClient.parseList(client, (String) o);
            case 2:
                return ServerClient.parseStatus(client, (String) o);
            case 3:
                return ServerClient.parseError(client, (String) o);
            case 4:
                return ServerClient.parseToken(client, (String) o);
            case 5:
                return ServerClient.parseServer(client, (String) o);
            case 6:
                return ServerClient.parseSession(client, (String) o);
            default:
                return ServerClient.parseResult(client, (String) o);
        }
    }
}
