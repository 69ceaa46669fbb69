/*
 * Builds the app's shared services once at startup and holds them in lateinit fields, so reading
 * any field before initialize runs throws UninitializedPropertyAccessException. initialize creates
 * one Json that skips unknown keys and passes it to the connection manager, Patika and viewer
 * repositories, cloud client and account repository, building each after the things it needs. One
 * supervisor scope is shared by the connection manager and the network callback, so one failed
 * child coroutine does not cancel the others.
 */
package net.torravan.dideban.viewer.data

import android.content.Context
import android.net.ConnectivityManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.json.Json
import net.torravan.dideban.viewer.DidebanApp
import net.torravan.dideban.viewer.data.account.AccountRepository
import net.torravan.dideban.viewer.data.account.AccountStore
import net.torravan.dideban.viewer.data.cloud.CloudPortalClient
import net.torravan.dideban.viewer.data.exports.ExportStore
import net.torravan.dideban.viewer.data.patika.PatikaDataSource
import net.torravan.dideban.viewer.data.patika.PatikaRepository

object AppContainer {
    lateinit var appContext: Context
    lateinit var json: Json
    lateinit var store: SettingsStore
    lateinit var patika: PatikaRepository
    lateinit var repo: CameraRepository
    private lateinit var client: ConnectionManager
    lateinit var cloud: CloudPortalClient
    lateinit var accountStore: AccountStore
    lateinit var account: AccountRepository

    val scope = CoroutineScope(SupervisorJob())

    /** The cloud portal's base URL (its API under /api/portal, its web pages under /portal/). */
    var SERVER_URL = "https://cloud-portal.example"

    fun initialize(app: DidebanApp) {
        appContext = app.applicationContext
        json = Json { ignoreUnknownKeys = true }
        // The cache directory is set before any store or repository is built.
        StillCache.setDir(appContext.cacheDir)
        store = SettingsStore(appContext)
        // Built before repo, which takes it as its client.
        client = ConnectionManager(json, store, scope)
        patika = PatikaRepository(
            context = appContext,
            store = store,
            data = PatikaDataSource(appContext, json),
            client = json,
        ) { }
        repo = CameraRepository(
            store = store,
            client = client,
            json = json,
            context = appContext,
            patika = patika,
            exports = ExportStore(appContext, json),
        )

        // مانیتور شبکه: با آنلاین شدن دستگاه، کارهای پس‌زمینه فوراً دوباره اجرا می‌شوند.
        NetworkMonitor.addListener { online ->
            if (online) {
                // Going back online restarts the alert worker and drains queued engagement work
                // right away.
                DidebanPush.alertWorker()
                BackgroundReliability.drainEngagementOnWake()
            }
        }
        val cm = appContext.applicationContext
            .getSystemService(ConnectivityManager::class.java)
        if (cm != null) {
            // runCatching swallows any exception from registration, so startup still finishes but
            // no network changes are reported.
            runCatching {
                cm.registerDefaultNetworkCallback(NetworkMonitor.NetworkChangeCallback(NetworkMonitor.INSTANCE, scope))
            }
        }

        cloud = CloudPortalClient(appContext, json, SERVER_URL)
        accountStore = AccountStore(appContext)
        // Built last because it needs accountStore, store and cloud, all set just above.
        account = AccountRepository(accountStore, store, cloud, json)
    }
}
