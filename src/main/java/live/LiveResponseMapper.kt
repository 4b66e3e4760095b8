package live

import app.core.CellMembersMapper
import app.mapper.Mapper
import app.mapper.PagedListMapper
import br.com.velrerix.data.network.model.live.LiveChannelResponse
import br.com.velrerix.data.network.model.live.LiveHomeResponse
import br.com.velrerix.data.network.model.live.LiveResponse
import live.entity.LiveHome
import live.entity.LiveSchedule
import live.entity.LiveTransmission

/**
 * The server's live home: its channels, each with its single current or next live, through
 * [singleLiveResponseMapper], and the first page of transmissions through
 * [multipleLivesResponseMapper].
 */
class LiveResponseMapper(
    private val singleLiveResponseMapper: CellMembersMapper<LiveChannelResponse, LiveTransmission>,
    private val multipleLivesResponseMapper: PagedListMapper<LiveResponse, LiveSchedule>,
) : Mapper<LiveHomeResponse, LiveHome> {
    /**
     * The channel mapper may answer null; orEmpty makes that no channels, so LiveHome.channels is
     * never null. Transmissions become a PagedList through toPagedList.
     */
    override fun map(input: LiveHomeResponse): LiveHome =
        LiveHome(
            channels = singleLiveResponseMapper.map(input.channels).orEmpty(),
            transmissions = multipleLivesResponseMapper.toPagedList(input.transmissions),
        )
}
