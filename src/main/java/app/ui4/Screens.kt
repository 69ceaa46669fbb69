/*
 * The app's own screens of ComposeScreens that the start needs, moved out of the R8 bag app/ui4/ComposeScreens.kt
 * unchanged (the bag stays out of the build with its library copies): the app root under the language gate (LtrRoot),
 * the app lock (ScreenLockGate) and the home screen with its navigation host, which opens a tapped alarm's camera.
 */
package app.ui4

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.push.AlarmNotifier
import app.screens.requestNotificationPermission
import app.ui.ComposeUtils
import home.SetupState
import home.onPermissionResult
import home.onSessionChanged
import home.startBackgroundSync
import home.viewerNavGraph
import net.torravan.dideban.viewer.data.AppContainer

object ComposeScreens {
    /** Shows the home screen, or a lock screen while the app lock asks for device credentials. */
    @Composable
    fun ScreenLockGate() {
        val context = LocalContext.current
        // Collected as state, so turning the app-lock setting on or off recomposes this gate.
        val account = AppContainer.accountStore.state.collectAsState()
        // When the lock is off the keyguard is never queried and the home screen appears straight
        // away.
        val secure = if (account.value.appLock) {
            // Read only once, the first time this branch is composed; adding or removing a device
            // screen lock while the gate stays composed does not change the result.
            remember {
                val manager = context.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager
                manager != null && manager.isDeviceSecure
            }
        } else {
            false
        }
        // rememberSaveable keeps the unlocked flag across configuration changes such as rotation,
        // so the credential prompt does not come back after the device is turned.
        val unlocked = rememberSaveable { mutableStateOf(false) }
        // Only RESULT_OK unlocks. A cancelled or failed prompt leaves the lock screen in place, so
        // the button below can retry.
        val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) unlocked.value = true
        }
        // Without a secure keyguard there is nothing to confirm, so the app is shown unlocked. The
        // early return also skips the prompt effect below.
        if (!secure || unlocked.value) {
            HomeScreen()
            return
        }
        // Keyed on Unit, so the prompt opens once when the lock screen first enters composition;
        // later attempts come only from the button.
        LaunchedEffect(Unit) { requestDeviceCredential(context, launcher, unlocked) }
        Column(
            modifier = Modifier.fillMaxSize().padding(32.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(
                Icons.Outlined.Lock,
                contentDescription = null,
                modifier = Modifier.size(48.dp),
                tint = MaterialTheme.colorScheme.primary,
            )
            Spacer(Modifier.height(16.dp))
            Text("\u0628\u0631\u0646\u0627\u0645\u0647 \u0642\u0641\u0644 \u0627\u0633\u062a", style = MaterialTheme.typography.titleMedium)
            Spacer(Modifier.height(20.dp))
            // Manual retry after the user dismissed the system prompt.
            Button(onClick = { requestDeviceCredential(context, launcher, unlocked) }) {
                Text("\u0628\u0627\u0632 \u06a9\u0631\u062f\u0646 \u0642\u0641\u0644")
            }
        }
    }

    /**
     * Launches the system confirm-credential screen through the given launcher, whose callback
     * sets unlocked on success. The two string literals passed below become the title and
     * description of that prompt.
     */
    fun requestDeviceCredential(context: Context, launcher: ActivityResultLauncher<Intent>, unlocked: MutableState<Boolean>) {
        val manager = context.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager
        val intent = if (manager != null && manager.isDeviceSecure) {
            manager.createConfirmDeviceCredentialIntent(
                "\u0646\u0645\u0648\u0646\u0647",
                "\u0628\u0631\u0627\u06cc \u0648\u0631\u0648\u062f \u0628\u0647 \u0628\u0631\u0646\u0627\u0645\u0647 \u0627\u062d\u0631\u0627\u0632 \u0647\u0648\u06cc\u062a \u06a9\u0646\u06cc\u062f",
            )
        } else {
            null
        }
        // A null intent means no KeyguardManager is available or the device has no secure lock.
        // The app is then unlocked at once, because such a lock could never be opened.
        if (intent == null) {
            unlocked.value = true
            return
        }
        launcher.launch(intent)
    }

    /**
     * Hosts the app navigation once the server store has loaded. It also starts app-wide side
     * work: background sync, handling of session changes and the notification permission request.
     */
    @Composable
    fun HomeScreen() {
        val navController = rememberNavController()
        // With initial = null, a null value means the store has not loaded yet, which is what the
        // loading branch below tests.
        val storeState = AppContainer.store.state.collectAsState(initial = null)
        // These three holders start empty and are passed into the nav graph, so destinations can
        // share a pending server, route or camera.
        val pendingServer = remember { mutableStateOf<Any?>(null) }
        val pendingCamera = remember { mutableStateOf<Any?>(null) }
        val pendingRoute = remember { mutableStateOf<Any?>(null) }
        // Runs once for the lifetime of this HomeScreen in composition.
        LaunchedEffect(Unit) { startBackgroundSync() }
        val context = LocalContext.current
        val sessionState = AppContainer.accountStore.state.collectAsState()
        // Restarts whenever the session or the loaded store changes, so onSessionChanged can
        // navigate with the controller created above.
        LaunchedEffect(sessionState.value, storeState.value) {
            onSessionChanged(sessionState, storeState, navController)
        }
        val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            onPermissionResult(context, granted)
        }
        // True only when the store is loaded and at least one server uses a relay; a null store
        // counts as false.
        val hasRelayServer = storeState.value?.servers?.any { it.isPatika } == true
        // Keyed on the flag, so the permission request runs again when the first relay server is
        // added or the last one is removed.
        LaunchedEffect(hasRelayServer) { requestNotificationPermission(hasRelayServer, context, permissionLauncher) }
        if (storeState.value == null) {
            ComposeUtils.LoadingIndicator(null, currentComposer, 0, 1)
        } else {
            // Computed once, so the start destination does not change after NavHost exists, even
            // when servers are added or removed later. storeState.value is non-null here because
            // this branch runs only after the null check. An empty server list picks onboarding
            // and also marks setup as not completed.
            val startDestination = remember {
                if (storeState.value!!.servers.isEmpty()) {
                    SetupState.completed = false
                    "onboarding"
                } else {
                    "main"
                }
            }
            // Enter and exit transitions are both disabled, so screen switches are immediate.
            NavHost(
                navController = navController,
                startDestination = startDestination,
                enterTransition = { EnterTransition.None },
                exitTransition = { ExitTransition.None },
            ) {
                viewerNavGraph(storeState, navController, pendingServer, pendingRoute, pendingCamera)
            }
            // A tapped alarm opens its camera once: the target is cleared before navigating, as CoroutineActions
            // kind 1 clears a pending event; a serial that no saved Patika server has is dropped.
            val alarm = AlarmNotifier.pendingTarget.collectAsState()
            LaunchedEffect(alarm.value) {
                val target = alarm.value ?: return@LaunchedEffect
                AlarmNotifier.pendingTarget.value = null
                storeState.value!!.servers.firstOrNull { it.isPatika && it.host.equals(target.serial, ignoreCase = true) }
                    ?.let { navController.navigate("camera/${it.id}/${target.channel}") }
            }
        }
    }

    /**
     * A round button of the live grid's page controls (viewer.ui.LivePagerControls): [size] and [iconSize] in dp (the
     * bag's PagerControls gives 32 and 18 compact, 44 and 22 otherwise), the white icon faded by [alpha]. Not in the
     * checkout; written from its callers.
     */
    @Composable
    fun ControlButton(icon: ImageVector, description: String, size: Float, iconSize: Float, alpha: Float, onClick: () -> Unit) {
        IconButton(onClick = onClick, modifier = Modifier.size(size.dp)) {
            Icon(icon, description, Modifier.size(iconSize.dp), tint = Color.White.copy(alpha = alpha))
        }
    }

    /**
     * App root: forces left-to-right layout for everything below, then shows the lock gate.
     */
    @Composable
    fun LtrRoot() {
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
            ScreenLockGate()
        }
    }
}
