package br.com.velrerix.data.network.model.donation

/** The check a blocked member passed (the reCAPTCHA token) to be unlocked before paying. */
data class UnlockUserRequest(
    val token: String,
)
