package category

import app.data.remote.MemberRemote

/**
 * The member use case that MemberFlagsUseCaseFactory builds on the member remote; no caller in the
 * app asks it anything yet, so it holds only that remote.
 */
class MemberFlagsUseCase(val remote: MemberRemote)
