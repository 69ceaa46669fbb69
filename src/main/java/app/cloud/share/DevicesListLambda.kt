/*
 * Returns the item content for a lazy list whose rows are either logins or phones. It takes the
 * element at the index, casts it according to kind, and wraps the matching row in a RoundedCard.
 */
package app.cloud.share

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.api.ApiClient
import app.ui.ComposeUtils
import net.torravan.dideban.viewer.data.cloud.CloudLoginDto
import net.torravan.dideban.viewer.data.cloud.CloudPhoneDto

/** One item of the devices list: [kind] 0 shows a login from [items], any other value a phone. */
fun devicesListLambda(
    items: List<*>,
    client: ApiClient,
    confirmTarget: MutableState<*>,
    sessions: MutableState<*>,
    kind: Int,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    when (kind) {
        0 -> {
            // Unchecked cast: with kind 0 every element must be a CloudLoginDto, or a
            // ClassCastException is thrown, and index must be below items.size.
            val dto = items[index] as CloudLoginDto
            ComposeUtils.RoundedCard(
                androidx.compose.foundation.layout.d_2.e(
                    Modifier,
                    1f
                )
            ) {
                LoginSessionRow(dto, client, confirmTarget, sessions)
            }
        }
        else -> {
            val dto = items[index] as CloudPhoneDto
            ComposeUtils.RoundedCard(
                androidx.compose.foundation.layout.d_2.e(
                    Modifier,
                    1f
                )
            ) {
                // The argument order differs from LoginSessionRow: client comes before dto here.
                PhoneSessionRow(client, dto, confirmTarget, sessions)
            }
        }
    }
}
