/*
 * Export progress as bytes done so far; total is nullable, so callers must handle its absence.
 */
package net.torravan.dideban.viewer.data

data class ExportProgress(val bytes: Long, val total: Long?)
