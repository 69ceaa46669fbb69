package auth

import android.os.Looper
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import net.torravan.dideban.viewer.data.AppContainer
import net.torravan.dideban.viewer.data.account.AccountRepository
import net.torravan.dideban.viewer.data.cloud.CloudPortalClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.CloudPortalStandIn

/** J22: the login screen's password submit signs in through AccountRepository, against the stand-in portal. */
@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest {
    @Test
    fun aPasswordLoginShowsTheErrorThenSignsIn() = CloudPortalStandIn().use { portal ->
        portal.accounts["09121111111"] = "secret" to "Sara"
        // As AppContainer.initialize builds them, with the stand-in's URL.
        AppContainer.SERVER_URL = portal.url
        AppContainer.cloud = CloudPortalClient(AppContainer.appContext, AppContainer.json, portal.url)
        AppContainer.account = AccountRepository(AppContainer.accountStore, AppContainer.store, AppContainer.cloud, AppContainer.json)
        val vm = LoginViewModel()
        var done = 0
        fun submit(password: String) = runBlocking {
            vm.state.value = vm.state.value.copy(mobile = "09121111111", password = password)
            vm.submitPhone { done++ }
            withTimeout(5000) { while (vm.state.value.busy) shadowOf(Looper.getMainLooper()).idle().also { delay(10) } }
        }

        submit("wrong-pw")
        assertEquals("شماره یا گذرواژه نادرست است." to 0, vm.state.value.error to done)
        submit("secret")
        assertEquals(null to 1, vm.state.value.error to done)
        assertEquals("09121111111", AppContainer.accountStore.getAccount().mobile)
    }
}
