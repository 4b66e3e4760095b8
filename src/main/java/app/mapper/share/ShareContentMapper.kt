package app.mapper.share

import app.mapper.Mapper
import br.com.velrerix.data.network.model.share.ShareContentResponse
import br.com.velrerix.domain.model.share.ShareContent

/**
 * The saved share as the app uses it: copies the content's id, the share link, the section and
 * the content's name.
 */
class ShareContentMapper : Mapper<ShareContentResponse, ShareContent> {
    /**
     * Copies field for field with no defaults or checks, so each response value reaches the model
     * unchanged.
     */
    override fun map(input: ShareContentResponse) = ShareContent(
        contentId = input.contentId,
        shareUrl = input.shareUrl,
        section = input.section,
        contentName = input.contentName,
    )
}
