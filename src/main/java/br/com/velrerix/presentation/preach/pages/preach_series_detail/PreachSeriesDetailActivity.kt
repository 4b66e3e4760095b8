/*
 * Hosts the series detail fragment for the integer series id that open() puts in the intent.
 */
package br.com.velrerix.presentation.preach.pages.preach_series_detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import br.com.velrerix.presentation.base.activity.BaseActivity
import br.com.velrerix.vndvivendonovodeus.R

/** A preach series on its own screen: shows [PreachSeriesDetailFragment] for the series id it is given. */
class PreachSeriesDetailActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.preach_series_detail_activity)
        // Adds the fragment only on first creation, because a recreated activity gets it back from
        // the framework.
        if (savedInstanceState == null) {
            // A missing extra makes the series id 0.
            supportFragmentManager.beginTransaction()
                .add(R.id.preach_series_detail_fragment, PreachSeriesDetailFragment.newInstance(intent.getIntExtra(EXTRA_SERIES_ID, 0)))
                .commit()
        }
    }

    companion object {
        const val EXTRA_SERIES_ID = "EXTRA_SERIES_ID"

        /**
         * Static so that Java callers can call it as well.
         */
        @JvmStatic
        fun open(activity: Activity, seriesId: Int) {
            activity.startActivity(Intent(activity, PreachSeriesDetailActivity::class.java).putExtra(EXTRA_SERIES_ID, seriesId))
        }
    }
}
