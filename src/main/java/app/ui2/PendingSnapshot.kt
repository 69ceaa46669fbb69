/*
 * Groups a bitmap with its file name and an owned flag.
 */
package app.ui2

import android.graphics.Bitmap

data class PendingSnapshot(val bitmap: Bitmap, val fileName: String, val owned: Boolean)
