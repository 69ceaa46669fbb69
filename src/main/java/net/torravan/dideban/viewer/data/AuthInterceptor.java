/*
 * Runs on each OkHttp call: decides from the URL whether credentials apply, sends the request with
 * ServerClient's current token, and on a 401 asks ServerClient.refreshToken for a new one and
 * repeats the call once.
 */
package net.torravan.dideban.viewer.data;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Interceptor that adds the bearer token to authenticated requests and retries once with a
 * refreshed token on 401.
 */
public final class AuthInterceptor implements Interceptor {
    final ServerClient client;

    public AuthInterceptor(ServerClient client) {
        this.client = client;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request original = chain.request();
        HttpUrl url = original.url();
        String path = url.encodedPath();
        boolean needsAuth = false;
        // Either xa.s_2.U match on the login or health path keeps needsAuth false, so those
        // requests go out unchanged.
        if (!xa.s_2.U(path, "/auth/login", false) && !xa.s_2.U(url.encodedPath(), "/health", false)) {
            needsAuth = true;
        }
        String token = client.getToken();
        Request attempt;
        if (needsAuth && token != null) {
            Request.Builder builder = original.newBuilder();
            builder.header("Authorization", "Bearer ".concat(token));
            attempt = builder.build();
        } else {
            attempt = original;
        }
        Response response = chain.proceed(attempt);
        if (response.code() == 401 && needsAuth) {
            // The first response is closed before the chain proceeds a second time.
            response.close();
            String refreshed = client.refreshToken();
            if (refreshed != null) {
                // Built from original, not attempt; its response is returned as is, even if it is
                // another 401.
                Request.Builder retry = original.newBuilder();
                retry.header("Authorization", "Bearer ".concat(refreshed));
                return chain.proceed(retry.build());
            }
        }
        return response;
    }
}
