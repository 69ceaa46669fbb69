/*
 * Drives MainActivity under Robolectric from a saved server to one camera's screen, then checks
 * playback, PTZ, snapshot and picture-in-picture through the logs the gateway keeps. It does not
 * use a Compose test rule. Instead it walks every window root held by WindowManagerGlobal,
 * flattens each root's unmerged semantics tree to find nodes by text or content description, and
 * dispatches raw touch events at their centres. The Choreographer is paused, so frames run only
 * when idle() or tap() move the main looper's clock on, and await polls a check with those idle
 * rounds for up to 20 seconds. AppContainer outlives each test, so close() resets its store and
 * PipState.
 */
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.camera

import android.content.ContentUris
import android.content.res.Configuration
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.common.PipState
import java.io.ByteArrayOutputStream
import java.time.Duration
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonPrimitive
import net.torravan.dideban.viewer.MainActivity
import net.torravan.dideban.viewer.data.AppContainer
import net.torravan.dideban.viewer.data.ServerConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import standin.GatewayStandIn

/**
 * The camera screen as a user reaches it: MainActivity with a saved gateway server, its live tile tapped.
 * Its player plays the stand-in's stream, another quality restarts it on that stream, a PTZ arrow held then released
 * sends moves then a stop, a snapshot lands in MediaStore, and picture-in-picture shows the video alone.
 */
@RunWith(RobolectricTestRunner::class)
class CameraScreenTest {
    /**
     * Camera c1 is named Door, the tile label that openTheCamera waits for and taps.
     */
    private val gateway = GatewayStandIn("admin", "secret").apply {
        cameras["c1"] = "Door"
        recordings += GatewayStandIn.Recording("c1", "2026-12-16", 0.0, 10.0, ByteArray(1000))
    }
    private lateinit var controller: ActivityController<MainActivity>

    @Before
    fun openTheCamera() {
        // Frames run when the clock is moved on, so that a drop-down menu's popup doesn't spin the looper.
        ShadowChoreographer.setPaused(true)
        // The store is written before the activity is built, so the first composition already sees
        // the tour done and a server on the gateway's port with its credentials.
        runBlocking {
            AppContainer.store.updateStore { it.clear().copy(tourCompleted = true) }
            AppContainer.store.saveConfig(ServerConfig(name = "Office", host = "127.0.0.1", port = gateway.port, username = "admin", password = "secret"))
        }
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        await { "English" in labels() }
        tap("English")
        await { "Door" in labels() }
        tap("Door")
        await { "PTZ" in labels() }
    }

    @After
    fun close() {
        // PipState lives outside the activity, so a picture-in-picture test would otherwise leave
        // it set for the next test's screen.
        PipState.pipActive.value = false
        controller.pause().stop().destroy()
        // Compose's frame callbacks still posted run now, or its dispatcher (which outlives the test) waits for them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Puts tourCompleted back to false, the state the other screen tests start from before
        // setting their own.
        runBlocking { AppContainer.store.updateStore { it.clear().copy(tourCompleted = false) } }
        gateway.close()
    }

    @Test
    fun aTappedTilePlaysItsCameraAndAnotherQualityRestartsOnThatStream() {
        // The light stream plays first (the quality lock is auto): the spinner goes once the player plays.
        await { gateway.liveLog.lastOrNull() == "c1 sub" && !spinning() }
        // Opens the quality menu and picks the main stream. liveLog records each stream request as
        // "camera stream", so its last entry names the stream now playing.
        tap("\u06a9\u06cc\u0641\u06cc\u062a")
        tap("main  (\u0627\u0635\u0644\u06cc)")
        await { gateway.liveLog.lastOrNull() == "c1 main" && !spinning() }
        // Opened again while the camera lists no stream, the screen loads without one.
        gateway.streamless += "c1"
        // Leaves the camera screen; the PTZ label going away shows it closed before Door is tapped
        // again.
        tap("\u0628\u0627\u0632\u06af\u0634\u062a")
        await { "PTZ" !in labels() }
        tap("Door")
        await { "PTZ" in labels() && "Door" in labels() }
    }

    @Test
    fun aHeldPtzArrowMovesAtTheSpeedUntilReleasedThenStops() {
        tap("PTZ")
        tap("\u0627\u0641\u0632\u0627\u06cc\u0634 \u0633\u0631\u0639\u062a PTZ")
        // With holdMs 1200, tap runs 24 rounds of 50 ms between the down and up events, so several
        // move requests reach ptzLog before the release.
        tap("\u062d\u0631\u06a9\u062a \u062f\u0648\u0631\u0628\u06cc\u0646 \u0628\u0647 \u0686\u067e", holdMs = 1200)
        // Each ptzLog entry holds the request's JSON body in second; the release must end the log
        // with a stop action.
        await { gateway.ptzLog.lastOrNull()?.second?.get("action")?.jsonPrimitive?.content == "stop" }
        // dropLast(1) takes off the stop, and all that remains must be moves, more than one of
        // them.
        val moves = gateway.ptzLog.dropLast(1).map { it.second }
        assertTrue(moves.size > 1 && moves.all { it["action"]!!.jsonPrimitive.content == "move" })
        // Speed 6 of 10 to the left.
        assertEquals("-0.6", moves[0]["pan"]!!.jsonPrimitive.content)
    }

    @Test
    fun aSnapshotLandsInTheGallery() {
        // registerOutputStream routes writes to images row 1 on the primary external volume into
        // picture, so the snapshot's bytes can be checked without real storage.
        val resolver = shadowOf(controller.get().contentResolver)
        val picture = ByteArrayOutputStream()
        resolver.registerOutputStream(
            ContentUris.withAppendedId(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), 1), picture,
        )
        // The snapshot is taken only once the player runs, which shows as no node with
        // ProgressBarRangeInfo.
        await { !spinning() }
        tap("\u0639\u06a9\u0633")
        await { picture.size() > 0 }
        // single() also checks that exactly one row was inserted.
        val values = resolver.insertStatements.single().contentValues
        assertTrue(values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).startsWith("Door-"))
        assertEquals("image/jpeg", values.getAsString(MediaStore.MediaColumns.MIME_TYPE))
    }

    @Test
    fun pictureInPictureShowsTheVideoAloneUntilItEnds() {
        tap("\u067e\u0646\u062c\u0631\u0647\u0654 \u06a9\u0648\u0686\u06a9")
        // With both PTZ and the camera name gone, only the video is left on screen.
        await { "PTZ" !in labels() && "Door" !in labels() }
        // Robolectric does not leave picture-in-picture by itself, so the callback is called
        // directly to end it.
        controller.get().onPictureInPictureModeChanged(false, Configuration())
        await { "PTZ" in labels() }
    }

    @Suppress("UNCHECKED_CAST")
    private fun roots(): List<RootForTest> {
        // The hidden mViews field lists the root view of every attached window, popups included,
        // which the activity's own decor view alone would miss.
        val views = WindowManagerGlobal::class.java.getDeclaredField("mViews").apply { isAccessible = true }
        return (views.get(WindowManagerGlobal.getInstance()) as List<View>).flatMap(::all).filterIsInstance<RootForTest>()
    }

    /**
     * Depth first, each view before its children, so a root's descendants come in tree order.
     */
    private fun all(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Pre-order over the semantics children, the root node first.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)

    /**
     * Text wins over ContentDescription; several entries are joined with ", ", so a node with
     * texts "a" and "b" has the label "a, b" and matches no single text.
     */
    private fun label(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text)?.joinToString()
        ?: node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString()

    /**
     * Each of the five rounds moves the main looper 20 ms, forces measure and layout on every
     * Compose root, and sleeps 20 ms of real time so work on other threads, such as the gateway's
     * replies, can land.
     */
    private fun idle() = repeat(5) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        roots().forEach { it.measureAndLayoutForTest() }
        Thread.sleep(20)
    }

    private fun labels() = roots().flatMap { root -> nodes(root.semanticsOwner.unmergedRootSemanticsNode).mapNotNull(::label) }

    private fun spinning() = roots().any { root ->
        nodes(root.semanticsOwner.unmergedRootSemanticsNode).any { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) != null }
    }

    /**
     * The deadline is wall-clock time, not looper time.
     */
    private fun await(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!check() && System.currentTimeMillis() < end) idle()
        // Runs check once more, and on failure the message lists every label on screen.
        assertTrue(labels().toString(), check())
    }

    /** Touches the middle of the node with this text or description, for holdMs, in whichever window shows it. */
    private fun tap(label: String, holdMs: Long = 50) {
        idle()
        // Windows are searched in mViews order and the first match wins; firstNotNullOf throws if
        // no window shows the label.
        val (root, node) = roots().firstNotNullOf { root ->
            nodes(root.semanticsOwner.unmergedRootSemanticsNode).firstOrNull { label(it) == label }?.let { root to it }
        }
        // boundsInRoot is in that root view's coordinates, the same space its dispatchTouchEvent
        // expects.
        val center = node.boundsInRoot.center
        val view = root as View
        // Both events share this down time, which makes them one gesture.
        val down = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, center.x, center.y, 0))
        // Integer division: the default 50 gives one round, 1200 gives 24, and anything under 50
        // gives none.
        repeat((holdMs / 50).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, center.x, center.y, 0))
        idle()
    }
}
