package usecase

import app.data.remote.MemberRemote
import br.com.velrerix.domain.model.preach.Preach
import member.MemberItemUpdate

/** Tells the server the member played a preach (of a series, when it has one). */
class ReportPreachPlayUseCase(private val repository: MemberRemote) {
    /**
     * Always sends 0 first; an answer that is not a Preach throws.
     */
    suspend operator fun invoke(update: MemberItemUpdate): Preach = repository.reportPlay(0, update) as Preach
}
