/*
 * Pairs a numeric code with raw body bytes.
 */
package net.torravan.dideban.viewer.data.cloud;

import kotlin.text.Charsets;

public final class CloudResponse {
    private final int code;
    private final byte[] body;

    public CloudResponse(int code, byte[] body) {
        this.code = code;
        this.body = body;
    }

    public final String bodyAsString() {
        // Decodes anew on every call; malformed bytes become replacement characters, and a null
        // body throws.
        return new String(this.body, Charsets.UTF_8);
    }
}
