/*
 * Tests the donation options view model on its own. Each test gives it a fixed repository answer
 * and a bank-account count, then reads its screen state and its split type lists. load() builds
 * the model from an inline DonationRepository, a ShareUseCase whose source throws if used, and the
 * count, then starts retrieval and polls until the state leaves LOADING. With no types, zero
 * accounts give EMPTY and two accounts give LOADED. Highlighted types are split from the rest in
 * order, and HTTP errors are told apart from network and generic ones.
 */
package br.com.velrerix.presentation.donation.options

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.data.remote.BatchSource
import br.com.velrerix.common.model.Result
import br.com.velrerix.domain.model.currency.Currency
import br.com.velrerix.domain.model.donation.DonationType
import br.com.velrerix.domain.repository.DonationRepository
import donationusecase.DonationOptionsUseCase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import shareusecase.ShareUseCase

/**
 * The donation options' states: empty only with no types and no bank accounts, HTTP and other errors apart, and
 * each type in exactly one of the two lists.
 */
@RunWith(RobolectricTestRunner::class)
class DonationOptionsViewModelTest {

    /**
     * Builds a type with the given id and highlight flag. Its name and path come from the id: id 2
     * gives "Tipo 2" and "/api/v1/donation_type/2/". The other arguments are the same for every
     * case.
     */
    private fun type(id: Long, highlighted: Boolean) = DonationType(
        id, "Tipo $id", "/api/v1/donation_type/$id/", highlighted, false,
        DonationType.PaymentOptions(true, true, true, 1, false), Currency.BRL,
    )

    private fun load(result: Result<List<DonationType>>, accounts: Int): DonationOptionsViewModel {
        val repository = object : DonationRepository {
            override suspend fun getDonationTypes() = result
        }
        // A BatchSource that throws on any call, so a test fails if the model tries to share.
        val noShares = BatchSource { _ -> error("not shared") }
        val model = DonationOptionsViewModel(
            DonationOptionsUseCase(repository), ShareUseCase(noShares), accounts,
            ApplicationProvider.getApplicationContext<Application>(),
        )
        // The answer may arrive later, so the state is polled. Every 10 ms the main looper is
        // idled to deliver posted LiveData values, for up to 5000 ms, before check() fails with
        // "no answer". A null state counts as not yet answered.
        model.retrieveDonationTypes()
        val end = System.currentTimeMillis() + 5000
        while (model.screenStateLiveData.value == ScreenState.LOADING || model.screenStateLiveData.value == null) {
            check(System.currentTimeMillis() < end) { "no answer" }
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
        }
        return model
    }

    @Test
    fun emptyOnlyWithoutTypesAndWithoutBankAccounts() {
        assertEquals(ScreenState.EMPTY, load(Result.Success(emptyList()), 0).screenStateLiveData.value)

        val withAccounts = load(Result.Success(emptyList()), 2)
        assertEquals(ScreenState.LOADED, withAccounts.screenStateLiveData.value)
        // Two accounts and no types: both lists are empty and showBankAccounts is true.
        assertEquals(DonationTypesData(emptyList(), emptyList(), true), withAccounts.donationTypesLiveData.value)
    }

    @Test
    fun splitsHighlightedTypesKeepingTheirOrder() {
        // Ids 2 and 4 are highlighted. Each list keeps the input order, giving [1, 3] and [2, 4].
        val types = listOf(type(1, false), type(2, true), type(3, false), type(4, true))
        val data = load(Result.Success(types), 0).donationTypesLiveData.value!!
        assertEquals(listOf(1L, 3L), data.donationTypes.map { it.id })
        assertEquals(listOf(2L, 4L), data.highlightedDonationTypes.map { it.id })
        // With zero accounts, showBankAccounts is false.
        assertEquals(false, data.showBankAccounts)
    }

    @Test
    fun httpErrorsApartFromOtherFailures() {
        // An HTTP error (code 500 here) maps to HTTP_ERROR, while NETWORK and GENERIC both map to
        // NETWORK_ERROR. One account is passed so emptiness plays no part.
        assertEquals(ScreenState.HTTP_ERROR, load(Result.Error(Result.Error.Type.HTTP, 500), 1).screenStateLiveData.value)
        assertEquals(ScreenState.NETWORK_ERROR, load(Result.Error(Result.Error.Type.NETWORK), 1).screenStateLiveData.value)
        assertEquals(ScreenState.NETWORK_ERROR, load(Result.Error(Result.Error.Type.GENERIC), 1).screenStateLiveData.value)
    }
}
