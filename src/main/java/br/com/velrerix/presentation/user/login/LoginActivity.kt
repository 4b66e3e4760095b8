/*
 * Runs the sign-in screen: email and password login through LoginTask, Facebook login exchanged
 * with the backend for a user and an authorization header, and links to registration and password
 * recovery. The activity implements LoginView's onLoginComplete and onRequestFailed, and the
 * Facebook path calls the same two methods. requestCode comes from the launching intent and
 * defaults to 452. It is passed on to registration, and it decides where a finished login goes:
 * 452 restarts the task at HomeActivity, and any other value returns RESULT_OK to the caller.
 * loginCall keeps the Facebook backend call so that onDestroy can cancel it.
 */
package br.com.velrerix.presentation.user.login

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.util.Patterns
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import app.databinding.ActivityLoginBinding
import app.ui.AlertDialogFactory
import app.ui.ContextDrawables
import app.ui.KeyboardHelper
import app.ui.SnackbarHelper2
import app.util.AnalyticsTracker
import app.util.AppPreferences
import br.com.velrerix.VelreRixApp
import br.com.velrerix.activities.HomeActivity
import br.com.velrerix.data.network.service.VelreRixApi
import br.com.velrerix.data.network.util.CallUtils
import br.com.velrerix.data.network.util.ResponseParser
import br.com.velrerix.models.BasicUserPerson
import br.com.velrerix.models.Message
import br.com.velrerix.models.facebook.LoginFacebookAdditional
import br.com.velrerix.models.facebook.LoginFacebookRequest
import br.com.velrerix.models.facebook.LoginFacebookResponseError
import br.com.velrerix.presentation.base.activity.BaseOldActivity
import br.com.velrerix.presentation.pendingpayment.PendingPaymentActivity
import br.com.velrerix.presentation.user.password.PasswordRecoveryActivity
import br.com.velrerix.presentation.user.register.RegisterActivity
import br.com.velrerix.vndvivendonovodeus.R
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import java.net.UnknownHostException
import java.util.Arrays
import org.apache.commons.lang.StringUtils
import retrofit2.Call
import retrofit2.Response
import api.ApiClient
import bus.EventDispatcher
import callback.SafeCallback
import contract.LoginView
import events.UserDataChangedEvent
import events.UserLoggedInEvent
import task.LoginTask

class LoginActivity : BaseOldActivity(), LoginView {

    private lateinit var binding: ActivityLoginBinding

    /**
     * Set only in the Facebook onSuccess callback. sendFacebookLoginRequest and its 401 branch
     * read it with !!, so they depend on onSuccess having stored it first.
     */
    private var accessToken: AccessToken? = null
    /**
     * Created in registerFacebookCallback during onCreate. onActivityResult dereferences it with
     * !!, so it relies on that setup having run.
     */
    private var callbackManager: CallbackManager? = null
    /**
     * Holds 0 until readRequestCodeArg runs in onCreate. After that it holds the ARG_REQUEST_CODE
     * extra, or 452 when the extra is absent.
     */
    private var requestCode: Int = 0
    /**
     * Only the Facebook backend call is stored here. LoginTask's work is not kept.
     */
    private var loginCall: Call<*>? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    override fun getToolbarTitle(): String {
        return ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        // Gives the layout a reference to this activity so its buttons can call performLogin,
        // openRegister, openPasswordRecovery and startFacebookLogin.
        binding.view = this

        window.setBackgroundDrawableResource(R.drawable.bg_login)

        // readRequestCodeArg must run before anything uses requestCode. registerFacebookCallback
        // must run before any result reaches onActivityResult.
        readRequestCodeArg()
        setupIcons()
        registerFacebookCallback()
        setupPasswordListener()
        clearEmailFocus()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the Facebook backend call stored by sendFacebookLoginRequest.
        CallUtils.cancel(loginCall)
    }

    override fun onResume() {
        super.onResume()
        trackScreenView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result goes to Facebook's CallbackManager first, which is how the FacebookCallback
        // learns the login outcome. The check below handles only registrations started with this
        // screen's own requestCode.
        callbackManager!!.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            // Registration that still needs email validation refills the form with the new
            // credentials and keeps the user on this screen. Any other successful registration
            // counts as logged in and goes on as a login does.
            if (data != null && data.getBooleanExtra("PARAM_NEED_VALIDATE_EMAIL", false)) {
                binding.etEmail.setText(data.getStringExtra("PARAM_EMAIL"))
                binding.etPassword.setText(data.getStringExtra("PARAM_PASSWORD"))

                AlertDialogFactory.create(
                        this,
                        getString(R.string.label_success),
                        getString(R.string.login_msg_validation_email),
                        DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() },
                        getString(R.string.label_ok)
                ).show()
            } else {
                // Records the login type as "facebook" for any successful registration that skips
                // email validation, including one started from openRegister.
                onLoginComplete("facebook")
            }
        }
    }

    /**
     * método chamado com os botões, pelo data binding
     */
    fun performLogin() {
        // validateForm shows its own warning, so an early return needs no further feedback.
        if (!validateForm()) return
        KeyboardHelper.hideKeyboard(this)
        showLoading(getString(R.string.login_text_performing_login))
        val email = binding.etEmail.text.toString()
        val password = binding.etPassword.text.toString()
        // The loading indicator stays visible until onLoginComplete or onRequestFailed hides it.
        LoginTask(this, email, password).execute()
    }

    /**
     * método chamado com os botões, pelo data binding
     */
    fun openRegister() {
        // Passes this screen's requestCode so that the registration result matches the check in
        // onActivityResult.
        RegisterActivity.start(this, requestCode)
    }

    /**
     * método chamado com os botões, pelo data binding
     */
    fun openPasswordRecovery() {
        PasswordRecoveryActivity.start(this)
    }

    override fun onRequestFailed(requestStatus: Int, errorMessage: String) {
        // A 402 status opens the pending payment screen and finishes without calling hideLoading,
        // because this activity is closing.
        if (requestStatus == 402) {
            PendingPaymentActivity.start(this)
            finish()
        } else {
            hideLoading()
            SnackbarHelper2.showError(this, errorMessage)
        }
    }

    override fun onLoginComplete(loginType: String) {
        // The login event is posted before loading is hidden and before navigation.
        EventDispatcher.getDefault().post(UserLoggedInEvent())
        hideLoading()
        val tracker = AnalyticsTracker()
        tracker.putString("login_type", loginType)
        tracker.logEvent(this, "login")
        // For example, start(activity) puts no extra, so 452 applies and the task restarts at
        // HomeActivity. start(activity, 10) instead calls setResult and finish, so the caller
        // receives code 10 with RESULT_OK.
        if (requestCode == 452) {
            (application as VelreRixApp).checkTermsOfUse(true)
            val nextIntent = Intent(this, HomeActivity::class.java)
            // makeRestartActivityTask clears the task and makes HomeActivity its root, so Back
            // does not return to the login screen.
            val mainIntent = Intent.makeRestartActivityTask(nextIntent.component)
            startActivity(mainIntent)
        } else {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * método chamado com os botões, pelo data binding
     */
    fun startFacebookLogin() {
        LoginManager.getInstance().apply {
            // Logging out first means each attempt begins with no cached Facebook session before
            // asking for public_profile and email.
            logOut()
            logInWithReadPermissions(this@LoginActivity, Arrays.asList("public_profile", "email"))
        }
    }

    private fun validateForm(): Boolean {
        if (StringUtils.isBlank(binding.etEmail.text.toString()) && StringUtils.isBlank(binding.etPassword.text.toString())) {
            SnackbarHelper2.showWarning(this, R.string.login_warn_empty_fields)
            return false
        }
        if (StringUtils.isBlank(binding.etEmail.text.toString())) {
            SnackbarHelper2.showWarning(this, R.string.login_warn_email_required)
            return false
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(binding.etEmail.text.toString()).matches()) {
            SnackbarHelper2.showWarning(this, R.string.login_warn_email_invalid)
            return false
        }
        if (StringUtils.isBlank(binding.etPassword.text.toString())) {
            SnackbarHelper2.showWarning(this, R.string.login_warn_password_required)
            return false
        }
        // Length counts raw characters, spaces included. For example, "  x" is not blank and has
        // length 3, so it passes.
        if (binding.etPassword.text.length < 3) {
            SnackbarHelper2.showWarning(this, R.string.login_warn_password_min_length)
            return false
        }
        return true
    }

    private fun trackScreenView() {
        val tracker = AnalyticsTracker()
        tracker.putString("screen_name", "login")
        tracker.logEvent(this, "screen_view")
    }

    private fun clearEmailFocus() {
        binding.etEmail.clearFocus()
    }

    private fun setupIcons() {
        val emailFilledDrawable = ContextDrawables.getTintedDrawable(this, R.drawable.ic_filled_email, R.color.login_accent_edit_text)
        // Puts the icon on the left edge whatever the layout direction.
        binding.etEmail.setCompoundDrawablesWithIntrinsicBounds(emailFilledDrawable, null, null, null)

        val passwordFilledDrawable = ContextDrawables.getTintedDrawable(this, R.drawable.ic_filled_lock, R.color.login_accent_edit_text)
        // Uses the relative variant, so the lock icon sits at the start edge, which is the right
        // side in right-to-left layouts.
        binding.etPassword.setCompoundDrawablesRelativeWithIntrinsicBounds(passwordFilledDrawable, null, null, null)
    }

    private fun registerFacebookCallback() {
        callbackManager = CallbackManager.Factory.create()
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {
                // The result can arrive while the activity is finishing. In that case no backend
                // request is started.
                if (!isFinishingOrDestroyed()) {
                    accessToken = loginResult.accessToken
                    sendFacebookLoginRequest()
                }
            }

            override fun onCancel() {
                Log.d("LoginActivity", "Login Cancelado.")
            }

            override fun onError(error: FacebookException) {
                SnackbarHelper2.showError(this@LoginActivity, R.string.login_msg_error_searching_fb_information)
            }
        })
    }

    private fun setupPasswordListener() {
        binding.etPassword.setOnEditorActionListener { _, actionId, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                performLogin()
            }
            false
        }
    }

    private fun sendFacebookLoginRequest() {
        showLoading(getString(R.string.login_text_performing_login))
        // A new service instance is created for each Facebook login attempt.
        val client = ApiClient.createService(VelreRixApi::class.java)
        val call = client.makeLoginFacebook(LoginFacebookRequest(accessToken!!.token))
        loginCall = call
        call.enqueue(SafeCallback(object : SafeCallback.Listener {
            override fun onResponse(call: Call<*>, response: Response<*>) {
                if (response.isSuccessful && response.body() != null) {
                    // The Authorization response header is saved under
                    // PREFERENCES_AUTHORIZATION_KEY, and the body is saved as the current user.
                    val authorization = response.headers()["Authorization"]
                    val preferences = AppPreferences.getInstance()
                    preferences.setUser(response.body() as BasicUserPerson?)
                    preferences.setString("PREFERENCES_AUTHORIZATION_KEY", authorization)
                    // UserDataChangedEvent is posted only after both user and authorization are
                    // stored. onLoginComplete then posts UserLoggedInEvent.
                    EventDispatcher.getDefault().post(UserDataChangedEvent())
                    onLoginComplete("facebook")
                } else if (response.code() == 401) {
                    hideLoading()
                    val loginErrorResponse: LoginFacebookResponseError? =
                        ResponseParser.parseError(response, LoginFacebookResponseError::class.java)
                    if (loginErrorResponse != null && loginErrorResponse.getAdditional() != null) {
                        val additional: LoginFacebookAdditional = loginErrorResponse.getAdditional()
                        RegisterActivity.startWithFacebook(
                            this@LoginActivity,
                            additional.getEmail(),
                            additional.getName(),
                            accessToken!!.token,
                            requestCode
                        )
                    } else {
                        // Any other 401 falls back to the generic Facebook error text when the
                        // body yields no message.
                        val message: Message = ResponseParser.parseMessage(response, getString(R.string.login_msg_fb_generic_error))
                        SnackbarHelper2.showError(this@LoginActivity, message.getError().getMessage())
                    }
                } else if (response.code() == 402) {
                    // As in onRequestFailed, a 402 response goes to pending payment and closes
                    // this screen without hiding the loading indicator.
                    PendingPaymentActivity.start(this@LoginActivity)
                    finish()
                } else {
                    hideLoading()
                    val message: Message = ResponseParser.parseMessage(response, getString(R.string.login_msg_fb_generic_error))
                    SnackbarHelper2.showError(this@LoginActivity, message.getError().getMessage())
                }
            }

            override fun onFailure(call: Call<*>, throwable: Throwable) {
                // A network failure is reported only while the activity is still alive.
                if (!isFinishingOrDestroyed()) {
                    hideLoading()
                    SnackbarHelper2.showError(
                        this@LoginActivity, if (throwable is UnknownHostException) getString(R.string.error_internet_unavailable)
                            else getString(R.string.error_internet_generic)
                    )
                }
            }
        }, this))
    }

    private fun readRequestCodeArg() {
        // 452 is the fallback that sends a completed login to HomeActivity.
        requestCode = intent.getIntExtra("ARG_REQUEST_CODE", 452)
    }

    companion object {
        @JvmStatic
        fun start(activity: Activity, requestCode: Int? = null) {
            val intent = Intent(activity, LoginActivity::class.java)
            // With CLEAR_TOP, if a LoginActivity is already in the back stack, the activities
            // above it are removed.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

            // Without a requestCode the screen starts without a result and falls back to 452. With
            // one, the same value is both the result code and the extra that onLoginComplete
            // checks.
            if (requestCode == null) activity.startActivity(intent)
            else {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("ARG_REQUEST_CODE", requestCode)
                activity.startActivityForResult(intent, requestCode)
            }
        }
    }
}
