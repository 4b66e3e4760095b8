/*
 * Installs a toolbar as the action bar with its up arrow shown, and treats a tap on that arrow as
 * a back press.
 */
package br.com.velrerix.presentation.base.activity

import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

abstract class BaseActivity : AppCompatActivity() {

    open fun setupToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
        enableHomeButton()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow reports the home id, and returning true here keeps any other handler from
        // running.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    fun enableHomeButton() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }
}
