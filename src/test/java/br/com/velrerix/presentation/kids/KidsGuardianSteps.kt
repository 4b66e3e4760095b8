/*
 * Types into a guardian form field, matched as an editable node showing its label.
 */
package br.com.velrerix.presentation.kids

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.performTextInput

/** Typing into the guardian form's fields, found by their labels. */
object KidsGuardianSteps {
    @JvmStatic
    fun type(rule: ComposeTestRule, label: String, text: String) {
        val field = hasSetTextAction() and hasText(label)
        // Waits up to 20 s for a match. onNode then needs exactly one, so a repeated label fails.
        rule.waitUntil(20_000L) { rule.onAllNodes(field).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(field).performTextInput(text)
        rule.waitForIdle()
    }
}
