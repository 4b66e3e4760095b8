package br.com.velrerix.presentation.pendingpayment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import app.databinding.ActivityPendingPaymentBinding
import br.com.velrerix.presentation.base.activity.BaseActivity
import br.com.velrerix.vndvivendonovodeus.R

/**
 * The pending-payment screen: tells the member that the church's payment for the app is pending.
 * The splash opens it when the server answers SHOWWARNING or LOGOUT, the login when a sign-in is
 * answered 402; both close behind it.
 */
class PendingPaymentActivity : BaseActivity() {

    private lateinit var binding: ActivityPendingPaymentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pending_payment)
        setSupportActionBar(findViewById<Toolbar>(R.id.pending_payment_toolbar))
        title = getString(R.string.app_name)
    }

    companion object {
        @JvmStatic
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, PendingPaymentActivity::class.java))
        }
    }
}
