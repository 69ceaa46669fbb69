/*
 * CoroutineActions kind 0, moved out of that bag (its other kinds wait for other screens' classes and library
 * internals): saves a pending snapshot into the gallery and says whether it was saved.
 */
package app.ui2

import android.content.Context

fun saveSnapshot(firstArg: Any?, secondArg: Any?): Boolean = run {
            val context = firstArg as Context
            val snapshot = secondArg as PendingSnapshot
            // Any exception from the save call becomes false, so this branch always returns a
            // Boolean.
            runCatching {
                android.support.v4.media.session.a_2.j(
                    context,
                    snapshot.bitmap,
                    snapshot.fileName,
                )
            }.getOrDefault(false)
}
