package net.torravan.dideban.viewer

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.robolectric.TestLifecycleApplication
import java.lang.reflect.Method

/**
 * The app's own start under Robolectric (robolectric.properties), which runs what a test left on the main looper
 * before Robolectric clears it: Compose's AndroidUiDispatcher.Main lives as long as the JVM and, once a message of
 * its own is dropped, takes it as still posted and never dispatches again, so no later composition would recompose.
 */
class TestDidebanApp : DidebanApp(), TestLifecycleApplication {
    override fun beforeTest(method: Method) {}
    override fun prepareTest(test: Any) {}
    override fun afterTest(method: Method) = shadowOf(Looper.getMainLooper()).idle()
}
