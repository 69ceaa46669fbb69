/*
 * One shared SnapshotStateMap instance, created once when the class loads.
 */
package app.ui2;

import androidx.compose.runtime.snapshots.SnapshotStateMap;
public abstract class SharedInstances {
    public static final SnapshotStateMap instance;

    static {
        instance = new SnapshotStateMap();
    }
}
