package net.torravan.dideban.viewer.data.exports

import kotlinx.coroutines.runInterruptible
import java.io.File

// Runs the blocking gallery save (the store's publishToMediaStore work) as an interruptible call in the caller's context.
suspend fun saveExportJob(store: ExportStore, target: File, meta: ExportItem) =
    runInterruptible { MediaStorePublisher(store, meta).publish() }
