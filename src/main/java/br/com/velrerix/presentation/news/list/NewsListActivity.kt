package br.com.velrerix.presentation.news.list

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import br.com.velrerix.vndvivendonovodeus.R

/**
 * The news list screen the menus and the home open: its title (the menu's "EXTRA_TITLE" extra, or
 * the module's own name) over the [NewsFragment].
 */
class NewsListActivity : AppCompatActivity() {

    private val screenTitle: String
        get() = intent.getStringExtra(EXTRA_TITLE) ?: getString(R.string.menu_screen_title_news_list)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_news_list)
        findViewById<TextView>(R.id.text_screen_title).text = screenTitle
        title = screenTitle
        // This runs only on first creation. After recreation the fragment manager restores
        // NewsFragment itself, and adding it again would stack a second list.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.news_list_container, NewsFragment.newInstance())
                .commit()
        }
    }

    companion object {
        /** The toolbar title the menu hands over. */
        const val EXTRA_TITLE = "EXTRA_TITLE"

        @JvmStatic
        fun navigate(activity: Activity) {
            activity.startActivity(Intent(activity, NewsListActivity::class.java))
        }

        @JvmStatic
        fun openNewsList(activity: Activity) = navigate(activity)
    }
}
