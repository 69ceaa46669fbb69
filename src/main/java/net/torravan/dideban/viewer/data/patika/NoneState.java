/*
 * Singleton OwnerState named "None"; equals accepts any NoneState, and hashCode is a fixed
 * constant so equal values always hash alike.
 */
package net.torravan.dideban.viewer.data.patika;

import org.jetbrains.annotations.NotNull;

public final class NoneState implements OwnerState {
    public static final int $stable = 0;
    @NotNull
    public static final NoneState INSTANCE = new NoneState();

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof NoneState);
    }

    @Override
    public final int hashCode() {
        // Constant hash keeps equals and hashCode consistent for any NoneState.
        return -1416416757;
    }

    public final String toString() {
        return "None";
    }
}
