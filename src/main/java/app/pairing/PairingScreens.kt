/*
 * Builds the Compose screens for pairing with a device. showPairingScreen is the entry point: it
 * gets a PairingViewModel under the key "pair-device", collects its uiState and sends the system
 * back gesture through one handler before passing everything to ScreenScaffold. The other
 * composables draw the individual cards, such as code entry, camera permission, the device form,
 * the connecting and instruction steps, errors and offline hints. Most of them take PairingUiState
 * together with the view model, so that user actions go back to the model. showTextInputField,
 * buildTextFieldColors, showIconMessage and showProgressIndicator are shared helpers that give the
 * fields, notes and animations one consistent look.
 */
package app.pairing

import w1.*
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ErrorOutline
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.core.content.ContextCompat
import components.ScreenScaffold
import components.SectionCard
import components.accentColor
import net.torravan.dideban.viewer.data.patika.PatikaCodes as PatikaPairingCode
import net.torravan.dideban.viewer.data.patika.Failed as PairingErrorInfo
import app.pairing.PairUiState as PairingUiState
import app.pairing.authCard as o_2
import app.pairing.GlassCardContent as n_2
import app.pairing.BackdropContent as s_2
import app.pairing.scanCard as t_2
import app.pairing.conditionalAction as l_2
import app.pairing.PairingViewModelFactory as p_2
import app.pairing.PairingLabels as d_2
import app.core.appColors

/**
 * Four fixed titles, written as Unicode escapes and exposed as a shared top-level list.
 */
val pairingStepTitles = listOf(
    "\u0627\u0633\u06a9\u0646 \u06a9\u062f",
    "\u062f\u0633\u062a\u06af\u0627\u0647",
    "\u0648\u0631\u0648\u062f",
    "\u062f\u0648\u0631\u0628\u06cc\u0646\u200c\u0647\u0627"
)

@Composable
fun showPairingStateMessages(
    title: String,
    subtitle: String
) {
    // The card takes the full width, and both strings are passed straight into the content lambda
    // with no further processing.
    SectionCard(Modifier.fillMaxWidth(), content = ac.k_2(4, title, subtitle))
}

@Composable
fun showPairingCodeFields(
    code: String,
    onCodeChange: (String) -> Unit,
    onSubmit: () -> Unit
) {
    // The normalized code is shown as four 4-character segments, padded with empty ones.
    val chunks = PatikaPairingCode.normalizeCode(code).chunked(4)
    // Worked example: a normalized code of 10 characters chunks into 4, 4 and 2 characters, so
    // the segments are those three plus one empty string. A code longer than 16 characters yields
    // a fifth chunk, which is not displayed.
    val segments = List(4) { chunks.getOrElse(it) { "" } }
    // remember keeps the same four FocusRequesters across recompositions, one per segment, so
    // focus targets stay stable while the code is typed.
    val focusRequesters = remember { List(4) { FocusRequester() } }
    // Left-to-right is forced for the segment row, so the segments keep their reading order even
    // when the surrounding layout is right-to-left.
    CompositionLocalProvider(
        LocalLayoutDirection provides LayoutDirection.Ltr,
        content = ec.p_2(segments, onSubmit, focusRequesters, onCodeChange)
    )
}

@Composable
fun showSelectableItem(index: Int, onClick: () -> Unit, selected: Boolean) {
    SectionCard(Modifier.fillMaxWidth(), content = n_2(index, onClick, selected))
}

@Composable
fun showPairingForm(state: PairingUiState, viewModel: PairingViewModel) {
    // Nothing is drawn unless a Patika result with a device is present. The early return skips
    // both cards and the spacer between them.
    val device = state.patikaResult?.device ?: return
    val a = Modifier
    SectionCard(a.fillMaxWidth(), content = ec.e1_2(device, state, viewModel, 2))
    Spacer(a.height(14.dp))
    // The same content builder is used by several screens, told apart only by the trailing
    // integer: 0 here, 1 for connecting, 2 for instructions and 3 for the no-internet card.
    SectionCard(a.fillMaxWidth(), content = o_2(state, viewModel, 0))
}

@Composable
fun showIconMessage(icon: ImageVector, text: String) {
    val a = Modifier
    Row(
        a.fillMaxWidth().padding(horizontal = 6.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The icon has no content description, so accessibility services treat it as decorative
        // next to the text.
        Icon(icon, null, a.size(20.dp), tint = accentColor())
        Spacer(a.width(10.dp))
        Text(
            text,
            color = appColors().textSecondary,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

@Composable
fun showConnectingStep(state: PairingUiState, viewModel: PairingViewModel) {
    SectionCard(Modifier.fillMaxWidth(), content = o_2(state, viewModel, 1))
}

@Composable
fun showTextInputField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    placeholder: String?,
    keyboardType: KeyboardType,
    imeAction: ImeAction = ImeAction.Next,
    onImeAction: (() -> Unit)? = null,
    isPassword: Boolean = false,
    errorText: String? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    capitalizeCharacters: Boolean = false
) {
    // Input is single-line and always typed left to right, whatever the locale. isError follows
    // errorText, so an error message both shows as supporting text and switches the field to its
    // error colours.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        textStyle = MaterialTheme.typography.bodyLarge.copy(textDirection = TextDirection.Ltr),
        label = ac.s1_2(label, 4),
        placeholder = if (placeholder == null) null else ac.s1_2(placeholder, 2),
        trailingIcon = trailingIcon,
        supportingText = if (errorText == null) null else ac.s1_2(errorText, 3),
        isError = errorText != null,
        visualTransformation = if (isPassword) PasswordVisualTransformation() else VisualTransformation.None,
        keyboardOptions = KeyboardOptions(
            capitalization = if (capitalizeCharacters) KeyboardCapitalization.Characters else KeyboardCapitalization.None,
            autoCorrectEnabled = false,
            keyboardType = keyboardType,
            imeAction = imeAction
        ),
        keyboardActions = KeyboardActions(onGo = ec.l1_2(onImeAction, 1)),
        singleLine = true,
        shape = RoundedCornerShape(14.dp),
        colors = buildTextFieldColors()
    )
}

@Composable
fun showPairingInstructions(state: PairingUiState, viewModel: PairingViewModel) {
    SectionCard(Modifier.fillMaxWidth(), content = o_2(state, viewModel, 2))
}

@Composable
fun showPairingScreen(
    patikaBaseUrl: String?,
    pairingPath: String?,
    onDone: () -> Unit,
    onBack: () -> Unit,
    onAddLegacyServer: () -> Unit
) {
    // The factory is built from patikaBaseUrl and pairingPath, and the result is cast to
    // PairingViewModel.
    val viewModel = uc.l_2.K(
        PairingViewModel::class,
        null,
        "pair-device",
        p_2(patikaBaseUrl, pairingPath, 0),
        null
    ) as PairingViewModel

    // collectAsState with no initial value needs a StateFlow. Each new emission recomposes the
    // scaffold content that reads uiState.
    val uiState = viewModel.uiState.collectAsState()
    val handleBack: () -> Unit = l_2(viewModel, onBack, 0)

    // The system back gesture runs the same handler that was built from the view model and onBack,
    // instead of calling onBack directly.
    BackHandler(onBack = handleBack)

    // The first argument is true only when a pairing path is given without a base URL. For
    // example, a path with a null base URL gives true, while both values present gives false.
    ScreenScaffold(
        s_2(
            pairingPath != null && patikaBaseUrl == null,
            viewModel,
            onBack,
            uiState,
            onAddLegacyServer,
            onDone
        )
    )
}

@Composable
fun showErrorCard(error: PairingErrorInfo, onRetry: () -> Unit, onAlternative: () -> Unit) {
    // The theme's error colour is used at 12% alpha for the background, 35% for the border and
    // full strength for the icon and title.
    val w = MaterialTheme.colorScheme.error
    val a = Modifier

    Column(
        a.fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .background(w.copy(alpha = 0.12f))
            .border(1.dp, w.copy(alpha = 0.35f), RoundedCornerShape(20.dp))
            .padding(16.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Outlined.ErrorOutline, null, tint = w)
            Spacer(a.width(8.dp))
            Text(error.title, color = w, style = MaterialTheme.typography.titleSmall)
        }
        Spacer(a.height(6.dp))
        Text(error.message, style = MaterialTheme.typography.bodySmall)
        // The spacer and the button row are added only if at least one action is available, so a
        // plain error has no empty gap at the bottom.
        if (error.retryAvailable || error.alternativeAvailable) {
            Spacer(a.height(6.dp))
            Row {
                if (error.retryAvailable) {
                    t1.s1_2.g(onClick = onRetry, content = d_2.j)
                }
                if (error.alternativeAvailable) {
                    t1.s1_2.g(onClick = onAlternative, content = d_2.k)
                }
            }
        }
    }
}

@Composable
fun showProgressIndicator(size: Dp) {
    // The frame is 68% of the requested size. For example, a size of 200dp gives a 136dp frame.
    val frameSize = size * 0.68f
    // The value runs from 0 to 1 over 1800 ms and then reverses. The line therefore sweeps down
    // and back up, taking 3.6 seconds for a full cycle.
    val progress = rememberInfiniteTransition().animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(1800, easing = w0.x.c),
            repeatMode = RepeatMode.Reverse
        )
    )
    val accent = accentColor()
    val a = Modifier

    Box(
        a.size(frameSize)
            .border(BorderStroke(2.dp, accent.copy(alpha = 0.9f)), RoundedCornerShape(24.dp))
    ) {
        // Scan line moving across the frame.
        Box(
            a.fillMaxWidth()
                .padding(horizontal = 14.dp)
                .height(2.dp)
                .offset(x = 0.dp, y = progress.value * frameSize)
                .background(accent.copy(alpha = 0.85f), RoundedCornerShape(1.dp))
        )
    }
}

@Composable
fun showCameraPermissionRequest(
    code: String?,
    onCodeChange: (String) -> Unit,
    onSubmit: () -> Unit
) {
    val context = LocalContext.current
    // The permission is checked once, when the state is first remembered. A result of 0 is
    // Android's granted value. Later changes reach the screen only through the launcher callback,
    // which receives both state holders.
    val hasCameraPermission = remember {
        mutableStateOf(
            ContextCompat.checkSelfPermission(
                context,
                "android.permission.CAMERA"
            ) == 0
        )
    }
    val permissionDenied = remember { mutableStateOf(false) }

    val permissionLauncher = rememberLauncherForActivityResult(
        h.a_2(0),
        cc.k_2(5, hasCameraPermission, permissionDenied)
    )

    // Keyed on Unit, this effect runs once when the card enters composition and not on later
    // recompositions.
    LaunchedEffect(Unit, ab.d1_2(permissionLauncher, hasCameraPermission, null, 7))

    // The 30.dp argument is passed positionally as SectionCard's second parameter.
    SectionCard(
        Modifier.fillMaxWidth(),
        30.dp,
        t_2(code, onSubmit, onCodeChange, hasCameraPermission, permissionLauncher, permissionDenied)
    )
}

/**
 * The three option callbacks are bundled into the first card's content, while onContinue drives
 * the full-width button at the bottom.
 */
@Composable
fun showInfoScreen(
    onFirstOption: () -> Unit,
    onSecondOption: () -> Unit,
    onContinue: () -> Unit,
    onThirdOption: () -> Unit
) {
    val a = Modifier
    SectionCard(
        a.fillMaxWidth(),
        content = ec.e1_2(onFirstOption, onSecondOption, onThirdOption, 3)
    )
    Spacer(a.height(14.dp))
    showIconMessage(
        uc.d_2.x(),
        "\u067e\u0633 \u0627\u0632 \u062c\u0641\u062a\u200c\u0633\u0627\u0632\u06cc\u060c \u062a\u0635\u0627\u0648\u06cc\u0631 \u0647\u0645\u0647\u0654 \u06a9\u0627\u0646\u0627\u0644\u200c\u0647\u0627\u060c \u0628\u0627\u0632\u067e\u062e\u0634 \u0648 \u067e\u0631\u062f\u0627\u0632\u0634 \u062a\u0635\u0648\u06cc\u0631 \u0627\u0632 \u0647\u0631 \u062c\u0627 \u062f\u0631 \u062f\u0633\u062a\u0631\u0633 \u0627\u0633\u062a\u061b \u0628\u062f\u0648\u0646 \u0627\u062a\u0635\u0627\u0644 \u0645\u0633\u062a\u0642\u06cc\u0645 \u0628\u0647 \u062f\u0648\u0631\u0628\u06cc\u0646\u200c\u0647\u0627."
    )
    Spacer(a.height(8.dp))
    t1.s1_2.g(onClick = onContinue, modifier = a.fillMaxWidth(), content = d_2.b)
}

@Composable
fun showNoInternetMessage(state: PairingUiState, viewModel: PairingViewModel) {
    val a = Modifier
    SectionCard(a.fillMaxWidth(), content = o_2(state, viewModel, 3))
    Spacer(a.height(14.dp))
    showIconMessage(
        uc.d_2.x(),
        "\u0627\u06af\u0631 \u062f\u0633\u062a\u06af\u0627\u0647 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0648\u0635\u0644 \u0646\u06cc\u0633\u062a\u060c \u06af\u0648\u0634\u06cc \u0628\u0627\u06cc\u062f \u0631\u0648\u06cc \u0647\u0645\u0627\u0646 \u0634\u0628\u06a9\u0647\u0654 \u062f\u0633\u062a\u06af\u0627\u0647 \u0628\u0627\u0634\u062f."
    )
}

@Composable
fun buildTextFieldColors(): TextFieldColors {
    // The focused and unfocused container colours are the same translucent input background, so
    // only the accent border, label and cursor show that a field has focus.
    return OutlinedTextFieldDefaults.colors(
        focusedBorderColor = accentColor(),
        focusedLabelColor = accentColor(),
        cursorColor = accentColor(),
        unfocusedContainerColor = appColors().inputBackground.copy(alpha = 0.6f),
        focusedContainerColor = appColors().inputBackground.copy(alpha = 0.6f)
    )
}
