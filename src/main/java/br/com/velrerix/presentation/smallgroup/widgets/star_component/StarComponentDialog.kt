package br.com.velrerix.presentation.smallgroup.widgets.star_component

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import br.com.velrerix.vndvivendonovodeus.R

/**
 * Tells the member that a content is exclusive to the church's small groups (the star on its
 * card).
 */
class StarComponentDialog : DialogFragment() {

    /**
     * Built in onCreateDialog, so the dialog is made again from resources whenever the fragment is
     * re-created.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.star_component_title)
            .setMessage(R.string.star_component_message)
            .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
            .create()

    companion object {
        // Lets Java callers write StarComponentDialog.newInstance() without the Companion.
        @JvmStatic
        fun newInstance(): StarComponentDialog = StarComponentDialog()
    }
}
