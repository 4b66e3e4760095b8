package br.com.velrerix.presentation.preach.pages.preach_detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import br.com.velrerix.vndvivendonovodeus.R

/**
 * The screen a preach card opens (a plain screen until the preaching issue's detail): it shows
 * which preach was asked for, the [EXTRA_PREACH_ID] extra.
 */
class PreachDetailActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_institutional_pages)
        title = getString(R.string.preach_detail_title)
        findViewById<TextView>(R.id.text_screen_title).text =
            getString(R.string.preach_detail_title) + " " + intent.getIntExtra(EXTRA_PREACH_ID, 0)
    }

    companion object {
        const val EXTRA_PREACH_ID = "EXTRA_PREACH_ID"

        /** Opens the preach [preachId]'s detail for a result under [requestCode]. */
        @JvmStatic
        fun openPreachDetail(activity: Activity, preachId: Int, requestCode: Int) {
            activity.startActivityForResult(
                Intent(activity, PreachDetailActivity::class.java).putExtra(EXTRA_PREACH_ID, preachId),
                requestCode
            )
        }
    }
}
