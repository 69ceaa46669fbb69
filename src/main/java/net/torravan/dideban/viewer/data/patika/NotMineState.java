/*
 * Singleton OwnerState named "NotMine"; any NotMineState equals any other, and the fixed hashCode
 * keeps hashing consistent with that.
 */
package net.torravan.dideban.viewer.data.patika;

import org.jetbrains.annotations.NotNull;

public final class NotMineState implements OwnerState {
    public static final int $stable = 0;
    @NotNull
    public static final NotMineState INSTANCE = new NotMineState();

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof NotMineState);
    }

    @Override
    public final int hashCode() {
        // Fixed value, so every NotMineState hashes the same.
        return 1587005971;
    }

    public final String toString() {
        return "NotMine";
    }
}
