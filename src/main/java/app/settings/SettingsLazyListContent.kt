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
import app.ui2.ComposeLambda
import app.ui2.KeyMapper
import d1.i_2
import d1.T
import e2.b_2
import app.export.ComposeContentLambda
import keys.ItemKeyLambda
import app.ui3.IndexedListLambda
import net.torravan.dideban.viewer.data.CameraRepository
import app.push.AlarmNotifier
import app.tree.DeviceScreenLambda
import w1.c2_2
import w1.s0_2

/**
 * Each constructor value ends up captured by one or more content lambdas in invoke, and apiClient
 * and repository are shared by several of them.
 */
class SettingsLazyListContent(
    val context: Context,
    val items: List<*>,
    val firstAction: () -> Unit,
    val secondAction: () -> Unit,
    preferences: s0_2<*>,
    val selectedKeys: Set<*>,
    val apiClient: ApiClient,
    val repository: CameraRepository,
    val nestedContent: (Any?) -> Unit,
    val state: s0_2<Any?>,
    val firstToggleAction: () -> Unit,
    val secondToggleAction: () -> Unit,
    val thirdToggleAction: () -> Unit,
    val firstData: s0_2<*>,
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
        d1.S(scope, null, b_2(-2083414163, ComposeLambda(6, firstAction, secondAction), true), 3)
        d1.S(scope, null, SettingsSingletons.staticItem2, 3)
        d1.S(scope, null, b_2(-701272977, ComposeLambda(7, context, preferences), true), 3)
        // With no servers there is one call fewer: staticItem2 and the preferences slot are
        // followed straight by staticItem3.
        if (AlarmNotifier.hasServers(context)) {
            d1.S(scope, null, b_2(104608657, ComposeContentLambda(context, 3), true), 3)
        }
        d1.S(scope, null, SettingsSingletons.staticItem3, 3)
        // The count, key lambda, index lambda and row content all come from the same items list,
        // so they describe the same positions, and an empty list passes a count of 0.
        val keyMapper = KeyMapper(24)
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
        d1.S(scope, null, b_2(-41048016, ComposeLambda(8, apiClient, repository), true), 3)
        // Both repository slots share firstData and differ only by case number 0 or 1.
        d1.S(scope, null, b_2(-1497461071, RepositoryItemContent(apiClient, repository, firstData, 0), true), 3)
        d1.S(scope, null, b_2(1341093170, RepositoryItemContent(apiClient, repository, firstData, 1), true), 3)
        d1.S(scope, null, SettingsSingletons.staticItem11, 3)
        d1.S(
            scope,
            null,
            b_2(-1571732940, DeviceScreenLambda(context, apiClient, repository, secondData), true),
            3
        )
        d1.S(scope, null, SettingsSingletons.staticItem13, 3)
        // thirdData reaches only this slot, with case number 1.
        d1.S(scope, null, b_2(-189591754, ScreenSlotContent(thirdData, 1), true), 3)
        d1.S(scope, null, SettingsSingletons.staticItem15, 3)
    }
}
