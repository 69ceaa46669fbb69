/*
 * Maps a stored `kind` to one of seventeen two-argument behaviours. Most kinds treat the arguments
 * as (Composer, changed int) and call a screen composable with a fixed flag from
 * `updateChangedFlags` instead of the incoming int. Kinds 2, 3 and 16 act as (index, item) key
 * selectors that ignore the index and return a key taken from the item.
 */
package app.ui2

import w1.*
import app.cloud.share.CloudScreens
import app.common.SharedComposables
import androidx.compose.runtime.Composer
import app.main.MainScreens
import app.media.ui.AppearanceItem
import app.media.ui.MediaScreensKt
import app.screens.ActionOptions
import app.ui4.ComposeScreens
import net.torravan.dideban.viewer.data.cloud.CloudPlanDto
import viewer.ui.CameraEntry

/**
 * Only `kind` is stored. The `marker` arguments only pick which constructor overload runs and are
 * never kept.
 */
class LambdaFunction : Function2<Any?, Any?, Any?> {

    val kind: Int

    constructor(marker: Char, kind: Int) {
        this.kind = kind
    }

    /**
     * Also reads `ActionOptions.content` and discards the value.
     */
    constructor(marker: Int, kind: Int) {
        this.kind = kind
        ActionOptions.content
    }

    constructor(marker: Int, kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * For composable kinds the incoming changed int is only cast. Every call passes 1 or 7 through
     * `updateChangedFlags` instead.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val composer = p1 as Composer
            p2 as Int
            ScreenPreviews.screen(w1.d_2.a0(1), composer)
            Unit
        }

        1 -> {
            ActionOptions.content
            val composer = p1 as Composer
            p2 as Int
            MainScreens.screen(w1.d_2.a0(7), composer)
            Unit
        }

        // A key selector: the index is cast and dropped, and the key comes from the CameraEntry.
        2 -> {
            (p1 as Number).toInt()
            (p2 as CameraEntry).key()
        }

        // Same as kind 2, returning the AppearanceItem's `id`.
        3 -> {
            (p1 as Number).toInt()
            (p2 as AppearanceItem).id
        }

        4 -> {
            val composer = p1 as Composer
            p2 as Int
            SharedComposables.preview(w1.d_2.a0(1), composer)
            Unit
        }

        5 -> {
            val composer = p1 as Composer
            p2 as Int
            ComposeScreens.screen(w1.d_2.a0(1), composer)
            Unit
        }

        6 -> {
            ActionOptions.content
            val composer = p1 as Composer
            p2 as Int
            ComposeScreens.placeholder(w1.d_2.a0(7), composer)
            Unit
        }

        7 -> {
            val composer = p1 as Composer
            p2 as Int
            ComposeScreens.panel(w1.d_2.a0(1), composer)
            Unit
        }

        8 -> {
            val composer = p1 as Composer
            p2 as Int
            ComposeScreens.section(w1.d_2.a0(1), composer)
            Unit
        }

        // Identical to kind 6, including the `ActionOptions.content` read.
        9 -> {
            ActionOptions.content
            val composer = p1 as Composer
            p2 as Int
            ComposeScreens.placeholder(w1.d_2.a0(7), composer)
            Unit
        }

        10 -> {
            val composer = p1 as Composer
            p2 as Int
            MediaScreensKt.screen(w1.d_2.a0(1), composer)
            Unit
        }

        11 -> {
            val composer = p1 as Composer
            p2 as Int
            CloudScreens.screen(w1.d_2.a0(1), composer)
            Unit
        }

        12 -> {
            val composer = p1 as Composer
            p2 as Int
            CloudScreens.panel(w1.d_2.a0(1), composer)
            Unit
        }

        13 -> {
            val composer = p1 as Composer
            p2 as Int
            CloudScreens.section(w1.d_2.a0(1), composer)
            Unit
        }

        // Performs exactly the same call as kind 13.
        14 -> {
            val composer = p1 as Composer
            p2 as Int
            CloudScreens.section(w1.d_2.a0(1), composer)
            Unit
        }

        15 -> {
            val composer = p1 as Composer
            p2 as Int
            CloudScreens.content(w1.d_2.a0(1), composer)
            Unit
        }

        // Key selector for lists of CloudPlanDto items, built the same way as kinds 2 and 3.
        16 -> {
            (p1 as Number).toInt()
            (p2 as CloudPlanDto).key()
        }

        else -> {
            // Requires a Long and a nullable Long and returns Unit; other argument types throw
            // ClassCastException.
            p1 as Long
            p2 as Long?
            Unit
        }
    }
}
