/*
 * Immutable holder for one HTTP reply; callers test isSuccessful, read raw bytes with getBody, or
 * decode them to text with getBodyText.
 */
package net.torravan.dideban.viewer.data.patika;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Status code, content type and body of an HTTP response.
 */
public final class HttpResponse {
    private final int code;
    @Nullable
    private final String contentType;
    @NotNull
    private final byte[] body;

    public HttpResponse(int code, @Nullable String contentType, @NotNull byte[] body) {
        this.code = code;
        this.contentType = contentType;
        this.body = body;
    }

    public final int getCode() { return this.code; }

    /**
     * Returns the stored array itself, so writes by a caller change this response's body.
     */
    @NotNull
    public final byte[] getBody() { return this.body; }

    /**
     * Only 200 through 299 count: 204 is true, 301 and 404 are false.
     */
    public final boolean isSuccessful() { return this.code >= 200 && this.code < 300; }

    @NotNull
    public final String getBodyText() { return new String(this.body, xa.a_2.a); }
}
