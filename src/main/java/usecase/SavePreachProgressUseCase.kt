package usecase

import br.com.velrerix.data.repository.PreachRepositoryImpl
import br.com.velrerix.domain.model.preach.Preach
import br.com.velrerix.domain.model.preach.PreachPlayMedia

/** Stores how far (percent, 0 to 100) the member got in a media of a preach; answers the preach. */
class SavePreachProgressUseCase(private val repository: PreachRepositoryImpl) {
    /**
     * Out-of-range values are clamped, so 104.5 becomes 100.0 and -3 becomes 0.0. The media is
     * sent as its lowercased name.
     */
    suspend operator fun invoke(preachId: Int, media: PreachPlayMedia, percent: Double): Preach =
        repository.saveProgress(preachId, media.name.lowercase(), percent.coerceIn(0.0, 100.0))
}
