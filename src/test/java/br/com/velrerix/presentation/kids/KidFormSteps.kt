package br.com.velrerix.presentation.kids

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import org.robolectric.Shadows.shadowOf

/** The kid form test's steps beside KidsScreens'. */
object KidFormSteps {

    /** Types [text] into the field labelled [label]. */
    @JvmStatic
    fun type(rule: ComposeTestRule, label: String, text: String) {
        // onNodeWithText fails when no node matches, so the label must be shown first.
        KidsScreens.waitForText(rule, label)
        val node = rule.onNodeWithText(label)
        // Scrolling fails when the field is not inside a scroll container; that failure is ignored
        // and the field is typed into as it is.
        runCatching { node.performScrollTo() }
        node.performTextInput(text)
        rule.waitForIdle()
    }

    /** Replaces the text of the field that shows [current] with [text]. */
    @JvmStatic
    fun replace(rule: ComposeTestRule, current: String, text: String) {
        val node = rule.onNodeWithText(current)
        runCatching { node.performScrollTo() }
        node.performTextReplacement(text)
        rule.waitForIdle()
    }

    /** Scrolls the (lazy) list until the node showing [text] is composed, then taps it. */
    @JvmStatic
    fun scrollAndTap(rule: ComposeTestRule, text: String) {
        // Lazy items off screen are not composed, so a plain text lookup would not find them; this
        // expects exactly one scrollable node.
        rule.onNode(hasScrollAction()).performScrollToNode(hasText(text))
        KidsScreens.tap(rule, text)
    }

    /** Answers the image request [activity] made last with [image], as the system's picker does. */
    @JvmStatic
    fun answerImageRequest(activity: Activity, image: Uri) {
        // Takes the request off the activity's queue, so one request can be answered only once.
        val request = shadowOf(activity).nextStartedActivityForResult
            ?: throw AssertionError("no image was asked for")
        // Anything but a content request fails with the intent in the message.
        check(request.intent.action == Intent.ACTION_GET_CONTENT) { "asked for ${request.intent}" }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(image))
    }
}
