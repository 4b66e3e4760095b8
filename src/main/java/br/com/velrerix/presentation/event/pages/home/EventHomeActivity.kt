package br.com.velrerix.presentation.event.pages.home

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.databinding.EventHomeActivityBinding
import br.com.velrerix.vndvivendonovodeus.R

/**
 * The screen the menu opens for this module: a plain screen whose title is the menu's
 * "EXTRA_TITLE" extra, or the module's own name without it.
 */
class EventHomeActivity : AppCompatActivity() {

    private val screenTitle: String
        get() = intent.getStringExtra(EXTRA_TITLE) ?: getString(R.string.menu_screen_title_event_home)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<EventHomeActivityBinding>(this, R.layout.event_home_activity)
        title = screenTitle
    }

    companion object {
        /** The toolbar title the menu hands over. */
        const val EXTRA_TITLE = "EXTRA_TITLE"
    }
}
