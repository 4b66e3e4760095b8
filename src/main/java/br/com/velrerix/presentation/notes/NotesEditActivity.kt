package br.com.velrerix.presentation.notes

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import br.com.velrerix.vndvivendonovodeus.R

/**
 * The note editor other screens open with a text to start a note from (the Bible reader sends the
 * selected verses); a plain screen holding that text in an editable field.
 */
class NotesEditActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notes_edit)
        title = getString(R.string.notes_edit_title)

        // This runs only on first creation. After recreation the field restores what the user
        // typed, and setting the extra again would overwrite it.
        if (savedInstanceState == null) {
            // A missing extra starts an empty note.
            findViewById<EditText>(R.id.edit_note_text).setText(intent.getStringExtra(EXTRA_TEXT).orEmpty())
        }
    }

    companion object {
        /** The text the new note starts with. */
        const val EXTRA_TEXT = "EXTRA_TEXT"

        fun start(activity: Activity, text: String?) {
            activity.startActivity(
                Intent(activity, NotesEditActivity::class.java).putExtra(EXTRA_TEXT, text)
            )
        }
    }
}
