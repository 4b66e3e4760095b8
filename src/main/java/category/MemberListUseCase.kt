package category

import app.data.remote.MemberRemote

/**
 * The member use case that MemberListUseCaseFactory builds on the member remote; no caller in the
 * app asks it anything yet, so it holds only that remote.
 */
class MemberListUseCase(val remote: MemberRemote)
