/*
 * Masks secrets in log text with two regex passes, URL logins first and then key and value pairs.
 */
package net.torravan.dideban.viewer.data;

import kotlin.text.Regex;

/**
 * Strips secrets (credentials in URLs, passwords, tokens and authorization values) from log text.
 */
public final class LogRedactor {

    public static final LogRedactor INSTANCE = new LogRedactor();
    private static final Regex urlLogin = new Regex("(://)[^/\\s:@]+:[^/\\s@]+@");
    /**
     * Groups: key word, separator with optional quotes and optional Bearer or Basic scheme word,
     * then the value up to whitespace, quote, comma, semicolon or ampersand.
     */
    private static final Regex secret = new Regex("(?i)(password|passwd|pwd|token|secret|authorization|bearer|session|ticket)([\"']?\\s*[:=]\\s*[\"']?(?:(?:bearer|basic)\\s+)?)([^\\s\"',;&]+)");
    public static final int $stable = 8;

    /**
     * Return {@code text} with secrets replaced by placeholders.
     *
     * @param text log text
     * @return redacted text
     */
    public static String redact(String text) {
        // Example: 'pwd=abc' becomes 'pwd=***', since groups 1 and 2 are kept and group 3 is
        // dropped.
        return secret.replace(urlLogin.replace(text, "$1***:***@"), "$1$2***");
    }
}
