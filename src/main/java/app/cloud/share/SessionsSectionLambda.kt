/*
 * Returns a composable list item that titles one of two sections, picking the Persian text by kind
 * and showing that section's current size in parentheses.
 */
package app.cloud.share

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.ComposeUtils
import net.torravan.dideban.viewer.data.cloud.CloudSessionsDto
import app.core.u5_2
import t1.i

/**
 * Title item of the sessions list: [kind] 0 counts the active logins of the account,
 * any other value counts the phones connected to the user's devices.
 */
fun sessionsSectionLambda(dto: CloudSessionsDto, kind: Int): @Composable LazyItemScope.() -> Unit = {
    when (kind) {
        // An empty logins list still renders, showing (0).
        0 -> ComposeUtils.CaptionText(
            "ورودهای فعال حساب (${dto.logins.size})",
            style = u5_2.a.current.i,
        )
        else -> {
            // Only the phones title gets this 4.dp element placed ahead of it.
            c1.b_2.b(
                androidx.compose.foundation.layout.d_2.g(
                    Modifier,
                    4.dp
                )
            )
            ComposeUtils.CaptionText(
                "گوشی\u200cهای متصل به دستگاه\u200cهای شما (${dto.phones.size})",
                style = u5_2.a.current.i,
            )
        }
    }
}
