/*
 * Hosts the download search screen. It reads an optional folder path from the launching intent and
 * passes it to DownloadSearchFragment as a fragment argument under the same key. Every activity
 * result is relayed to all attached fragments, whatever its result code.
 */
package br.com.velrerix.presentation.download.pages.download_search

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import databindingdelegate.ActivityBindingFactory
import app.databinding.BaseLayoutNoToolbarBinding
import br.com.velrerix.presentation.base.activity.BaseActivity
import br.com.velrerix.vndvivendonovodeus.R
import download.search.DownloadSearchFragment

class DownloadSearchActivity : BaseActivity() {

    private val binding by ActivityBindingFactory<BaseLayoutNoToolbarBinding>(R.layout.base_layout_no_toolbar)
    /**
     * Stays null when the intent carries no extras, and the fragment then receives a null path.
     */
    private var folderPath: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.lifecycleOwner = this

        val bundle = intent.extras
        if (bundle != null) folderPath = bundle.getString("DOWNLOAD_FOLDER_PATH", "")

        // On recreation the fragment manager restores the fragment itself, so a fresh one is added
        // only on first creation.
        if (savedInstanceState == null) {
            showSearchFragment()
        }
    }

    private fun showSearchFragment() {
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.base_layout_fragment,
                DownloadSearchFragment::class.java,
                bundleOf("DOWNLOAD_FOLDER_PATH" to folderPath)
            )
            .commit()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.fragments.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object
}
