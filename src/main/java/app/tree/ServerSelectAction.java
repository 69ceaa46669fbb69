/*
 * Reports a chosen server by passing config.getId() to the stored callback's k method when d is
 * called.
 */
package app.tree;

import app.util.coroutine.b0_2;

import net.torravan.dideban.viewer.data.ServerConfig;

public final class ServerSelectAction implements oa.a_2 {
    public final int kind;
    public final oa.c_2 callback;
    public final ServerConfig config;

    public ServerSelectAction(oa.c_2 function1, ServerConfig serverConfig, int kind) {
        this.kind = kind;
        this.callback = function1;
        this.config = serverConfig;
    }

    @Override
    public final Object d() {
        // Both branches make the same call, so the kind value never changes the result.
        switch (this.kind) {
            case 0:
                this.callback.k(this.config.getId());
                return b0_2.a;
            default:
                this.callback.k(this.config.getId());
                return b0_2.a;
        }
    }
}
