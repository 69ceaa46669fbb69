/*
 * Builds the cloud account screens in Compose. CloudScreen watches the repository's profile flow
 * and shows either the login form or a profile area, where chips switch between the plans, clips
 * and sessions tabs. Each tab loads its own data once in a LaunchedEffect and keeps its loading,
 * error and action state in remembered variables. It calls suspend methods on AppContainer.cloud
 * from a coroutine scope tied to the composition. One fullscreen flag lives in CloudScreen and
 * flows down through ProfileSection to ClipsTab, which raises it while the export viewer is open
 * so the header, profile row and chips are hidden.
 */
package app.cloud.share

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.outlined.CloudUpload
import androidx.compose.material.icons.outlined.WorkspacePremium
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import app.ui2.Header as AppHeader
import app.ui2.HeaderAction
import java.time.OffsetDateTime
import java.time.ZoneId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.settings.SettingsAction
import net.torravan.dideban.viewer.data.AppContainer
import net.torravan.dideban.viewer.data.cloud.CloudClipDto
import net.torravan.dideban.viewer.data.cloud.CloudPlanDto
import net.torravan.dideban.viewer.data.cloud.CloudSessionsDto
import net.torravan.dideban.viewer.data.exports.ExportItem
import app.export.showExportSheet as ExportViewer
import app.core.appColors
import app.common.PersianFormatter.formatBytes as formatSize
import app.common.PersianFormatter.gregorianToJalali as toJalali
import app.common.PersianFormatter.localizeDigits
import app.ui.ComposeUtils.RoundedCard as AppCard
import app.ui.ComposeUtils.CaptionText as AppText
import app.ui.ComposeUtils.EmptyState
import app.ui.ComposeUtils.InfoBanner as ErrorBanner

/** رنگ‌های اختصاصی کارت‌های طرح؛ به ترتیب نمایش طرح‌ها تکرار می‌شوند. */
val PlanAccentColors: List<Color> = listOf(
    Color(0xFF3B7BFF),
    Color(0xFF19D6C6),
    Color(0xFFA78BFA),
    Color(0xFFF5B83D),
)

/** منطقهٔ زمانی نمایش تاریخ‌های ابری. */
val TehranZone: ZoneId = ZoneId.of("Asia/Tehran")

/**
 * صفحهٔ ابر: اگر کاربر وارد نشده باشد فرم ورود و در غیر این صورت بخش پروفایل با زبانه‌ها
 * نمایش داده می‌شود.
 */
@Composable
fun CloudScreen(onBack: () -> Unit) {
    // The repository is read from AppContainer on every recomposition, and collectAsState
    // recomposes this screen whenever the profile value changes; a null profile means nobody is
    // signed in.
    val repository = AppContainer.cloud
    val profile by repository.profile.collectAsState()
    // Captured once on first composition and never written again, so it records whether a profile
    // was already known when the screen opened, not whether one exists now.
    val hadProfile by remember { mutableStateOf(profile != null) }

    // Keyed on Unit, so it runs once per entry. It refreshes only when a cached profile existed,
    // so a signed-out user triggers no profile request, and a later login does not rerun it.
    LaunchedEffect(Unit) {
        if (hadProfile) {
            repository.refreshProfile()
        }
    }

    // وقتی نمایشگر تمام‌صفحهٔ خروجی‌ها باز است، هدر پنهان می‌شود.
    var fullscreen by remember { mutableStateOf(false) }

    // The fullscreen flag is owned here so that both this header and ProfileSection react to the
    // value ClipsTab reports through onFullscreenChange.
    Column(modifier = Modifier.fillMaxSize()) {
        if (!fullscreen) {
            AppHeader(
                "ابر نمونه",
                action = HeaderAction(Icons.AutoMirrored.Filled.ArrowBack, onBack, "بازگشت", null),
            )
        }
        // The local copy lets Kotlin smart-cast the delegated state. When the flow emits a
        // non-null profile, the form is swapped for ProfileSection without any navigation, and a
        // blank display name falls back to a fixed title.
        val current = profile
        if (current == null) {
            LoginForm()
        } else {
            ProfileSection(
                name               = current.name.ifBlank { "حساب ابر" },
                phone              = current.phone,
                fullscreen         = fullscreen,
                onFullscreenChange = { fullscreen = it },
            )
        }
    }
}

// ── کارت پروفایل کاربر و زبانه‌ها ─────────────────────────────────────────────

@Composable
fun ProfileSection(
    name: String,
    phone: String,
    fullscreen: Boolean,
    onFullscreenChange: (Boolean) -> Unit,
) {
    // Tab selection is remembered locally, so it starts on Plan each time ProfileSection enters
    // composition, for example right after a login.
    var selectedTab by remember { mutableStateOf(CloudTab.Plan) }
    // Used only to launch logout; it is cancelled when this section leaves composition.
    val scope = rememberCoroutineScope()
    var showLogoutDialog by remember { mutableStateOf(false) }

    Column(Modifier.fillMaxSize()) {
        // The profile row, the tab chips and the spacer below them are each dropped while
        // fullscreen, leaving only the tab content box so the viewer gets the whole area.
        if (!fullscreen) {
            Row(
                modifier          = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    AppText(name, style = MaterialTheme.typography.titleSmall)
                    AppText(phone, style = MaterialTheme.typography.bodySmall, color = appColors().textSecondary)
                }
                // Logout is never started directly from this button; it only opens the
                // confirmation dialog below.
                TextButton(onClick = { showLogoutDialog = true }) { Text("خروج") }
            }
        }
        if (!fullscreen) {
            Row(
                modifier              = Modifier.fillMaxWidth().padding(horizontal = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Chips follow the declaration order of CloudTab.entries, and exactly one is
                // marked selected because selection is compared against the single selectedTab
                // value.
                CloudTab.entries.forEach { tab ->
                    val selected = selectedTab == tab
                    FilterChip(selected = selected, onClick = { selectedTab = tab }, label = { Text(tab.title) })
                }
            }
        }
        if (!fullscreen) {
            Spacer(Modifier.height(8.dp))
        }
        // Only the selected tab is composed. Switching tabs disposes the others, so their
        // remembered lists are fetched again the next time they are shown.
        Box(modifier = Modifier.navigationBarsPadding().fillMaxWidth()) {
            when (selectedTab) {
                CloudTab.Plan     -> PlansTab()
                CloudTab.Clips    -> ClipsTab(onFullscreenChange)
                CloudTab.Sessions -> SessionsTab()
            }
        }
    }

    // Confirming hides the dialog before launching logout, so the dialog cannot launch it twice.
    // This section is replaced by the login form only once the profile flow emits null.
    if (showLogoutDialog) {
        AlertDialog(
            onDismissRequest = { showLogoutDialog = false },
            confirmButton    = {
                TextButton(onClick = {
                    showLogoutDialog = false
                    scope.launch { AppContainer.cloud.logout() }
                }) { Text("خروج") }
            },
            dismissButton    = { TextButton(onClick = { showLogoutDialog = false }) { Text("انصراف") } },
            title            = { Text("خروج از حساب ابر") },
            text             = { Text("از حساب ابری خود خارج می\u200cشوید؟") },
        )
    }
}

// ── فرم ورود ─────────────────────────────────────────────────────────────────

@Composable
fun LoginForm() {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // The phone number is prefilled from the saved cloud account, while the password always starts
    // empty.
    val phone = remember { mutableStateOf(AppContainer.cloud.prefs.getString("phone", "").orEmpty()) }
    val password = remember { mutableStateOf("") }
    // The loading and error holders are passed as MutableState objects into submitLogin, so the
    // coroutine there writes straight into the state this form reads.
    val loading = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }

    Column(
        modifier            = Modifier
            .fillMaxSize()
            .imePadding()
            .statusBarsPadding()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 18.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        Spacer(Modifier.height(8.dp))
        AppCard(Modifier.fillMaxWidth()) {
            Text("برای دیدن طرح\u200cها و ویدیوهای ابری وارد حساب خود شوید.")
        }
        // ImeAction.Next moves focus on to the password field instead of submitting.
        OutlinedTextField(
            value           = phone.value,
            onValueChange   = { phone.value = it },
            modifier        = Modifier.fillMaxWidth(),
            label           = { Text("شماره موبایل") },
            placeholder     = { Text("09xxxxxxxxx") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Next),
            singleLine      = true,
        )
        // The keyboard Go action calls submitLogin directly and is not gated by canSubmit, so
        // submitLogin's own loading check is what blocks a second request.
        OutlinedTextField(
            value                = password.value,
            onValueChange        = { password.value = it },
            modifier             = Modifier.fillMaxWidth(),
            label                = { Text("رمز عبور") },
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions      = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Go),
            keyboardActions      = KeyboardActions(onGo = { submitLogin(scope, loading, error, phone, password) }),
            singleLine           = true,
        )
        // The banner appears only while an error message is present, and dismissing it clears the
        // message.
        error.value?.let { message ->
            ErrorBanner(message, onClick = { error.value = null })
        }
        // The phone must contain a non-whitespace character, but any password character counts.
        // For example, a phone of "  " with password "a" keeps the button disabled.
        val canSubmit = !loading.value && phone.value.isNotBlank() && password.value.isNotEmpty()
        Button(
            onClick  = { submitLogin(scope, loading, error, phone, password) },
            modifier = Modifier.fillMaxWidth().height(52.dp),
            enabled  = canSubmit,
            shape    = RoundedCornerShape(16.dp),
        ) {
            // The spinner replaces the label for the whole request, and the button is disabled
            // meanwhile through canSubmit.
            if (loading.value) {
                CircularProgressIndicator(modifier = Modifier.size(22.dp), strokeWidth = 2.dp)
            } else {
                Text("ورود")
            }
        }
        // The signup action only hands the current context to openCloudSignup; this form does not
        // observe its result.
        TextButton(onClick = { SettingsAction(context, 2)() }, modifier = Modifier.fillMaxWidth()) {
            Text("ساخت حساب ابری")
        }
    }
}

/** ورود را آغاز می‌کند؛ اگر درخواستی در جریان باشد کاری نمی‌کند. */
fun submitLogin(
    scope: CoroutineScope,
    loading: MutableState<Boolean>,
    error: MutableState<String?>,
    phone: MutableState<String>,
    password: MutableState<String>,
) {
    // This re-entry guard stops a second tap or Go press from launching a second login while one
    // is in flight.
    if (loading.value) return
    // Loading is set and the old error cleared before the coroutine starts, so the spinner appears
    // at once and a stale message is not shown beside it.
    loading.value = true
    error.value = null
    scope.launch {
        try {
            // Only the phone is trimmed; the password is sent exactly as typed.
            AppContainer.cloud.login(phone.value.trim(), password.value)
        } catch (e: Exception) {
            // The exception's message becomes the banner text, so any failure raised by login is
            // shown on the form.
            error.value = e.message
        } finally {
            // Runs on success and on failure alike, so the button is always re-enabled when the
            // request ends.
            loading.value = false
        }
    }
}

// ── طرح‌های ابر ──────────────────────────────────────────────────────────────

/** کارت یک طرح با رنگ اختصاصی؛ طرح فعلی با سایه و حاشیهٔ پررنگ‌تر نمایش داده می‌شود. */
@Composable
fun PlanCard(
    plan: CloudPlanDto,
    accent: Color,
    isCurrent: Boolean,
    onPurchase: () -> Unit,
) {
    // One shape is shared by the shadow, the clip and the border so that all three outline the
    // same rounded corners.
    val shape = RoundedCornerShape(26.dp)
    // The border gradient runs from full accent through 0.25 alpha to 0.7 alpha.
    val borderBrush = Brush.linearGradient(listOf(accent, accent.copy(alpha = 0.25f), accent.copy(alpha = 0.7f)))
    // The current plan uses background alphas from 0.3 to 0.1, and every other plan uses 0.16 to
    // 0.04, so the current card reads noticeably stronger.
    val backgroundBrush = Brush.linearGradient(
        listOf(
            accent.copy(alpha = if (isCurrent) 0.3f else 0.16f),
            accent.copy(alpha = if (isCurrent) 0.1f else 0.04f),
        )
    )

    // Modifier order matters here. The shadow comes before the clip so it is not clipped away. The
    // opaque surface background is drawn under the translucent gradient. The border comes last so
    // it draws over both. A non-current card gets a 0dp shadow, meaning no elevation.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(if (isCurrent) 14.dp else 0.dp, shape, ambientColor = accent, spotColor = accent)
            .clip(shape)
            .background(appColors().surface)
            .background(backgroundBrush)
            .border(if (isCurrent) 2.dp else 1.5.dp, borderBrush, shape),
    ) {
        // درخشش گوشهٔ بالای کارت
        Box(
            Modifier
                .size(130.dp)
                .align(Alignment.TopEnd)
                .background(Brush.radialGradient(listOf(accent.copy(alpha = 0.28f), Color.Transparent)))
        )
        // The content column is declared after the corner glow, so it draws on top of it.
        Column(modifier = Modifier.padding(20.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(modifier = Modifier.weight(1f)) {
                    AppText(
                        plan.name,
                        style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.Bold),
                        color = accent,
                    )
                    // A blank description adds no row, so title-only plans stay compact.
                    if (plan.priceNote.isNotBlank()) {
                        AppText(
                            plan.priceNote,
                            Modifier.padding(top = 2.dp),
                            style = MaterialTheme.typography.titleMedium,
                        )
                    }
                }
                // A blank badge string is treated exactly like a missing badge.
                val badge = plan.highlightBadge?.takeIf { it.isNotBlank() }
                // The current-plan label takes priority over the plan's badge. badge!! is reached
                // only when the card is not current, and there the condition guarantees the badge
                // is non-null.
                if (isCurrent || badge != null) {
                    AppText(
                        if (isCurrent) "طرح فعلی شما" else badge!!,
                        Modifier
                            .clip(CircleShape)
                            .background(if (isCurrent) accent else accent.copy(alpha = 0.16f))
                            .padding(horizontal = 12.dp, vertical = 5.dp),
                        style = MaterialTheme.typography.labelMedium,
                        color = if (isCurrent) Color.White else accent,
                    )
                }
            }
            Spacer(Modifier.height(14.dp))
            Box(Modifier.fillMaxWidth().height(1.dp).background(accent.copy(alpha = 0.35f)))
            Spacer(Modifier.height(12.dp))
            // The storage quota is formatted through formatSize, while the file count and
            // retention days are shown as raw numbers.
            PlanFeature(formatSize(plan.quotaBytes) + " فضا", accent)
            PlanFeature("${plan.maxFiles} فایل", accent)
            PlanFeature("${plan.retentionDays} روز نگهداری", accent)
            // The recording line, with its camera count and separate quota, appears only for plans
            // whose cloudRecording flag is set.
            if (plan.cloudRecording) {
                PlanFeature(
                    "ضبط ابری ${plan.recordingCameras} دوربین · ${formatSize(plan.recordingQuotaBytes)}",
                    accent,
                )
            }
            Spacer(Modifier.height(14.dp))
            // The current plan shows a static label in place of the purchase button, so it cannot
            // be bought again from its own card.
            if (isCurrent) {
                Row(
                    modifier              = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(14.dp))
                        .background(accent.copy(alpha = 0.18f))
                        .padding(vertical = 11.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment     = Alignment.CenterVertically,
                ) {
                    Icon(Icons.Filled.CheckCircle, contentDescription = null, modifier = Modifier.size(18.dp), tint = accent)
                    Spacer(Modifier.size(6.dp))
                    AppText("طرح فعلی شما", style = MaterialTheme.typography.labelLarge, color = accent)
                }
            } else {
                Button(
                    onClick  = onPurchase,
                    modifier = Modifier.fillMaxWidth().height(46.dp),
                    shape    = RoundedCornerShape(14.dp),
                    colors   = ButtonDefaults.buttonColors(containerColor = accent, contentColor = Color.White),
                ) { Text("خرید این طرح") }
            }
        }
    }
}

/** ردیف یک ویژگی طرح (تیک + متن). */
@Composable
fun PlanFeature(text: String, accent: Color) {
    // The fixed 17dp icon and 10dp gap keep the feature texts aligned from row to row.
    Row(
        modifier          = Modifier.padding(vertical = 3.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(Icons.Filled.CheckCircle, contentDescription = null, modifier = Modifier.size(17.dp), tint = accent)
        Spacer(Modifier.size(10.dp))
        AppText(text, style = MaterialTheme.typography.bodyMedium)
    }
}

/**
 * Lists every plan with the user's current one highlighted, and starts at most one purchase at a
 * time from the cards' buttons.
 */
@Composable
fun PlansTab() {
    val scope = rememberCoroutineScope()
    // Stays null until the initial load reads the current plan id; nothing else in this tab
    // updates it.
    var currentPlanId by remember { mutableStateOf<String?>(null) }
    var plans by remember { mutableStateOf<List<CloudPlanDto>>(emptyList()) }
    var error by remember { mutableStateOf<String?>(null) }
    // Starts true so the spinner shows on the very first frame, before the effect has run.
    var loading by remember { mutableStateOf(true) }
    var purchasingId by remember { mutableStateOf<String?>(null) }

    // The two requests run in sequence. If plans() throws, the current plan is never requested. If
    // currentPlanId() throws, the plans already assigned stay visible beside the error banner.
    LaunchedEffect(Unit) {
        loading = true
        try {
            plans = AppContainer.cloud.plans()
            currentPlanId = AppContainer.cloud.currentPlanId()
        } catch (e: Exception) {
            error = e.message
        } finally {
            loading = false
        }
    }

    LazyColumn(
        modifier            = Modifier.fillMaxSize(),
        contentPadding      = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The header is always the first item, while the error and spinner items are added only
        // when present, so the plan cards' positions shift with them.
        item { PlansHeader() }
        error?.let { message ->
            item { ErrorBanner(message, onClick = { error = null }) }
        }
        if (loading) {
            item {
                Box(Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            }
        }
        // Accent colors cycle by index. For example, the sixth plan, at index 5, gets 5 % 4 = 1,
        // which is the second color.
        itemsIndexed(plans) { index, plan ->
            PlanCard(
                plan       = plan,
                accent     = PlanAccentColors[index % PlanAccentColors.size],
                isCurrent  = plan.id == currentPlanId,
                onPurchase = {
                    if (purchasingId == null) {
                        // One id is shared across all cards, so while any purchase is running,
                        // taps on every card are ignored until the finally block clears it.
                        purchasingId = plan.id
                        scope.launch {
                            try {
                                // A purchase failure shows in the same banner as a load failure.
                                AppContainer.cloud.purchase(plan.id)
                            } catch (e: Exception) {
                                error = e.message
                            } finally {
                                purchasingId = null
                            }
                        }
                    }
                },
            )
        }
    }
}

/**
 * Static heading above the plan list. It reads the first, second and fourth accent colors, so
 * PlanAccentColors must keep at least four entries.
 */
@Composable
fun PlansHeader() {
    Column(modifier = Modifier.fillMaxWidth().padding(top = 10.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A 4 by 22dp bar with rounded ends, shaded vertically from the first accent color to
            // the second.
            Box(
                Modifier
                    .size(4.dp, 22.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(Brush.verticalGradient(listOf(PlanAccentColors[0], PlanAccentColors[1])))
            )
            Spacer(Modifier.size(10.dp))
            Icon(
                Icons.Outlined.WorkspacePremium,
                contentDescription = null,
                modifier           = Modifier.size(22.dp),
                tint               = PlanAccentColors[3],
            )
            Spacer(Modifier.size(6.dp))
            AppText("طرح\u200cهای ابر نمونه", style = MaterialTheme.typography.titleMedium)
        }
        AppText(
            "هر طرح فضا، ماندگاری و امکانات ابری متفاوتی دارد.",
            Modifier.padding(start = 14.dp, top = 4.dp, end = 14.dp),
            style = MaterialTheme.typography.bodySmall,
            color = appColors().textSecondary,
        )
    }
}

// ── نشست‌ها ──────────────────────────────────────────────────────────────────

@Composable
fun SessionsTab() {
    val scope = rememberCoroutineScope()
    // A null value means the session list has not loaded yet.
    var sessions by remember { mutableStateOf<CloudSessionsDto?>(null) }
    var error by remember { mutableStateOf<String?>(null) }

    // Runs once on entry. If the request fails, sessions stays null and only the error is
    // recorded.
    LaunchedEffect(Unit) {
        try {
            sessions = AppContainer.cloud.sessions()
        } catch (e: Exception) {
            error = e.message
        }
    }

    val current = sessions
    // The early return shows a full-size spinner, or the load error if one was recorded, and skips
    // building the list while nothing is loaded.
    if (current == null) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            val message = error
            if (message != null) {
                ErrorBanner(message, modifier = Modifier.padding(16.dp), onClick = { })
            } else {
                CircularProgressIndicator()
            }
        }
        return
    }

    LazyColumn(
        modifier            = Modifier.fillMaxSize(),
        contentPadding      = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        error?.let { message ->
            item { ErrorBanner(message, onClick = { error = null }) }
        }
        // Each row shows the device name and its last-seen time, passed through formatCloudDate.
        items(current.logins) { session ->
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Column(modifier = Modifier.weight(1f)) {
                    AppText(session.client, style = MaterialTheme.typography.titleSmall)
                    AppText(
                        formatCloudDate(session.lastSeen.orEmpty()),
                        style = MaterialTheme.typography.bodySmall,
                        color = appColors().textSecondary,
                    )
                }
                // Revoking is followed by fetching the whole list again, not by a local removal.
                // If the revoke throws, the refetch is skipped and the list stays unchanged.
                TextButton(onClick = {
                    scope.launch {
                        try {
                            AppContainer.cloud.revokeSession(session.id)
                            sessions = AppContainer.cloud.sessions()
                        } catch (e: Exception) {
                            error = e.message
                        }
                    }
                }) { Text("خروج") }
            }
        }
    }
}

// ── دیالوگ اشتراک‌گذاری ─────────────────────────────────────────────────────

/** دیالوگ نمایش لینک اشتراک‌گذاری با امکان کپی و ارسال. */
@Composable
fun ShareLinkDialog(title: String, url: String, onDismiss: () -> Unit) {
    // The context is captured during composition for use in the clipboard and share callbacks.
    val context = LocalContext.current
    // The copy button leaves the dialog open so the user can still share afterward.
    // getSystemService may return null, in which case the safe call skips the copy, and the title
    // becomes the clip's label.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton    = {
            TextButton(onClick = {
                val clipboard = context.getSystemService(ClipboardManager::class.java)
                clipboard?.setPrimaryClip(ClipData.newPlainText(title, url))
            }) { Text("کپی لینک") }
        },
        dismissButton    = { TextButton(onClick = onDismiss) { Text("بستن") } },
        title            = { Text(title) },
        text             = {
            Column {
                AppText(url, style = MaterialTheme.typography.bodySmall)
                // Sends a text/plain ACTION_SEND with the title as subject and the URL as text,
                // wrapped in a chooser titled with the same title.
                TextButton(onClick = {
                    val intent = Intent(Intent.ACTION_SEND)
                        .setType("text/plain")
                        .putExtra(Intent.EXTRA_SUBJECT, title)
                        .putExtra(Intent.EXTRA_TEXT, url)
                    context.startActivity(Intent.createChooser(intent, title))
                }) { Text("اشتراک\u200cگذاری") }
            }
        },
    )
}

// ── ویدیوهای ابری ───────────────────────────────────────────────────────────

@Composable
fun ClipsTab(onFullscreenChange: (Boolean) -> Unit) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // A null value means loading, and an empty list means either no clips or a failed load.
    var clips by remember { mutableStateOf<List<CloudClipDto>?>(null) }
    val errorState = remember { mutableStateOf<String?>(null) }
    var error by errorState
    // The id and progress of the clip being saved into the exports (ClipLaunchTask) drive the
    // progress bar item.
    val uploadingIdState = remember { mutableStateOf<String?>(null) }
    val uploadingId by uploadingIdState
    val uploadProgressState = remember { mutableStateOf(0f) }
    val uploadProgress by uploadProgressState
    // Holds the title and share URL of the clip whose dialog is open; null means no dialog.
    var shareLink by remember { mutableStateOf<Pair<String, String>?>(null) }
    // Holds the clip that is waiting for delete confirmation.
    var clipToDelete by remember { mutableStateOf<CloudClipDto?>(null) }
    val viewingState = remember { mutableStateOf<ExportItem?>(null) }
    var viewing by viewingState

    // On failure the list is set to empty, so the empty state shows with the error banner instead
    // of an endless spinner.
    LaunchedEffect(Unit) {
        try {
            clips = AppContainer.cloud.clips()
        } catch (e: Exception) {
            error = e.message
            clips = emptyList()
        }
    }
    // Keyed on viewing, so it reruns on every change and reports fullscreen as true exactly while
    // an item is being viewed.
    LaunchedEffect(viewing) {
        onFullscreenChange(viewing != null)
    }
    // Resetting the flag on dispose keeps the header and chips from staying hidden after this tab
    // leaves composition.
    DisposableEffect(Unit) {
        onDispose { onFullscreenChange(false) }
    }

    val currentClips = clips
    // Three states follow: loading, empty (possibly after a failure), and the loaded list.
    if (currentClips == null) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    } else if (currentClips.isEmpty()) {
        // In the empty branch the banner gets its own padding, because it sits outside the padded
        // list.
        Column {
            error?.let { message ->
                ErrorBanner(message, modifier = Modifier.padding(16.dp), onClick = { error = null })
            }
            EmptyState(
                Icons.Outlined.CloudUpload,
                "هنوز ویدیویی در ابر ندارید",
                "در «خروجی\u200cهای من» روی ویدیو بزنید و «ارسال به ابر» را انتخاب کنید؛ پس از ارسال، لینک و کد QR اشتراک\u200cگذاری ساخته می\u200cشود.",
            )
        }
    } else {
        LazyColumn(
            modifier            = Modifier.fillMaxSize(),
            contentPadding      = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            error?.let { message ->
                item { ErrorBanner(message, onClick = { error = null }) }
            }
            // The bar appears only while an upload id is set; progress is passed as a lambda so it
            // is read when the bar draws.
            if (uploadingId != null) {
                item {
                    LinearProgressIndicator(progress = { uploadProgress }, modifier = Modifier.fillMaxWidth())
                }
            }
            items(currentClips) { clip ->
                Column(modifier = Modifier.fillMaxWidth()) {
                    AppText(clip.title, style = MaterialTheme.typography.titleSmall)
                    AppText(
                        formatCloudDate(clip.createdAt),
                        style = MaterialTheme.typography.bodySmall,
                        color = appColors().textSecondary,
                    )
                    Row {
                        // Tapping share only stores the title and URL pair; the dialog near the
                        // end of this function reads it.
                        TextButton(onClick = { shareLink = clip.title to clip.share }) {
                            Text("اشتراک\u200cگذاری")
                        }
                        TextButton(onClick = { clipToDelete = clip }) { Text("حذف") }
                        // Saves the clip into the exports (once) and opens it in the viewer.
                        TextButton(onClick = { ClipLaunchTask(clip, scope, context, viewingState, uploadingIdState, uploadProgressState, errorState).d() }) {
                            Text("مشاهده")
                        }
                    }
                }
            }
        }
    }

    shareLink?.let { (title, url) ->
        ShareLinkDialog(title, url, onDismiss = { shareLink = null })
    }

    // The dialog closes before the request starts. On success the clip is removed locally with
    // filterNot instead of reloading, and clips? reads the list as it stands when the request
    // finishes.
    clipToDelete?.let { clip ->
        AlertDialog(
            onDismissRequest = { clipToDelete = null },
            confirmButton    = {
                TextButton(onClick = {
                    clipToDelete = null
                    scope.launch {
                        try {
                            AppContainer.cloud.deleteClip(clip.id)
                            clips = clips?.filterNot { it.id == clip.id }
                        } catch (e: Exception) {
                            error = e.message
                        }
                    }
                }) { Text("حذف") }
            },
            dismissButton    = { TextButton(onClick = { clipToDelete = null }) { Text("انصراف") } },
            title            = { Text("حذف ویدیو از ابر") },
            text             = { Text(clip.title) },
        )
    }

    // The viewer shows the export repository's items, not the cloud clips. indexOfFirst returns -1
    // when the item is missing, and coerceAtLeast(0) then opens at the first export.
    viewing?.let { item ->
        val exportRepository = AppContainer.repo.exports
        val exports by exportRepository.items.collectAsState()
        val startIndex = exports.indexOfFirst { it.id == item.id }.coerceAtLeast(0)
        ExportViewer(
            exports,
            startIndex,
            { export -> context.startActivity(exportRepository.createShareIntent(export)) },
            { },
            { viewing = null },
        )
    }
}

// ── قالب‌بندی تاریخ ─────────────────────────────────────────────────────────

/** تاریخ ISO را به تاریخ شمسی و ساعت تهران با ارقام فارسی تبدیل می‌کند؛ در صورت نامعتبر بودن «—». */
fun formatCloudDate(iso: String): String {
    // Any value that fails to parse returns the dash. Otherwise the instant is moved into
    // TehranZone, so 09:30 with offset +00:00 shows as 13:00 whenever the zone's offset is +03:30.
    val time = parseOffsetDateTime(iso)?.atZoneSameInstant(TehranZone) ?: return "—"
    val date = time.toLocalDate()
    // The date and time are joined by two spaces, and the time is zero-padded, so hour 7 and
    // minute 5 give "07:05" before the whole string passes through toPersianDigits.
    return (toJalali(date).format() + "  " + "%02d:%02d".format(time.hour, time.minute)).localizeDigits()
}

/**
 * OffsetDateTime.parse requires an explicit offset, so a timestamp without one, a blank string or
 * malformed text throws, and runCatching turns that into null.
 */
fun parseOffsetDateTime(value: String): OffsetDateTime? =
    runCatching { OffsetDateTime.parse(value) }.getOrNull()
