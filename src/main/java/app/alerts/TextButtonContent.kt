/*
 * Supplies fixed composable slot contents. Each button label is a RowScope lambda, so it can be
 * passed as a button's content, and it emits one CaptionText with a literal string in the default
 * style. The camera list hint runs in LazyItemScope as a list item instead. It uses bottom padding
 * of 8 dp, the bodySmall style and the hint colour from appColors. All texts are inline literals,
 * not string resources.
 */
package app.alerts

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.core.appColors
import app.ui.ComposeUtils.CaptionText

// --- text button labels ---

val TodayButtonContent: @Composable RowScope.() -> Unit = {
    CaptionText(text = "امروز")
}

val CloseButtonContent: @Composable RowScope.() -> Unit = {
    CaptionText(text = "بستن")
}

val CloudButtonContent: @Composable RowScope.() -> Unit = {
    CaptionText(text = "ابر پاتیکا")
}

val DeviceGalleryButtonContent: @Composable RowScope.() -> Unit = {
    CaptionText(text = "گالری دستگاه")
}

val CancelButtonContent: @Composable RowScope.() -> Unit = {
    CaptionText(text = "انصراف")
}

val AbortButtonContent: @Composable RowScope.() -> Unit = {
    CaptionText(text = "لغو")
}

val DownloadButtonContent: @Composable RowScope.() -> Unit = {
    CaptionText(text = "دریافت")
}

/**
 * Shows the same label text as CancelButtonContent.
 */
val CancelButtonContentAlt: @Composable RowScope.() -> Unit = {
    CaptionText(text = "انصراف")
}

// --- camera list hint ---

val SelectCameraHint: @Composable LazyItemScope.() -> Unit = {
    CaptionText(
        "یک دوربین را برای مشاهده\u0654 خط زمانی و خروجی\u200cگیری انتخاب کنید",
        Modifier.padding(bottom = 8.dp),
        MaterialTheme.typography.bodySmall,
        appColors().hintText,
    )
}
