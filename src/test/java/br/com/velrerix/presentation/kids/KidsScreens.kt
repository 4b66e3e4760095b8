package br.com.velrerix.presentation.kids

import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo

/** The kids tests' Compose steps, over the app's own screens that a Compose test rule finds. */
object KidsScreens {
    /**
     * Every wait in this object gives up after this long, and waitUntil then throws instead of
     * returning.
     */
    private const val WAIT_MS = 20_000L

    /** A Compose test rule that finds the screens the app itself opens. */
    @JvmStatic
    fun rule(): ComposeTestRule = createEmptyComposeRule()

    /** Lets the app go on until a node shows [text] (whole, or a part with [substring]). */
    @JvmStatic
    @JvmOverloads
    fun waitForText(rule: ComposeTestRule, text: String, substring: Boolean = false) {
        // fetchSemanticsNodes does not fail when nothing matches, so this keeps polling until the
        // text appears or the wait runs out.
        rule.waitUntil(WAIT_MS) { rule.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }
    }

    /** Whether a node shows [text] now. */
    @JvmStatic
    fun shows(rule: ComposeTestRule, text: String): Boolean =
        rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** Taps the node that shows [text], scrolled into view first when it is in a scrolling list. */
    @JvmStatic
    fun tap(rule: ComposeTestRule, text: String) {
        waitForText(rule, text)
        val node = rule.onNodeWithText(text)
        // performScrollTo throws for a node outside any scrolling container, and runCatching lets
        // such a node still be clicked.
        runCatching { node.performScrollTo() }
        node.performClick()
        rule.waitForIdle()
    }

    /** Taps the first node described as [description] (an icon button). */
    @JvmStatic
    fun tapDescription(rule: ComposeTestRule, description: String) {
        rule.waitUntil(WAIT_MS) { rule.onAllNodesWithContentDescription(description).fetchSemanticsNodes().isNotEmpty() }
        // onNodeWithContentDescription would fail when several nodes match, so this takes the
        // first in tree order.
        rule.onAllNodesWithContentDescription(description)[0].performClick()
        rule.waitForIdle()
    }

    /** Taps the first of the nodes that show [text]. */
    @JvmStatic
    fun tapFirst(rule: ComposeTestRule, text: String) {
        waitForText(rule, text)
        // onNodeWithText would fail when several nodes match, so this takes the first in tree
        // order.
        rule.onAllNodesWithText(text)[0].performClick()
        rule.waitForIdle()
    }

    /** Taps the [index]th checkbox (or switch) shown. */
    @JvmStatic
    fun tapToggle(rule: ComposeTestRule, index: Int) {
        // The condition is size > index, not isNotEmpty, because the indexed node must exist
        // before it is read.
        rule.waitUntil(WAIT_MS) { rule.onAllNodes(isToggleable()).fetchSemanticsNodes().size > index }
        rule.onAllNodes(isToggleable())[index].performClick()
        rule.waitForIdle()
    }
}
