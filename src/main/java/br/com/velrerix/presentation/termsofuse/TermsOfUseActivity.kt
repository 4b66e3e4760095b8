/*
 * Sets the layout and sends accept clicks to the view model. It then collects the view model's two
 * state flows. The terms state fills the title and text, and it enables the accept button only
 * once the terms are loaded. The acceptance state drives the progress bar. When acceptance
 * succeeds, it hands control back to the splash. Both collectors write to the same progress bar.
 */
package br.com.velrerix.presentation.termsofuse

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.databinding.ActivityTermsOfUseBinding
import app.ui.SnackbarHelper2
import br.com.velrerix.presentation.base.activity.BaseActivity
import br.com.velrerix.presentation.base.activity.BaseSplashActivity
import br.com.velrerix.vndvivendonovodeus.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import state.DonationState

/**
 * The terms screen: the splash opens it while the member has terms of use to accept (the
 * pending-term flag the app's terms check sets). It shows the terms in force; once they are
 * accepted the app starts again at the splash, which goes on to the home.
 */
class TermsOfUseActivity : BaseActivity() {

    private val viewModel: TermsOfUseViewModel by viewModel()
    private lateinit var binding: ActivityTermsOfUseBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_terms_of_use)
        // Every click is passed on. The view model ignores it while the terms are not loaded or
        // while an acceptance is running.
        findViewById<Button>(R.id.terms_of_use_accept).setOnClickListener { viewModel.acceptTerms() }
        // A StateFlow replays its current value, so each collector draws at once. Collection runs
        // in lifecycleScope until the activity is destroyed, and it continues while the activity
        // is stopped.
        lifecycleScope.launch { viewModel.terms.collect(::showTerms) }
        lifecycleScope.launch { viewModel.accept.collect(::showAcceptance) }
    }

    private fun showTerms(state: DonationState<*>) {
        val progress = findViewById<ProgressBar>(R.id.terms_of_use_progress)
        val accept = findViewById<Button>(R.id.terms_of_use_accept)
        // The acceptance collector sets this same bar, so whichever state arrives last decides its
        // visibility.
        progress.visibility = if (state is DonationState.Loading) View.VISIBLE else View.GONE
        accept.isEnabled = state is DonationState.Success
        when (state) {
            is DonationState.Success -> {
                // The cast holds because the view model's terms flow is typed to
                // TermsOfUseResponse.
                val terms = state.data as br.com.velrerix.data.network.model.termsofuse.TermsOfUseResponse
                findViewById<TextView>(R.id.terms_of_use_title).text = terms.title
                findViewById<TextView>(R.id.terms_of_use_text).text = terms.text
            }
            is DonationState.Error -> SnackbarHelper2.showError(this, state.message ?: getString(R.string.terms_of_use_load_error))
            else -> {}
        }
    }

    private fun showAcceptance(state: DonationState<*>) {
        findViewById<ProgressBar>(R.id.terms_of_use_progress).visibility =
            if (state is DonationState.Requesting) View.VISIBLE else View.GONE
        when (state) {
            is DonationState.Success -> {
                BaseSplashActivity.restartSplash(this)
                // Finishing after the splash is started closes this screen, so it does not stay
                // below the splash.
                finish()
            }
            is DonationState.Error -> SnackbarHelper2.showError(this, state.message ?: getString(R.string.terms_of_use_accept_error))
            else -> {}
        }
    }

    companion object {
        @JvmStatic
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, TermsOfUseActivity::class.java))
        }
    }
}
