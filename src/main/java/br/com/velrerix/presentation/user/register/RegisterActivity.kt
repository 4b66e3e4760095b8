/*
 * onCreate binds the three fields and fills the name and e-mail from the launching intent. The
 * create button runs performRegister, which validates the form, hides the keyboard, shows the
 * loading state and enqueues one register call, kept in registerCall. Its SafeCallback is tied to
 * this activity. A successful answer with a body goes to onRegistered, and anything else becomes
 * an error snackbar. onDestroy cancels the pending call so that a late answer is dropped.
 */
package br.com.velrerix.presentation.user.register

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import android.widget.Button
import android.widget.EditText
import api.ApiClient
import app.ui.KeyboardHelper
import app.ui.SnackbarHelper2
import app.util.AppPreferences
import app.util.InputValidator
import br.com.velrerix.data.network.service.VelreRixApi
import br.com.velrerix.data.network.util.CallUtils
import br.com.velrerix.data.network.util.ResponseParser
import br.com.velrerix.models.BasicUserPerson
import br.com.velrerix.models.RegisterRequest
import br.com.velrerix.presentation.base.activity.BaseOldActivity
import br.com.velrerix.vndvivendonovodeus.R
import bus.EventDispatcher
import callback.SafeCallback
import events.UserDataChangedEvent
import java.net.UnknownHostException
import org.apache.commons.lang.StringUtils
import retrofit2.Call
import retrofit2.Response

/**
 * The account sign-up screen, as the login opens it for a result under the login's request code:
 * blank, or pre-filled from a Facebook profile that is no member yet (its e-mail, name and token).
 * The checks run in screen order and only the first failure shows. When the server must still
 * validate the e-mail (no `Authorization` in its answer), the screen hands the login the new
 * credentials with PARAM_NEED_VALIDATE_EMAIL; when it signs the member in (an e-mail the Facebook
 * profile proves), it stores the member and its session as the sign-in does and reports RESULT_OK.
 */
class RegisterActivity : BaseOldActivity() {

    private lateinit var nameField: EditText
    private lateinit var emailField: EditText
    private lateinit var passwordField: EditText
    /**
     * The register call in flight, held so that onDestroy can cancel it. It is null until the
     * first attempt, and each new attempt replaces it.
     */
    private var registerCall: Call<*>? = null

    override fun getLayoutId(): Int = R.layout.activity_register

    override fun getToolbarTitle(): String = getString(R.string.register_title)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setBackgroundDrawableResource(R.drawable.bg_login)
        setupToolbar()
        nameField = findViewById(R.id.register_txt_name)
        emailField = findViewById(R.id.register_txt_email)
        passwordField = findViewById(R.id.register_edt_password)
        // Only extras that are present are copied, so the plain start leaves both fields blank. A
        // null name or e-mail passed to startWithFacebook is skipped the same way.
        intent.getStringExtra(ARG_NAME)?.let { nameField.setText(it) }
        intent.getStringExtra(ARG_EMAIL)?.let { emailField.setText(it) }
        findViewById<Button>(R.id.register_btn_create).setOnClickListener { performRegister() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // SafeCallback's isCanceled check drops any answer that still arrives for a cancelled
        // call.
        CallUtils.cancel(registerCall)
    }

    fun performRegister() {
        if (!validateForm()) return
        KeyboardHelper.hideKeyboard(this)
        showLoading(getString(R.string.register_text_creating_account))
        // The e-mail is trimmed here and in the pattern check, but the password is sent exactly as
        // typed, spaces included.
        val email = emailField.text.toString().trim()
        val password = passwordField.text.toString()
        // The Facebook token is null when the screen came from start, so one request type serves
        // both sign-up paths.
        val request = RegisterRequest(nameField.text.toString().trim(), email, password, intent.getStringExtra(ARG_FACEBOOK_TOKEN))
        val call = ApiClient.createService(VelreRixApi::class.java).register(request)
        registerCall = call
        call.enqueue(SafeCallback(object : SafeCallback.Listener {
            override fun onResponse(call: Call<*>, response: Response<*>) {
                hideLoading()
                // The cast is unchecked, and a missing body is handled like a failed answer.
                val user = response.body() as BasicUserPerson?
                if (response.isSuccessful && user != null) {
                    onRegistered(user, response.headers()["Authorization"], email, password)
                } else {
                    // The generic register error text is passed to parseMessage as the fallback
                    // message.
                    val message = ResponseParser.parseMessage(response, getString(R.string.register_msg_error))
                    SnackbarHelper2.showError(this@RegisterActivity, message.error.message)
                }
            }

            override fun onFailure(call: Call<*>, throwable: Throwable) {
                hideLoading()
                // An UnknownHostException gets the no-internet text, and every other failure gets
                // the generic one.
                SnackbarHelper2.showError(
                    this@RegisterActivity, if (throwable is UnknownHostException) getString(R.string.error_internet_unavailable)
                        else getString(R.string.error_internet_generic)
                )
            }
        }, this))
    }

    private fun onRegistered(user: BasicUserPerson, authorization: String?, email: String, password: String) {
        val result = Intent()
        // Without the header, nothing is stored locally: the result carries only the flag plus the
        // e-mail and password that were typed.
        if (authorization == null) {
            result.putExtra(PARAM_NEED_VALIDATE_EMAIL, true)
                .putExtra(PARAM_EMAIL, email)
                .putExtra(PARAM_PASSWORD, password)
        } else {
            val preferences = AppPreferences.getInstance()
            preferences.setUser(user)
            // The event is posted only after both the user and the session are stored, so
            // subscribers read the new values.
            preferences.setString("PREFERENCES_AUTHORIZATION_KEY", authorization)
            EventDispatcher.getDefault().post(UserDataChangedEvent())
        }
        // Both branches report RESULT_OK, and the caller tells them apart only by whether
        // PARAM_NEED_VALIDATE_EMAIL is present.
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    private fun validateForm(): Boolean {
        // The else branch returns from the method, so warning holds a string id only when a check
        // failed. For example, with a valid name and e-mail, the password "ab" is not blank but
        // has length 2 < 3, so the minimum-length warning shows.
        val warning = when {
            !InputValidator.hasFirstAndLastName(nameField.text.toString()) -> R.string.register_warn_name_required
            StringUtils.isBlank(emailField.text.toString()) -> R.string.login_warn_email_required
            !Patterns.EMAIL_ADDRESS.matcher(emailField.text.toString().trim()).matches() -> R.string.register_warn_email_invalid
            StringUtils.isBlank(passwordField.text.toString()) -> R.string.login_warn_password_required
            passwordField.text.length < 3 -> R.string.login_warn_password_min_length
            else -> return true
        }
        SnackbarHelper2.showWarning(this, warning)
        return false
    }

    companion object {
        const val ARG_EMAIL = "ARG_EMAIL"
        const val ARG_NAME = "ARG_NAME"
        const val ARG_FACEBOOK_TOKEN = "ARG_FACEBOOK_TOKEN"
        const val PARAM_NEED_VALIDATE_EMAIL = "PARAM_NEED_VALIDATE_EMAIL"
        const val PARAM_EMAIL = "PARAM_EMAIL"
        const val PARAM_PASSWORD = "PARAM_PASSWORD"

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
