/*
 * Turns a progress response into PreachMediaProgress by parsing its media type text into
 * PreachPlayMedia and passing `percent` through.
 */
package app.mapper.preach

import app.mapper.Mapper
import br.com.velrerix.data.network.model.preach.PreachMediaProgressResponse
import br.com.velrerix.domain.model.preach.PreachMediaProgress
import br.com.velrerix.domain.model.preach.PreachPlayMedia
import java.util.Locale

/**
 * Mapeia objeto de resposta para progresso de pregação.
 */
class PreachMediaProgressMapper : Mapper<PreachMediaProgressResponse, PreachMediaProgress> {
    override fun map(input: PreachMediaProgressResponse) = input.toPreachMediaProgress()

    internal fun PreachMediaProgressResponse.toPreachMediaProgress() = PreachMediaProgress(
        mediaType = mediaType?.let {
            // The text is uppercased before the lookup, so matching ignores case. A name with no
            // matching constant gives null through `runCatching` instead of throwing, and so does
            // a null `mediaType`.
            runCatching { PreachPlayMedia.valueOf(it.uppercase(Locale.getDefault())) }.getOrNull()
        },
        percent = percent
    )
}
