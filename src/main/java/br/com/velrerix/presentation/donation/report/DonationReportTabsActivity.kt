package br.com.velrerix.presentation.donation.report

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import br.com.velrerix.presentation.base.activity.BaseColoredStatusBarActivity
import br.com.velrerix.vndvivendonovodeus.R

/**
 * The member's donation report (the code only opens it, e.g. after a pix donation is received).
 */
class DonationReportTabsActivity : BaseColoredStatusBarActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.donation_report_tabs_activity)
        title = getString(R.string.donation_report_toolbar_title)
    }

    companion object {
        /**
         * Lets Java call DonationReportTabsActivity.start(activity) without going through
         * Companion.
         */
        @JvmStatic
        fun start(activity: Activity) {
            // Puts no extras, so the report always opens the same way.
            activity.startActivity(Intent(activity, DonationReportTabsActivity::class.java))
        }
    }
}
