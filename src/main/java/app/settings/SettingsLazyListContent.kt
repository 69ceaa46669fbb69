/*
 * Fills a lazy-list scope with the whole settings screen in one fixed sequence of static items
 * from SettingsSingletons, slots whose content lambdas capture the actions, client, repository and
 * state holders passed in, and a run of rows built from items. One server slot is added only when
 * AlarmNotifier.hasServers(context) is true. The constructor only stores its inputs and all work
 * happens in invoke, which reads items.size at the moment it runs.
 */
package app.settings

import w1.*
import v3.*
import app.alerts.ScreenSlotContent
import android.content.Context
import kotlinx.coroutines.CoroutineScope as ApiClient
import app.ui2.SettingsCards
import app.ui2.ServerRowKey
import d1.i_2
import d1.T
import e2.b_2
import app.export.AlarmCardContent
import keys.ItemKeyLambda
import app.ui3.IndexedListLambda
import net.torravan.dideban.viewer.data.CameraRepository
import app.push.AlarmNotifier
import app.tree.SupportLogCard
import w1.c2_2
import w1.s0_2
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.screens.returnToAddServerAfterLastServerRemoved
import app.ui2.ScreenContent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import net.torravan.dideban.viewer.data.AppContainer
import net.torravan.dideban.viewer.data.ServerConfig
import net.torravan.dideban.viewer.data.account.LogoutAction
import net.torravan.dideban.viewer.data.account.removeCloudConfig

/**
 * Each constructor value ends up captured by one or more content lambdas in invoke, and apiClient
 * and repository are shared by several of them.
 */
class SettingsLazyListContent(
    val context: Context,
    val items: List<*>,
    val firstAction: () -> Unit,
    val secondAction: () -> Unit,
    preferences: c2_2<*>,
    val selectedKeys: Set<*>,
    val apiClient: ApiClient,
    val repository: CameraRepository,
    val nestedContent: (Any?) -> Unit,
    val state: s0_2<Any?>,
    val firstToggleAction: () -> Unit,
    val secondToggleAction: () -> Unit,
    val thirdToggleAction: () -> Unit,
    val firstData: c2_2<*>,
    val secondData: s0_2<Any?>,
    val thirdData: s0_2<Any?>
) : Function1<i_2, Unit> {
    // Stored under its read-only state type.
    val preferences: c2_2<*> = preferences

    /**
     * The calls run in this fixed order on the same scope, and each lambda slot carries its own
     * distinct constant number alongside its content.
     */
    override fun invoke(scope: i_2) {
        d1.S(scope, null, SettingsSingletons.staticItem1, 3)
        d1.S(scope, null, b_2(-2083414163, SettingsCards(6, firstAction, secondAction), true), 3)
        d1.S(scope, null, SettingsSingletons.staticItem2, 3)
        d1.S(scope, null, b_2(-701272977, SettingsCards(7, context, preferences), true), 3)
        // With no servers there is one call fewer: staticItem2 and the preferences slot are
        // followed straight by staticItem3.
        if (AlarmNotifier.hasServers(context)) {
            d1.S(scope, null, b_2(104608657, AlarmCardContent(context), true), 3)
        }
        d1.S(scope, null, SettingsSingletons.staticItem3, 3)
        // The count, key lambda, index lambda and row content all come from the same items list,
        // so they describe the same positions, and an empty list passes a count of 0.
        val keyMapper = ServerRowKey()
        scope.T(
            items.size,
            ItemKeyLambda(keyMapper, items, 7),
            IndexedListLambda(13, items),
            b_2(
                -632812321,
                ListItemContent(items, selectedKeys, apiClient, repository, nestedContent, state),
                true
            )
        )
        // The three ActionItemContent slots differ only by their toggle action and case number 0,
        // 1 or 2, and the third comes after staticItem6 to staticItem8.
        d1.S(scope, null, b_2(680868209, ActionItemContent(firstToggleAction, 0), true), 3)
        d1.S(scope, null, b_2(-775544846, ActionItemContent(secondToggleAction, 1), true), 3)
        d1.S(scope, null, SettingsSingletons.staticItem6, 3)
        d1.S(scope, null, SettingsSingletons.staticItem7, 3)
        d1.S(scope, null, SettingsSingletons.staticItem8, 3)
        d1.S(scope, null, b_2(1415365039, ActionItemContent(thirdToggleAction, 2), true), 3)
        d1.S(scope, null, b_2(-41048016, SettingsCards(8, apiClient, repository), true), 3)
        // Both repository slots share firstData and differ only by case number 0 or 1.
        d1.S(scope, null, b_2(-1497461071, RepositoryItemContent(apiClient, repository, firstData, 0), true), 3)
        d1.S(scope, null, b_2(1341093170, RepositoryItemContent(apiClient, repository, firstData, 1), true), 3)
        d1.S(scope, null, SettingsSingletons.staticItem11, 3)
        d1.S(
            scope,
            null,
            b_2(-1571732940, SupportLogCard(context, apiClient, repository, secondData), true),
            3
        )
        d1.S(scope, null, SettingsSingletons.staticItem13, 3)
        // thirdData reaches only this slot, with case number 1.
        d1.S(scope, null, b_2(-189591754, ScreenSlotContent(thirdData, 1), true), 3)
        d1.S(scope, null, SettingsSingletons.staticItem15, 3)
    }
}

/**
 * The settings tab's content (and settingsRoute's): the settings list with the screen's state, and its dialogs. A
 * server's removal is asked first (its text is ScreenContent's server confirmation); a server saved in the account is
 * deleted there too, and after the last server the app opens add_server as StartupRouter says. The account's
 * sign out keeps the servers (LogoutAction); about shows the app's logo, name and credits. The routes
 * (the account, the cloud screen, a server's edit, add_server) go through navController; onTvMode opens the camera
 * wall, which the main screen owns.
 */
@Composable
fun SettingsScreen(onBack: () -> Unit, navController: NavController? = null, onTvMode: () -> Unit = {}) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val repository = AppContainer.repo
    val storeState = AppContainer.store.state.collectAsState(null)
    val account = AppContainer.accountStore.state.collectAsState()
    val confirmTarget = remember { mutableStateOf<Any?>(null) }
    val signingOut = remember { mutableStateOf(false) }
    val sendingLog = remember { mutableStateOf<Any?>(false) }
    val aboutOpen = remember { mutableStateOf<Any?>(false) }
    BackHandler(onBack = onBack)
    LazyColumn(
        Modifier.fillMaxSize().padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp),
        content = SettingsLazyListContent(
            context, storeState.value?.servers.orEmpty(),
            { navController?.navigate("login") }, { navController?.navigate("cloud_account") },
            account, storeState.value?.effectiveServerIds.orEmpty(), scope, repository,
            { navController?.navigate("edit_server/${(it as ServerConfig).id}") }, confirmTarget,
            { navController?.navigate("add_server") }, { signingOut.value = true }, onTvMode,
            storeState, sendingLog, aboutOpen,
        ),
    )
    (confirmTarget.value as ServerConfig?)?.let { server ->
        AlertDialog(
            onDismissRequest = { confirmTarget.value = null },
            confirmButton = {
                TextButton({
                    confirmTarget.value = null
                    scope.launch {
                        server.cloudId?.takeIf { server.origin == "cloud" }?.let { AppContainer.account.removeCloudConfig(it) }
                        ab.e0_2.r(scope, null, 0, SettingsKeyCoroutine(repository, server.id, null, 0), 3).join()
                        if (repository.servers.first().isEmpty()) {
                            navController?.let { returnToAddServerAfterLastServerRemoved(it, mutableStateOf(storeState.value)) }
                        }
                    }
                }) { SettingsItemContent.SECTION_4(Unit, currentComposer, 0) }
            },
            dismissButton = { TextButton({ confirmTarget.value = null }) { SettingsItemContent.SECTION_5(Unit, currentComposer, 0) } },
            title = ScreenLambdas.removeServerScreen,
            text = { ScreenContent(server, 8)(currentComposer, 0) },
        )
    }
    if (signingOut.value) {
        AlertDialog(
            onDismissRequest = { signingOut.value = false },
            confirmButton = {
                TextButton({
                    signingOut.value = false
                    scope.launch { LogoutAction(AppContainer.account)() }
                }) { SettingsItemContent.SECTION_6(Unit, currentComposer, 0) }
            },
            dismissButton = { TextButton({ signingOut.value = false }) { SettingsItemContent.SECTION_8(Unit, currentComposer, 0) } },
            title = ScreenLambdas.signOutScreen,
            text = ScreenLambdas.syncInfoScreen,
        )
    }
    if (aboutOpen.value == true) {
        AlertDialog(
            onDismissRequest = { aboutOpen.value = false },
            confirmButton = { TextButton({ aboutOpen.value = false }) { SettingsItemContent.SECTION_9(Unit, currentComposer, 0) } },
            icon = ScreenLambdas.logoScreen,
            title = ScreenLambdas.viewerScreen,
            text = ScreenLambdas.creditsScreen,
        )
    }
}
