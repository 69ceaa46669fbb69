/*
 * Keeps one PatikaSecret per deviceId through save, load and remove; load is annotated to allow a
 * null result.
 */
package net.torravan.dideban.viewer.data.patika;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SecretStore {
    void save(@NotNull String deviceId, @NotNull PatikaSecret secret);

    @Nullable
    PatikaSecret load(@NotNull String deviceId);

    void remove(@NotNull String deviceId);
}
