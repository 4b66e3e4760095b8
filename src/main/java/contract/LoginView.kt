package contract

/**
 * The screen a sign-in with e-mail and password reports back to.
 */
interface LoginView {
    /**
     * The sign-in failed with the given HTTP status (402: payment pending) and the message to show.
     */
    fun onRequestFailed(requestStatus: Int, errorMessage: String)

    /**
     * The sign-in succeeded; loginType names the way used, e.g. "facebook".
     */
    fun onLoginComplete(loginType: String)
}
