/*
 * Cleanup that runs when its disposable effect leaves composition. dispose cancels every job in
 * the cache and tasks maps, clearing each map after its loop. It then releases every VlcPlayer in
 * jobs and clears both jobs and players. Unlike CacheClearer, it touches no loading state.
 */
package viewer.ui;

import androidx.compose.runtime.snapshots.SnapshotStateMap;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import kotlinx.coroutines.Job;
import app.player.VlcPlayer;
import androidx.compose.runtime.DisposableEffectResult;

// Cancels jobs, releases players and clears the tracked collections when disposed
public final class CacheClearAction implements DisposableEffectResult {
    public final Map cache;
    public final Map tasks;
    public final SnapshotStateMap jobs;
    public final SnapshotStateMap players;

    public CacheClearAction(Map cache, Map tasks, SnapshotStateMap jobs, SnapshotStateMap players) {
        this.cache = cache;
        this.tasks = tasks;
        this.jobs = jobs;
        this.players = players;
    }

    @Override
    public final void dispose() {
        Collection cacheJobs = this.cache.values();
        Iterator iterator1 = cacheJobs.iterator();
        while (iterator1.hasNext()) {
            Job job = (Job) iterator1.next();
            job.cancel(null);
        }
        this.cache.clear();
        Collection taskJobs = this.tasks.values();
        Iterator iterator2 = taskJobs.iterator();
        while (iterator2.hasNext()) {
            Job job = (Job) iterator2.next();
            job.cancel(null);
        }
        this.tasks.clear();
        // The local named players refers to the jobs field, not the players field; its elements
        // are cast to VlcPlayer.
        SnapshotStateMap players = this.jobs;
        Iterator iterator3 = players.getValues().iterator();
        while (iterator3.hasNext()) {
            VlcPlayer player = (VlcPlayer) iterator3.next();
            player.release();
        }
        this.jobs.clear();
        this.players.clear();
    }
}
