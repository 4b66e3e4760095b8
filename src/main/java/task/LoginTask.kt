package task

import android.app.Activity
import android.content.Context
import api.ApiClient
import app.util.AppPreferences
import br.com.velrerix.data.network.service.VelreRixApi
import br.com.velrerix.data.network.util.ResponseParser
import br.com.velrerix.models.BasicUserPerson
import br.com.velrerix.models.LoginRequest
import br.com.velrerix.vndvivendonovodeus.R
import callback.SafeCallback
import contract.LoginView
import retrofit2.Call
import retrofit2.Response

/**
 * Signs in with e-mail and password. On success it stores the member and the session the server
 * sends in the `Authorization` header (as the Facebook sign-in does) and reports
 * onLoginComplete("email"); otherwise it reports the HTTP status (0 when there was no answer) with
 * the server's error message, or the generic one. The texts come from the view when it is a
 * Context.
 */
class LoginTask(
    private val view: LoginView,
    private val email: String,
    private val password: String
) {

    fun execute(): Call<BasicUserPerson> {
        val call = ApiClient.createService(VelreRixApi::class.java).login(LoginRequest(email, password))
        call.enqueue(SafeCallback(object : SafeCallback.Listener {
            override fun onResponse(call: Call<*>, response: Response<*>) {
                // The body is read before the status check. A success with an empty body takes the
                // failure branch with its real status code, for example 200.
                val user = response.body() as BasicUserPerson?
                if (response.isSuccessful && user != null) {
                    val preferences = AppPreferences.getInstance()
                    preferences.setUser(user)
                    // The session token comes in the response header, not in the body.
                    preferences.setString("PREFERENCES_AUTHORIZATION_KEY", response.headers()["Authorization"])
                    view.onLoginComplete("email")
                } else {
                    val message = ResponseParser.parseMessage(response, text(R.string.login_msg_generic_error))
                    view.onRequestFailed(response.code(), message.error.message)
                }
            }

            override fun onFailure(call: Call<*>, throwable: Throwable) {
                // 0 tells the view that no HTTP answer came, for example no network, a timeout or
                // a body that could not be read.
                view.onRequestFailed(0, text(R.string.error_internet_generic))
            }
        }, view as? Activity))
        // The call is returned so the caller can cancel the request.
        return call
    }

    /**
     * Gives an empty text when the view is not a Context, instead of failing.
     */
    private fun text(resId: Int): String = (view as? Context)?.getString(resId) ?: ""
}
