/* Stands for kotlinx.serialization.json.JsonKt (R8 name qa.a_2): d(builderAction) is Json { builderAction() };
 * f and c are the cached Outlined.Computer and Filled.Dns icons that R8 placed in this class; R8 merged foundation's ScrollKt (a0 is
 * rememberScrollState(0), h0 Modifier.verticalScroll(state)) and ui's AlphaKt (o is Modifier.alpha) in too;
 * c0 is kotlin.math's roundToInt, y coerceIn. */
package qa

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import kotlinx.serialization.json.Json
import w1.composeValue
import kotlin.math.roundToInt
import kotlinx.serialization.json.JsonBuilder

object a_2 {
    @JvmStatic fun d(builderAction: (JsonBuilder) -> Unit): Json = Json(Json.Default) { builderAction(this) }
    /** The backing field of a material icon that its caller builds once (Outlined.Computer). */
    @JvmField var f: androidx.compose.ui.graphics.vector.ImageVector? = null
    @JvmField var c: androidx.compose.ui.graphics.vector.ImageVector? = null
    @JvmStatic fun a0(composer: Composer): ScrollState = composer.composeValue { rememberScrollState(0) }
    @JvmStatic fun h0(modifier: Modifier, state: ScrollState): Modifier = modifier.verticalScroll(state)
    @JvmStatic fun o(modifier: Modifier, alpha: Float): Modifier = modifier.alpha(alpha)
    @JvmStatic fun c0(value: Float): Int = value.roundToInt()
    @JvmStatic fun y(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)
}
