package reportusecases

import app.data.remote.MemberRemote

/**
 * The home's last preaches (totalLastPreaches of them, the Koin property
 * home.pro.totalLastPreaches) from the preach repository. Built by its Koin definition
 * (ReportUseCaseDefinition); no screen calls it, so it holds only its source and count.
 */
class ReportUseCase(private val repository: MemberRemote, private val totalLastPreaches: Int)
