/*
 * Two distinct stateless marker instances, NONE and PENDING, told apart only by identity.
 */
package app.async;

public final class Sentinel implements kotlin.coroutines.CoroutineContext.Key {
    public static final Sentinel NONE;
    public static final Sentinel PENDING;

    static {
        NONE = new Sentinel();
        PENDING = new Sentinel();
    }
}
