package br.com.velrerix.presentation.institutionalpage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.velrerix.common.model.Result
import kotlinx.coroutines.launch
import state.DonationState
import usecase.RepositoryCallUseCase

/**
 * The church's institutional pages for the home with drawer's tabs: [fetchMenus]
 * loads them; [getMenus] gives Loading, then Success with the pages or Error.
 */
class InstitutionalPageViewModel(private val fetchPages: RepositoryCallUseCase) : ViewModel() {

    private val menus = MutableLiveData<DonationState<Any?>>()

    fun getMenus(): LiveData<DonationState<Any?>> = menus

    fun fetchMenus() {
        menus.value = DonationState.Loading()
        viewModelScope.launch {
            // Any result but Success becomes Error with no message; when calls overlap, whichever
            // finishes last sets the state.
            menus.value = when (val result = fetchPages.fetchData()) {
                is Result.Success<*> -> DonationState.Success(result.data)
                else -> DonationState.Error()
            }
        }
    }
}
