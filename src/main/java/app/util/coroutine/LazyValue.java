/*
 * Computes a value once, on first read, and caches it. A compare-and-set on the field M makes
 * concurrent readers agree on one published value. The initializer is dropped once a value is
 * published. toString never triggers the computation.
 */
package app.util.coroutine;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.Lazy;
import kotlin.UNINITIALIZED_VALUE;
import kotlin.jvm.functions.Function0;

public final class LazyValue implements Lazy, Serializable {
    // The updater finds the value field by its name "M".
    public static final AtomicReferenceFieldUpdater VALUE_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(LazyValue.class, Object.class, "M");
    public volatile Function0 initializer;
    public volatile Object M = UNINITIALIZED_VALUE.INSTANCE;

    @Override
    public final Object getValue() {
        Object value = this.M;
        UNINITIALIZED_VALUE uninitialized = UNINITIALIZED_VALUE.INSTANCE;
        if (value != uninitialized) {
            return value;
        }
        Function0 initializer = this.initializer;
        // When the initializer is already gone, no computation happens here and the final read of
        // M is returned as it stands.
        if (initializer != null) {
            Object invoked = initializer.invoke();
            AtomicReferenceFieldUpdater updater = VALUE_UPDATER;
            // Publish the computed value unless another thread already did.
            do {
                // Several threads may each run the initializer, but only the first compare-and-set
                // wins. The others leave the loop once M is no longer uninitialized and return the
                // winner's value.
                if (updater.compareAndSet(this, uninitialized, invoked)) {
                    this.initializer = null;
                    return invoked;
                }
            } while (updater.get(this) == uninitialized);
        }
        return this.M;
    }

    @Override
    public final boolean isInitialized() {
        return this.M != UNINITIALIZED_VALUE.INSTANCE;
    }

    @Override
    public final String toString() {
        // Tests M directly, so printing an unread value never runs the initializer.
        return this.M != UNINITIALIZED_VALUE.INSTANCE ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
