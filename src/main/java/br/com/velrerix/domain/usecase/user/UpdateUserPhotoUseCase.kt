package br.com.velrerix.domain.usecase.user

import app.data.remote.UserRemote
import br.com.velrerix.common.model.Result
import profile.ProfileUpdateInfo

/**
 * Sends a new photo (the path of the picked image file) for the user and returns the
 * repository's result.
 */
class UpdateUserPhotoUseCase(private val repository: UserRemote) {

    /**
     * Only the photo is set on the update; the other fields keep ProfileUpdateInfo's defaults.
     */
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(userId: Int, photoPath: String): Result<Any?> =
        repository.updateProfile(userId, ProfileUpdateInfo(photo = photoPath)) as Result<Any?>
}
