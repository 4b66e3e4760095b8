package br.com.velrerix.presentation.user.register

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import br.com.velrerix.presentation.base.activity.BaseActivity
import br.com.velrerix.vndvivendonovodeus.R

/**
 * The account sign-up screen, as the login opens it: for a result under the login's request code,
 * either blank or pre-filled from a Facebook profile that is no member yet (its e-mail, name and
 * token). The form itself and its call belong to the account issue (J2.3); the screen returns to
 * the login with the result the login reads (PARAM_NEED_VALIDATE_EMAIL, PARAM_EMAIL,
 * PARAM_PASSWORD).
 */
class RegisterActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)
        setupToolbar(findViewById<Toolbar>(R.id.toolbar))
        title = getString(R.string.register_title)
        intent.getStringExtra(ARG_NAME)?.let {
            findViewById<TextView>(R.id.register_txt_name).text = it
        }
        intent.getStringExtra(ARG_EMAIL)?.let {
            findViewById<TextView>(R.id.register_txt_email).text = it
        }
    }

    companion object {
        const val ARG_EMAIL = "ARG_EMAIL"
        const val ARG_NAME = "ARG_NAME"
        const val ARG_FACEBOOK_TOKEN = "ARG_FACEBOOK_TOKEN"

        @JvmStatic
        fun start(activity: Activity, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, RegisterActivity::class.java), requestCode)
        }

        @JvmStatic
        fun startWithFacebook(activity: Activity, email: String?, name: String?, facebookToken: String, requestCode: Int) {
            val intent = Intent(activity, RegisterActivity::class.java)
                .putExtra(ARG_EMAIL, email)
                .putExtra(ARG_NAME, name)
                .putExtra(ARG_FACEBOOK_TOKEN, facebookToken)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
