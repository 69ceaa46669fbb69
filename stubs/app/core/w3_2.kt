// Stands for androidx.compose.material3.ProgressIndicatorKt (R8's app.core.w3_2): b is the indeterminate
// CircularProgressIndicator(modifier, color, strokeWidth, trackColor, strokeCap); `default` by the real positions.
package app.core

import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp
import w1.compose

object w3_2 {
    @JvmStatic fun b(modifier: Modifier?, color: Long, strokeWidth: Number, trackColor: Long, strokeCap: Int,
                     composer: Composer, changed: Int, default: Int) = composer.compose {
        // strokeCap indexes Butt, Round, Square (StrokeCap's values 0 to 2); other numbers throw
        // here, whereas the real StrokeCap wraps any Int.
        CircularProgressIndicator(modifier ?: Modifier,
            if (default and 2 != 0) ProgressIndicatorDefaults.circularColor else Color(color.toULong()),
            if (default and 4 != 0) ProgressIndicatorDefaults.CircularStrokeWidth else strokeWidth.toFloat().dp,
            if (default and 8 != 0) ProgressIndicatorDefaults.circularIndeterminateTrackColor else Color(trackColor.toULong()),
            if (default and 16 != 0) ProgressIndicatorDefaults.CircularIndeterminateStrokeCap
            else listOf(StrokeCap.Butt, StrokeCap.Round, StrokeCap.Square)[strokeCap])
    }
}
