package br.com.velrerix.domain.usecase.user

/**
 * The outcome of unlocking a blocked user: whether the user is still blocked.
 */
data class UserUnlockResult(
    val isBlocked: Boolean,
)
