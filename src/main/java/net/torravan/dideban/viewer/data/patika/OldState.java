/*
 * Singleton OwnerState shown as "Old"; equals matches any OldState, and a constant hashCode keeps
 * hashing consistent with equals.
 */
package net.torravan.dideban.viewer.data.patika;

import org.jetbrains.annotations.NotNull;

public final class OldState implements OwnerState {
    public static final int $stable = 0;
    @NotNull
    public static final OldState INSTANCE = new OldState();

    public final boolean equals(Object other) {
        return this == other || (other instanceof OldState);
    }

    public final int hashCode() {
        return 369951988;
    }

    public final String toString() {
        return "Old";
    }
}
