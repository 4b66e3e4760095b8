package br.com.velrerix.presentation.preach.pages.preach_home

import android.os.Bundle
import app.databinding.PreachHomeActivityBinding
import br.com.velrerix.presentation.base.activity.BaseActivity
import br.com.velrerix.vndvivendonovodeus.R
import delegates.activityBinding

/**
 * The preach module on its own screen (opened from the menus, the feeling dialog, or the home
 * when no tab hosts it): shows [PreachHomeFragment], titled with the menu's "EXTRA_TITLE" extra,
 * or the module's own name without it.
 */
class PreachHomeActivity : BaseActivity() {

    private val binding by activityBinding<PreachHomeActivityBinding>(R.layout.preach_home_activity)

    /**
     * Read on every access, so a missing extra falls back to the module's name.
     */
    private val screenTitle: String
        get() = intent.getStringExtra(EXTRA_TITLE) ?: getString(R.string.menu_screen_title_preach_home)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reading the binding sets the content view; a recreated activity keeps the fragment the
        // framework restored.
        val containerId = binding.preachHomeContainer.id
        title = screenTitle
        // Adding here on recreation would stack a second PreachHomeFragment over the restored one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(containerId, PreachHomeFragment())
                .commit()
        }
    }

    companion object {
        /** The toolbar title the menu hands over. */
        const val EXTRA_TITLE = "EXTRA_TITLE"
    }
}
