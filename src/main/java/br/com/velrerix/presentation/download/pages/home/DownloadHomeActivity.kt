/*
 * Hosts the download home screen for either the root or a single folder, chosen by whether a
 * nonzero folder content id arrives in the intent extras. The id, path and name are copied from
 * the intent into fields and then passed on to DownloadHomeFragment as arguments. The id also
 * decides which screen-view event is logged each time the activity resumes. Activity results reach
 * the fragments only when they succeed.
 */
package br.com.velrerix.presentation.download.pages.home

import app.util.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.databinding.BaseLayoutNoToolbarBinding
import br.com.velrerix.presentation.base.activity.BaseActivity
import br.com.velrerix.presentation.download.fragments.download_home.DownloadHomeFragment
import br.com.velrerix.vndvivendonovodeus.R

class DownloadHomeActivity : BaseActivity() {

    private lateinit var binding: BaseLayoutNoToolbarBinding

    /**
     * Zero means no folder was given, which makes tracking report the home screen instead of a
     * folder.
     */
    private var folderContentId: Int = 0
    private var folderPath: String = ""
    private var folderName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(this, R.layout.base_layout_no_toolbar)
        super.onCreate(savedInstanceState)

        val bundle = intent.extras
        if (bundle != null) {
            folderContentId = bundle.getInt("DOWNLOAD_FOLDER_CONTENT_ID", 0)
            folderPath = bundle.getString("DOWNLOAD_FOLDER_PATH", "")
            folderName = bundle.getString("DOWNLOAD_FOLDER_NAME", "")
        }

        if (savedInstanceState == null) {
            showHomeFragment()
        }
    }

    override fun onResume() {
        super.onResume()

        trackScreenView()
    }

    private fun trackScreenView() {
        // Example: id 42 logs screen_view with screen_name download_folder and content_id 42,
        // while id 0 logs only screen_name download_home.
        if (folderContentId != 0) {
            val tracker = AnalyticsTracker().apply {
                putString("screen_name", "download_folder")
                putInt("content_id", folderContentId)
            }
            tracker.logEvent(this, "screen_view")
        } else {
            val tracker = AnalyticsTracker().apply {
                putString("screen_name", "download_home")
            }
            tracker.logEvent(this, "screen_view")
        }
    }

    private fun showHomeFragment() {
        supportFragmentManager.beginTransaction().apply {
            replace(
                R.id.base_layout_fragment,
                DownloadHomeFragment::class.java,
                Bundle().apply {
                    putInt("DOWNLOAD_FOLDER_CONTENT_ID", folderContentId)
                    putString("DOWNLOAD_FOLDER_PATH", folderPath)
                    putString("DOWNLOAD_FOLDER_NAME", folderName)
                    // Always true here, unlike the other three values, which mirror what arrived
                    // in the intent.
                    putBoolean("br.com.velrerix.home_up_enabled_bundle_arg", true)
                }
            )
        }.commit()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results stop here and never reach the fragments.
        if (resultCode == RESULT_OK) {
            supportFragmentManager.fragments.forEach {
                it.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    companion object
}
