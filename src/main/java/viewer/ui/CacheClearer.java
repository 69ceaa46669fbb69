/*
 * When runStopOrDisposeEffect() runs, the tracked work is torn down in a fixed order. The loading state is set to false
 * first. Every job in both maps is then cancelled and each map cleared. Finally each player in
 * jobList is released, and the three SnapshotStateMap collections are cleared.
 */
package viewer.ui;

import androidx.lifecycle.compose.LifecycleStartStopEffectScope;
import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import kotlinx.coroutines.Job;
import app.player.VlcPlayer;
import androidx.compose.runtime.MutableState;

// Stops loading, cancels jobs, releases players and clears the tracked collections
public final class CacheClearer implements LifecycleStopOrDisposeEffectResult {
    public final Map activeJobs;
    public final Map pendingJobs;
    public final SnapshotStateMap jobList;
    public final SnapshotStateMap tasks;
    public final SnapshotStateMap cache;
    public final MutableState loading;

    public CacheClearer(LifecycleStartStopEffectScope registry, Map activeJobs, Map pendingJobs, SnapshotStateMap jobList, SnapshotStateMap tasks, SnapshotStateMap cache, MutableState loading) {
        this.activeJobs = activeJobs;
        this.pendingJobs = pendingJobs;
        this.jobList = jobList;
        this.tasks = tasks;
        this.cache = cache;
        this.loading = loading;
    }

    @Override
    public final void runStopOrDisposeEffect() {
        this.loading.setValue(false);
        Collection jobs1 = this.activeJobs.values();
        Iterator iterator1 = jobs1.iterator();
        while (iterator1.hasNext()) {
            Job job = (Job) iterator1.next();
            job.cancel(null);
        }
        // The map is cleared only after cancelling, because once cleared its jobs can no longer be
        // reached here to cancel.
        this.activeJobs.clear();
        Collection jobs2 = this.pendingJobs.values();
        Iterator iterator2 = jobs2.iterator();
        while (iterator2.hasNext()) {
            Job job = (Job) iterator2.next();
            job.cancel(null);
        }
        this.pendingJobs.clear();
        SnapshotStateMap players = this.jobList;
        // Iterates the values of jobList, casting each element to
        // VlcPlayer; any other element type throws ClassCastException.
        Iterator iter = players.getValues().iterator();
        while (iter.hasNext()) {
            VlcPlayer player = (VlcPlayer) iter.next();
            player.release();
        }
        // Players are released before jobList is cleared, for the same reason the maps are cleared
        // only after cancellation.
        this.jobList.clear();
        this.tasks.clear();
        this.cache.clear();
    }
}
