/*
 * Unit-tests LiveHomeViewModel against a scripted HomeConfigSource. One Repository answers the
 * home call with a result the test can swap, answers schedule calls from a queue, and records each
 * pagination it is asked for. viewModel builds the model with real use cases and mappers, then
 * idles the main looper so the load started on construction has posted its states before the
 * assertions read the LiveData. The three tests cover the error message choice, the no-content
 * event, and paging with a failed page.
 */
package br.com.velrerix.presentation.live.home

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.data.remote.HomeConfigSource
import br.com.velrerix.common.model.Result
import br.com.velrerix.domain.model.base.Duration
import br.com.velrerix.domain.model.base.PagedList
import br.com.velrerix.domain.usecase.live.MemberListUseCase
import br.com.velrerix.domain.usecase.live.MemberUseCase
import live.entity.LiveHome
import live.entity.LiveSchedule
import live.entity.LiveTransmission
import live.mapper.LiveChannelUIMapper
import live.mapper.LiveTransmissionUIMapper
import mapper.LiveMapper
import mapper.TransmissionMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import state.DonationState
import java.util.Calendar

/**
 * The live home's rules: which error message shows (the server's, else the network or generic
 * one), the no-content event only when both lists are empty, paging only while the server names
 * a next page, and a failed page touching only the transmissions.
 */
@RunWith(RobolectricTestRunner::class)
class LiveHomeViewModelTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    /** Answers the live home and the pages the test gives, in order. */
    private class Repository(var home: Result<LiveHome>, val pages: MutableList<Result<PagedList<LiveSchedule>>> = mutableListOf()) :
        HomeConfigSource {
        // Every pagination passed to getSchedules, in call order, so a test can check what offset
        // was asked.
        val asked = mutableListOf<Duration?>()
        // Always answers that no live is active.
        override suspend fun hasLiveActive(): Any? = Result.Success(false)
        override suspend fun getLiveHome(): Any? = home
        override suspend fun getSchedules(pagination: Duration?): Any? {
            asked.add(pagination)
            // Pops the next scripted page; a call beyond the scripted pages throws
            // IndexOutOfBoundsException.
            return pages.removeAt(0)
        }
    }

    private fun viewModel(repository: Repository): LiveHomeViewModel {
        val resources = app.resources
        // Both use cases share the one repository. The channel mapper nests a transmission mapper,
        // and the transmission list gets its own.
        val model = LiveHomeViewModel(
            MemberUseCase(repository),
            MemberListUseCase(repository),
            LiveMapper(LiveChannelUIMapper(TransmissionMapper(LiveTransmissionUIMapper(resources)))),
            LiveMapper(LiveTransmissionUIMapper(resources)),
            app
        )
        // Runs the main-looper work queued by construction, so observeHomeState has a value when
        // the test reads it.
        shadowOf(Looper.getMainLooper()).idle()
        return model
    }

    /**
     * A schedule with the given id, titled "Culto <id>", dated now, on a channel named "Canal".
     */
    private fun schedule(id: Int) = LiveSchedule(id, "Culto $id", Calendar.getInstance(), "Canal", null)

    /**
     * The Duration is built as (10, next, 0, count). For example, page(null, 1) is one schedule
     * with no next link.
     */
    private fun page(next: String?, vararg ids: Int) =
        PagedList(Duration(10, next, 0, ids.size.toLong()), ids.map { schedule(it) })

    /**
     * Reads the home event without consuming it and casts it to an error; a non-error state fails
     * the cast.
     */
    private fun homeError(model: LiveHomeViewModel): String? =
        (model.observeHomeState().value!!.peekContent() as DonationState.Error<*>).message

    @Test
    fun theServersMessageWinsElseTheNetworkOrGenericOne() {
        // A network error carrying no message shows the internet-error string.
        val repository = Repository(Result.Error(Result.Error.Type.NETWORK))
        assertEquals(app.getString(br.com.velrerix.vndvivendonovodeus.R.string.live_home_msg_internet_error), homeError(viewModel(repository)))

        // An HTTP 500 whose message is a single space shows the generic error string instead.
        repository.home = Result.Error(Result.Error.Type.HTTP, 500, " ")
        assertEquals(app.getString(br.com.velrerix.vndvivendonovodeus.R.string.live_home_msg_error), homeError(viewModel(repository)))

        // A non-blank server message is shown as it stands.
        repository.home = Result.Error(Result.Error.Type.HTTP, 403, "Igreja sem transmissões")
        assertEquals("Igreja sem transmissões", homeError(viewModel(repository)))
    }

    @Test
    fun noContentOnlyWhenBothListsAreEmpty() {
        // No channels and an empty page together raise the no-content event.
        val empty = viewModel(Repository(Result.Success(LiveHome(emptyList(), page(null)))))
        assertTrue(empty.observeNoContent().value!!.peekContent())

        // A single transmission is enough to leave the event unset.
        val onlyTransmissions = viewModel(Repository(Result.Success(LiveHome(emptyList<LiveTransmission>(), page(null, 1)))))
        assertNull(onlyTransmissions.observeNoContent().value)
    }

    @Test
    fun pagesFollowTheServersNextAndAFailedPageKeepsTheHome() {
        // The home brings transmission 1 and a next link. The first page request then fails, and
        // the retry returns transmission 2 with no next link.
        val repository = Repository(
            Result.Success(LiveHome(emptyList(), page("/api/v1/live/?offset=10", 1))),
            mutableListOf(Result.Error(Result.Error.Type.GENERIC), Result.Success(page(null, 2)))
        )
        val model = viewModel(repository)
        // The home's next link is what opens paging.
        assertTrue(model.hasMorePages())

        model.loadNextTransmissions()
        shadowOf(Looper.getMainLooper()).idle()
        // The failed page is reported through the transmissions state with the generic error
        // string.
        assertEquals(app.getString(br.com.velrerix.vndvivendonovodeus.R.string.live_home_msg_error),
            (model.observeTransmissions().value as DonationState.Error<*>).message)
        // The home state stays a success, so a failed page does not replace the loaded home.
        assertTrue(model.observeHomeState().value!!.peekContent() is DonationState.Success<*>)
        assertTrue("a failed page can be asked again", model.hasMorePages())

        model.loadNextTransmissions()
        shadowOf(Looper.getMainLooper()).idle()
        // After the retry the transmissions state holds only the new page's item, id 2, not 1 and
        // 2.
        assertEquals(listOf(2), ((model.observeTransmissions().value as DonationState.Success<*>).data as List<*>).map { (it as LiveTransmissionUI).id })
        // The last page has no next link, so paging closes.
        assertFalse(model.hasMorePages())
        // The first request carried offset 0, the offset in the home's Duration.
        assertEquals("the page after the home's", 0L, repository.asked[0]!!.offset)
    }
}
