/*
 * The temporary connection code's field of the pairing card: ContentRouter's case 6, moved out of that R8 bag
 * unchanged (the bag's player, login and sharing cases wait on their own pieces). It shows the state's code in the
 * code font, disabled while busy, and hands each edit to the view model's onTempCode.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.pairing

import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import kotlin.reflect.KFunction
import q3.a
import app.pairing.PairUiState as PairingUiState
import app.pairing.PairingLabels as PairingSingletons
import app.pairing.PairingReference as BoundFunctionReference

class TempCodeField(
    @JvmField val firstCapture: Any?,
    @JvmField val secondCapture: Any?,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val modifierCompanion = i2.n_2
val emptyType = Composer.Empty
val unit = Unit
val secondValue = secondCapture
val firstValue = firstCapture
return run {
val composer = p1 as Composer
val intValue = (p2 as Number).toInt()
val pairState = firstValue as PairingUiState
if ((intValue and 3) == 2 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        val code = pairState.tempCode
val viewModel = secondValue as PairingViewModel
composer.startReplaceGroup(-1231087664)
// changedInstance compares the view model by identity, so the bound onTempCode reference is
// rebuilt only when a different view model instance arrives.
val changed = composer.changedInstance(viewModel)
var callback = composer.rememberedValue()
if (changed || callback === emptyType) {
        callback = BoundFunctionReference(1, viewModel, PairingViewModel::class.java, "onTempCode", "onTempCode(Ljava/lang/String;)V", 0, 20)
        composer.updateRememberedValue(callback)
    }
val onValueChange = callback as KFunction<*>
composer.endReplaceGroup()
// The field is disabled while the pairing state reports busy. Its text always comes from tempCode,
// so typed input reaches the view model through onTempCode and comes back in the next state.
val enabled = !pairState.busy
val baseStyle = (composer.consume(t1.u5_2.a) as t1.t5_2).bodyLarge
val letterSpacing = 4.sp.packedValue
// A copy of the body large style with only the font family set to the code font and the letter
// spacing replaced.
val textStyle = q3.i0_2.a(baseStyle, 0L, 0L, null, FontFamily.Monospace, letterSpacing, null, 0L, null, 16678751)
val keyboardOptions = j1.t0_2(0, 8, 6, 113)
val fillWidth = androidx.compose.foundation.layout.d_2.e(modifierCompanion, 1.0F)
val shape = i1.e_2.b(14f)
val colors = PairingStyles.fieldColors(composer)
// The field reuses the shared label and placeholder content and uses rounded corners of 14 with
// the pairing field colors.
t1.h3_2.a(code, onValueChange as (String) -> Unit, fillWidth, enabled, textStyle, PairingSingletons.labelContent, PairingSingletons.placeholderContent, null, null, null, false, null, keyboardOptions, null, true, 0, 0, shape, colors, composer, 14156160, 12582912, 1933072)
    }
unit
}
    }
}
