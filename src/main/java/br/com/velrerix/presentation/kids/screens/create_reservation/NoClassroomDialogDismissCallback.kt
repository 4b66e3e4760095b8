/*
 * Closes the no-classroom dialog by passing false to its visibility setter, and does nothing else.
 */
package br.com.velrerix.presentation.kids.screens.create_reservation

internal class NoClassroomDialogDismissCallback(
    private val setShowNoClassroomAvailableDialog: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        setShowNoClassroomAvailableDialog(false)
    }
}
