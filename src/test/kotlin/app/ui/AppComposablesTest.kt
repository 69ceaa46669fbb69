/*
 * Renders the shared ComposeUtils pieces in a plain ComponentActivity with Persian as the app
 * language, changes one counter and reads back every text in the semantics tree. The expected list
 * checks two things: every counted text recomposed to 2, and CaptionText and InfoBanner render
 * that 2 as a Persian digit while a plain Text inside RoundedCard keeps the Latin one.
 */
package app.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Face
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.common.AppLanguage
import app.common.LanguageManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The pieces every screen draws with: the app's text (digits in the app language), card, empty state and banner. */
@RunWith(RobolectricTestRunner::class)
class AppComposablesTest {
    @Test
    fun sharedPiecesShowTheirTextsAndFollowState() {
        // Saved so that the finally block can put it back for other tests.
        val before = LanguageManager.getLanguage()
        LanguageManager.setLanguage(AppLanguage.Fa)
        try {
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            val count = mutableIntStateOf(1)
            activity.setContent {
                Column {
                    ComposeUtils.CaptionText("دوربین ${count.intValue}")
                    ComposeUtils.RoundedCard { Text("card ${count.intValue}") }
                    ComposeUtils.EmptyState(Icons.Filled.Face, "empty", "sub") { Text("action") }
                    ComposeUtils.InfoBanner("banner ${count.intValue}", onClick = {})
                }
            }
            // Idles once to compose, then again after the change, so recomposition has run before
            // the texts are read.
            shadowOf(Looper.getMainLooper()).idle()
            count.intValue = 2
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(listOf("دوربین ۲", "card 2", "empty", "sub", "action", "banner ۲"), texts(activity.window.decorView))
        } finally {
            LanguageManager.setLanguage(before)
        }
    }

    private fun texts(view: View): List<String> {
        // Walks the views level by level from the decor view and takes the first Compose root; if
        // there is none, first() throws NoSuchElementException.
        val root = generateSequence(listOf(view)) { level -> level.flatMap { v ->
            if (v is ViewGroup) (0 until v.childCount).map(v::getChildAt) else emptyList() } }
            .takeWhile { it.isNotEmpty() }.flatten().filterIsInstance<RootForTest>().first()
        val out = mutableListOf<String>()
        // Depth-first, parent before children, so texts come out in tree order; unmerged nodes
        // keep each Text separate.
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.let { out += it.joinToString() }
            node.children.forEach(::walk)
        }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        return out
    }
}
