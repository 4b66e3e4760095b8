/*
 * Manages the screen state for an event's transaction list, its buyer info list and the cancelling
 * of single transactions, running each use case in viewModelScope and posting the mapped Resource
 * to LiveData. setTicketAndLoad must run before buyer info is loaded, because it sets the ticket
 * model and the view mode that choose where results go. Transaction paging is shared state:
 * loadTransactions resets it, each successful fetch replaces it with the response meta, and
 * loadMoreTransactions reads it to compute the next offset.
 */
package br.com.velrerix.presentation.event.pages.transaction_list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.velrerix.presentation.common.RetryClickListener
import br.com.velrerix.common.model.Result
import br.com.velrerix.presentation.event.model.EventTicketModel
import eventusecases.EventDeleteUseCase
import eventusecases.EventExportUseCase
import eventusecases.EventReportUseCase
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import br.com.velrerix.presentation.model.Resource
import br.com.velrerix.domain.model.base.Duration
import br.com.velrerix.domain.model.base.PagedList
import entity.EventTicketBuyerInfoEntity as EventBuyerInfo
import entity.EventTransaction

class EventTransactionListViewModel(
    private val listBuyerInfoUseCase: EventExportUseCase,
    private val listTransactionUseCase: EventReportUseCase,
    private val cancelEventTransactionUseCase: EventDeleteUseCase,
) : ViewModel(), RetryClickListener {
    private val transactionListState = MutableLiveData<Resource<Any>>()
    val transactionList: LiveData<Resource<Any>> = transactionListState

    private val cancelTransactionState = MutableLiveData<Resource<String>>()
    val cancelTransaction: LiveData<Resource<String>> = cancelTransactionState

    private var transactionsJob: Job? = null

    /**
     * Starts at offset -10 and limit 10, so the first fetch computes offset 0. Later it holds
     * whatever meta the last successful page returned.
     */
    var paging: Duration = createInitialPaging()
        private set

    private var eventTicketModel: EventTicketModel? = null
    /**
     * Read in every result branch of loadBuyerInfoList, so it must be set through setTicketAndLoad
     * before that call, or the lateinit access throws.
     */
    private lateinit var viewMode: EventTicketViewMode

    private val mutableBuyerInfoListState = MutableLiveData<Resource<List<EventBuyerInfo>>>()
    val buyerInfoListState: LiveData<Resource<List<EventBuyerInfo>>>
        get() = mutableBuyerInfoListState

    fun loadBuyerInfoList() {
        // Loading is posted to both sinks, but the result goes only to the sink that matches
        // viewMode.
        eventTicketModel?.buyerInfoListResponse?.postValue(Resource.loading<Any>())
        mutableBuyerInfoListState.postValue(Resource.loading())

        viewModelScope.launch {
            // Without a ticket model, the use case is called with id 0.
            val result = listBuyerInfoUseCase.execute(eventTicketModel?.getEntity()?.id ?: 0)

            when (result) {
                is Result.Success -> {
                    if (result.data.isEmpty()) {
                        // SOLO posts to the ticket model's own LiveData; TICKET_LIST posts to this
                        // ViewModel's buyerInfoListState.
                        if (viewMode == EventTicketViewMode.SOLO) {
                            eventTicketModel?.buyerInfoListResponse?.postValue(Resource.empty<Any>())
                        } else {
                            mutableBuyerInfoListState.postValue(Resource.empty())
                        }
                    } else {
                        if (viewMode == EventTicketViewMode.SOLO) {
                            eventTicketModel?.buyerInfoListResponse?.postValue(
                                Resource.success(result.data)
                            )
                        } else {
                            mutableBuyerInfoListState.postValue(Resource.success(result.data))
                        }
                    }
                }

                is Result.Error -> {
                    if (viewMode == EventTicketViewMode.SOLO) {
                        eventTicketModel?.buyerInfoListResponse?.postValue(
                            Resource.error<Any>(Throwable(""))
                        )
                    } else {
                        mutableBuyerInfoListState.postValue(Resource.error(Throwable("")))
                    }
                }
            }
        }
    }

    fun loadMoreTransactions() {
        // While a fetch is running, this waits for it to finish so the next offset is read from
        // the paging that fetch stored.
        if (transactionsJob?.isActive == true) {
            viewModelScope.launch {
                while (transactionsJob?.isActive == true) {
                    transactionsJob?.join()
                }

                // This fetch runs in the launching coroutine's context, without the Dispatchers.IO
                // switch used in the else branch.
                transactionsJob = async {
                    fetchTransactionList(paging.offset + paging.limit, paging.limit)
                }
            }
        } else {
            transactionsJob?.cancel()

            transactionsJob = viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    fetchTransactionList(paging.offset + paging.limit, paging.limit)
                }
            }
        }
    }

    fun loadTransactions() {
        // Paging is reset before the offset is computed, so a refresh always starts at the first
        // page.
        paging = createInitialPaging()

        transactionListState.postValue(Resource.loading())

        // Cancels any running fetch so that an older page cannot post over the refreshed list.
        transactionsJob?.cancel()

        transactionsJob = viewModelScope.launch(Dispatchers.IO) {
            // With the initial paging this is -10 + abs(-10) = 0, with limit 10.
            fetchTransactionList(paging.offset + abs(paging.offset), paging.limit)
        }
    }

    fun setTicketAndLoad(
        eventTicketModel: EventTicketModel,
        viewMode: EventTicketViewMode = EventTicketViewMode.SOLO,
    ) {
        this.viewMode = viewMode
        this.eventTicketModel = eventTicketModel

        loadBuyerInfoList()
    }

    /**
     * On success it posts an empty string and does not reload the transaction list; errors carry
     * an empty message.
     */
    fun cancelTransaction(eventTicketTransaction: EventTransaction) {
        cancelTransactionState.postValue(Resource.loading())

        viewModelScope.launch {
            when (val result =
                cancelEventTransactionUseCase.execute(eventTicketTransaction.id)) {
                is Result.Success -> {
                    cancelTransactionState.postValue(Resource.success(""))
                }

                is Result.Error -> {
                    cancelTransactionState.postValue(Resource.error(Throwable("")))
                }
            }
        }
    }

    private suspend fun fetchTransactionList(offset: Long, limit: Long) {
        // The use case takes limit before offset, both as Int.
        when (val result = listTransactionUseCase.execute(limit.toInt(), offset.toInt())) {
            is Result.Success -> {
                // The server's meta becomes the paging, so after a page with offset 0 and limit
                // 10, loadMoreTransactions asks for offset 10.
                paging = result.data.meta

                if (result.data.items.isEmpty()) {
                    transactionListState.postValue(Resource.empty())
                } else {
                    transactionListState.postValue(Resource.success(result.data))
                }
            }

            is Result.Error -> {
                // A failure after the first page keeps the loaded items and signals success
                if (paging.offset != createInitialPaging().offset) {
                    transactionListState.postValue(Resource.success(""))
                } else {
                    // The error is posted only when paging still has the initial offset -10,
                    // meaning no page has loaded yet. It keeps the use case's message.
                    transactionListState.postValue(Resource.error(Throwable(result.message)))
                }
            }
        }
    }

    /**
     * A new instance is built on each call. The offset of -10 exists so that both load paths
     * arrive at offset 0.
     */
    fun createInitialPaging(): Duration {
        return Duration(
            limit = 10L,
            null,
            offset = -10L,
            0L,
        )
    }

    /**
     * Retrying always restarts from the first page rather than repeating the failed page.
     */
    override fun onRetryClick() {
        loadTransactions()
    }

    enum class EventTicketViewMode {
        SOLO,
        TICKET_LIST,
    }
}
