/*
 * Maps a live home response and a page request through mappers built by hand here. The response
 * mapper gets a single-live path (ResponseMapper around LiveItemMapper around ValueMapper around
 * LiveMapper) for each channel's scheduled live. It gets a paged-list path (PagedListMapper with
 * MetaMapper) for the transmissions. LiveRequestMapper turns the page last shown, or null, into
 * the page to ask for next.
 */
package live

import app.mapper.MetaMapper
import app.mapper.PagedListMapper
import br.com.velrerix.data.network.model.base.MetaResponse
import br.com.velrerix.data.network.model.base.PagedListResponse
import br.com.velrerix.data.network.model.live.LiveChannelResponse
import br.com.velrerix.data.network.model.live.LiveHomeResponse
import br.com.velrerix.data.network.model.live.LiveResponse
import br.com.velrerix.domain.model.base.Duration
import mappers.ResponseMapper
import mappers.ValueMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * The live home's mapping as LiveRepositoryFactory builds it: a channel with nothing scheduled still
 * maps (the ValueMapper only sees a live that is there), and the page asked after a page.
 */
class LiveResponseMapperTest {

    private val mapper = LiveResponseMapper(
        singleLiveResponseMapper = ResponseMapper(LiveItemMapper(ValueMapper(LiveMapper()))),
        multipleLivesResponseMapper = PagedListMapper(MetaMapper(), ResponseMapper(LiveMapper())),
    )

    @Test
    fun aChannelWithoutAScheduledLiveMapsWithNoSchedule() {
        // The live with id 7 fills the first channel's schedule and is also the only item on the
        // transmissions page.
        val live = LiveResponse(7, "Culto de Oração", "2030-01-05T19:00:00", "Culto ao vivo", null)
        val home = mapper.map(
            LiveHomeResponse(
                listOf(channel(1, live), channel(2, null)),
                PagedListResponse(MetaResponse(10, null, 0, 1), listOf(live)),
            )
        )
        assertEquals("Culto de Oração", home.channels[0].schedule?.title)
        assertNull(home.channels[1].schedule)
        assertEquals(listOf(7), home.transmissions.items.map { it.id })
    }

    @Test
    fun thePageAskedIsTheOneAfterTheGivenPageOrTheFirst() {
        // With no page yet, the mapper asks for Page(10, 0). After the given page, it asks for the
        // one after it, here Page(10, 20).
        assertEquals(LiveRequestMapper.Page(10, 0), LiveRequestMapper().map(null))
        assertEquals(LiveRequestMapper.Page(10, 20), LiveRequestMapper().map(Duration(10, null, 10, 40)))
    }

    /**
     * Builds a channel whose only varying parts are its id, its name and its live, which may be
     * null.
     */
    private fun channel(id: Int, live: LiveResponse?) =
        LiveChannelResponse(id, "Canal $id", "youtube", "Canal $id", null, null, false, null, true, null, live)
}
