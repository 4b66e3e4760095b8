/*
 * Loads the kids configuration into app preferences and a page of the kids list, exposing the list
 * request's progress and result through one state flow. Both loads start from init in separate
 * coroutines, so their outcomes can arrive in either order.
 */
package br.com.velrerix.presentation.kids.screens.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.velrerix.domain.usecase.kids.GetKidsConfigUseCase
import br.com.velrerix.domain.usecase.kids.GetKidsListUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.util.AppPreferences
import state.DonationState

class KidsHomeViewModel(
    private val getKidsListUseCase: GetKidsListUseCase,
    private val getKidsConfigUseCase: GetKidsConfigUseCase,
) : ViewModel() {
    /**
     * Starts as Empty. Errors from the config load are written here too, so an Error can replace a
     * Success from the list load.
     */
    private val _uiState = MutableStateFlow<DonationState<Any>>(DonationState.Empty())
    val uiStateFlow: StateFlow<DonationState<Any>?>
        get() = _uiState

    init {
        getKidsConfig()
        loadKidsList()
    }

    fun getKidsConfig() {
        viewModelScope.launch {
            getKidsConfigUseCase.execute()
                .catch { e ->
                    _uiState.emit(DonationState.Error(e.message.toString()))
                }.collectLatest { kidsConfig ->
                    val appPreferences = AppPreferences.getInstance()
                    // Each config emission overwrites both stored flags, and collectLatest cancels
                    // unfinished work when a newer config arrives.
                    appPreferences.setBoolean(
                        "CHECK_IN_CHECK_OUT_AUTHORIZED_CHILDREN",
                        kidsConfig.checkInCheckOutAuthorizedChildren
                    )
                    appPreferences.setBoolean("USE_MODULE_WITH_PRINTER", kidsConfig.useModuleWithPrinter)
                }
        }
    }

    fun loadKidsList(limit: Int = 15, offset: Int = 0
    ) {
        viewModelScope.launch {
            getKidsListUseCase.execute(limit, offset)
                .onStart {
                    // Loading is emitted before the first item is requested, so every call,
                    // reloads included, clears the previous result.
                    _uiState.emit(DonationState.Loading())
                }
                .catch { e ->
                    _uiState.emit(DonationState.Error(e.message.toString()))
                }
                .collect { result ->
                    _uiState.emit(DonationState.Success(result))
                }
        }
    }

    /**
     * Always requests the first page, offset 0 and limit 15, whatever page was loaded before.
     */
    fun reloadKidsList() {
        loadKidsList()
    }
}
