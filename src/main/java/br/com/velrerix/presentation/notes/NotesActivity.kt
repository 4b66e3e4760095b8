package br.com.velrerix.presentation.notes

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import br.com.velrerix.vndvivendonovodeus.R

/**
 * The screen the menu opens for this module: a plain screen whose title is the menu's
 * "EXTRA_TITLE" extra, or the module's own name without it.
 */
class NotesActivity : AppCompatActivity() {

    private val screenTitle: String
        get() = intent.getStringExtra(EXTRA_TITLE) ?: getString(R.string.menu_screen_title_notes)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notes)
        findViewById<TextView>(R.id.text_screen_title).text = screenTitle
        title = screenTitle
    }

    companion object {
        /** The toolbar title the menu hands over. */
        const val EXTRA_TITLE = "EXTRA_TITLE"
    }
}
