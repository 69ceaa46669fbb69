/*
 * Returns the item content for a lazy list of clips, reading the clip at the item index and
 * rendering it as a ClipRow inside a RoundedCard.
 */
package app.cloud.share

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.api.ApiClient
import app.ui.ComposeUtils
import net.torravan.dideban.viewer.data.cloud.CloudClipDto

/** One item of the clips list: the clip at the item's index shown in a full-width card. */
fun clipsListLambda(
    clips: List<CloudClipDto>,
    client: ApiClient,
    context: Context,
    selectedClip: MutableState<*>,
    inspectAccount: MutableState<*>,
    inspectPhone: MutableState<*>,
    actionTarget: MutableState<*>,
    confirmTarget: MutableState<*>,
    renameTarget: MutableState<*>,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val clip = clips[index]
    ComposeUtils.RoundedCard(androidx.compose.foundation.layout.d_2.e(Modifier, 1f)) {
        // The seven state holders are passed through unchanged, so ClipRow works on the caller's
        // state, and index must stay below clips.size.
        ClipRow(
            clip,
            client,
            context,
            selectedClip,
            inspectAccount,
            inspectPhone,
            actionTarget,
            confirmTarget,
            renameTarget,
        )
    }
}
