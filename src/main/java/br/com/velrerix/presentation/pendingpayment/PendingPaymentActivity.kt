package br.com.velrerix.presentation.pendingpayment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.databinding.ActivityPendingPaymentBinding
import br.com.velrerix.presentation.base.activity.BaseActivity
import br.com.velrerix.presentation.pendingpayment.enum_.PendingPaymentAppStatusEnum
import br.com.velrerix.vndvivendonovodeus.R
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import usecase.GetPendingPaymentStatusUseCase

/**
 * The pending-payment screen: tells the member what the server reports about the church's
 * payment for the app. The splash opens it when the server answers SHOWWARNING or LOGOUT, the
 * login when a sign-in is answered 402; both close behind it. The screen asks the server for the
 * status itself (the same use case as the splash): SHOWWARNING shows the pending payment, LOGOUT
 * the suspended access, no status that the payment is settled. Until the answer comes, and when
 * the server cannot be asked (no session, as after the login's 402), it shows the pending payment.
 */
class PendingPaymentActivity : BaseActivity() {

    private lateinit var binding: ActivityPendingPaymentBinding
    private val getPendingPaymentStatusUseCase: GetPendingPaymentStatusUseCase by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout goes in first, so that showStatus finds the title and message views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pending_payment)
        setSupportActionBar(findViewById<Toolbar>(R.id.pending_payment_toolbar))
        title = getString(R.string.app_name)
        loadStatus()
    }

    private fun loadStatus() {
        // The collection stops with the activity, so a status that arrives after the screen is
        // destroyed is dropped.
        lifecycleScope.launch {
            // Every status the flow emits replaces the texts; the last one wins.
            getPendingPaymentStatusUseCase.execute()
                // A failed check leaves the pending-payment warning the screen opened with.
                .catch { }
                .collect { showStatus(it.status) }
        }
    }

    private fun showStatus(status: PendingPaymentAppStatusEnum?) {
        // This when covers both constants and null, so a new status constant must be given its
        // texts here before this compiles.
        val (title, message) = when (status) {
            PendingPaymentAppStatusEnum.SHOWWARNING -> R.string.pending_payment_title to R.string.pending_payment_message
            PendingPaymentAppStatusEnum.LOGOUT -> R.string.pending_payment_logout_title to R.string.pending_payment_logout_message
            null -> R.string.pending_payment_settled_title to R.string.pending_payment_settled_message
        }
        findViewById<TextView>(R.id.pending_payment_title).setText(title)
        findViewById<TextView>(R.id.pending_payment_message).setText(message)
    }

    companion object {
        @JvmStatic
        fun start(activity: Activity) {
            // The calling screen stays open; closing it is the caller's part.
            activity.startActivity(Intent(activity, PendingPaymentActivity::class.java))
        }
    }
}
