/*
 * Shows the user's event transactions in a paged list and handles the actions each row raises
 * through TransactionListListener: copying Pix or billet digits, cancelling a transaction and
 * opening its tickets. onCreate binds the view model, starts the first load, and then wires a
 * scroll listener that asks for further pages while the view model's paging reports one. A
 * transaction with a single ticket opens in an alert dialog with a QR code, and any other count
 * opens a paging dialog fragment. A successful cancel starts a new instance of this screen with a
 * flag that makes it show a success snackbar, and finishes the current one.
 */
package br.com.velrerix.presentation.event.pages.transaction_list

import app.util.AnalyticsTracker
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import databindingdelegate.ActivityBindingFactory
import app.databinding.EventTicketDetailFragmentBinding as EventTicketDialogBinding
import br.com.velrerix.databinding.EventTransactionListActivityBinding
import br.com.velrerix.presentation.base.activity.BaseColoredStatusBarActivity
import br.com.velrerix.presentation.event.adapters.EmptyStateAdapter
import br.com.velrerix.presentation.event.model.EventTicketModel
import br.com.velrerix.presentation.event.model.EventTransactionListModel
import br.com.velrerix.presentation.model.Status
import br.com.velrerix.vndvivendonovodeus.R
import decoration.SpacingItemDecoration
import dialog.LoadingDialog
import dialog.MessageDialog
import app.ui.ClipboardHelper
import app.ui.SnackbarHelper
import app.ui.showIndefiniteResMessage
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.adapter.EndlessScrollListener
import paging.hasNextPage
import qrcode.QrCodeEncoder

class EventTransactionListActivity : BaseColoredStatusBarActivity(), TransactionListListener {
    private val binding by ActivityBindingFactory.create<EventTransactionListActivityBinding>(R.layout.event_transaction_list_activity)
    private val viewModel by viewModel<EventTransactionListViewModel>()

    /**
     * Resolved from baseContext on each read rather than cached; used as the QR code's foreground
     * and background colours.
     */
    private val solidBlackColor: Int
        get() = ContextCompat.getColor(baseContext, R.color.solid_black)

    private val whiteColor: Int
        get() = ContextCompat.getColor(baseContext, R.color.white)

    /**
     * Nullable because it exists only after setupRecyclerView; the scroll listener reads it
     * through the activity, so it always sees the current instance.
     */
    private var adapter: EventTransactionAdapter? = null

    /**
     * lateinit: initCancelLoadingDialog must assign it before the cancel observer runs, since that
     * observer calls show and cancel on it.
     */
    private lateinit var mCancelLoadingDialog: LoadingDialog

    /**
     * Exactly one ticket selects index 0 and opens the detail dialog directly; a null list or any
     * other size goes to the pager. For example, size 1 gives selectedTicketPos 0 and a single
     * dialog, while size 3 gives a pager with three pages.
     */
    override fun showTicketsOrDetail(eventTicketTransactionModel: EventTransactionListModel) {
        if (eventTicketTransactionModel.ticketList.value?.size == 1) {
            eventTicketTransactionModel.selectedTicketPos = 0

            showSingleTicket(eventTicketTransactionModel)
        } else {
            TicketPagerDialogFragment.newInstance(eventTicketTransactionModel).show(supportFragmentManager, "EVENT_TICKET_DETAIL_FRAGMENT_TAG")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        // The binding already holds the view model and this activity as lifecycle owner, so bound
        // LiveData updates reach the views once the load answers.
        viewModel.loadTransactions()

        setupToolbar()
        setupRecyclerView()
        // Must run before observeCancelResponse, whose LOADING branch shows this dialog.
        initCancelLoadingDialog()
        observeCancelResponse()
        showCanceledMessage()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from another screen logs the view again.
        trackScreenView()
    }

    override fun copyPixDigits(eventTransactionListModel: EventTransactionListModel) {
        ClipboardHelper.copy(
            baseContext,
            getString(R.string.payment_pix_success_hint_copy_barcode_full_string),
            eventTransactionListModel.getPixDigits()
        )

        // The flag is set at once and a background thread resets it to false 2000 ms later;
        // postValue works from any thread.
        eventTransactionListModel.digitsCopied.postValue(true)

        // Each tap starts its own thread, so two quick taps leave two timers and the first one to
        // wake resets the flag.
        PixDigitsCopyTask(eventTransactionListModel).start()
    }

    override fun copyBilletDigits(eventTransactionListModel: EventTransactionListModel) {
        ClipboardHelper.copy(
            baseContext,
            getString(R.string.payment_billet_success_hint_barcode),
            eventTransactionListModel.getBilletDigitsRaw()
        )

        eventTransactionListModel.digitsCopied.postValue(true)

        // Same timed reset as the Pix copy, on its own thread.
        BilletDigitsCopyTask(eventTransactionListModel).start()
    }

    override fun showCancelDialog(eventTransactionListModel: EventTransactionListModel) {
        // The negative button confirms the cancel and the positive button declines it, matching
        // the confirm and deny string resources.
        val dialogBuilder = MessageDialog.Builder(this)
            .setCancelable(true)
            .setTitleAndMessageRes(
                R.string.event_transaction_item_cancel_transaction_dialog_title,
                R.string.event_transaction_item_cancel_transaction_dialog_subtitle
            )
            .setNegativeButton(getString(R.string.event_transaction_item_cancel_transaction_dialog_confirm)) { dialog, _ ->
                confirmCancelTransaction(eventTransactionListModel, dialog)
            }
            .setPositiveButton(getString(R.string.event_transaction_item_cancel_transaction_dialog_deny)) { dialog, _ ->
                dismissDialog(dialog)
            }

        dialogBuilder.build().show()
    }

    private fun observeCancelResponse() {
        // LOADING shows the blocking dialog; SUCCESS relaunches this screen with canceled set to
        // true and finishes this one, so the new instance loads a fresh list and shows the success
        // message; ERROR closes the dialog and keeps the current list with an error snackbar. Any
        // other status is ignored.
        viewModel.cancelTransaction.observe(this) {
            when (it.status) {
                Status.LOADING -> {
                    mCancelLoadingDialog.show()
                }
                Status.SUCCESS -> {
                    mCancelLoadingDialog.cancel()

                    start(this, true)
                    finish()
                }
                Status.ERROR -> {
                    mCancelLoadingDialog.cancel()

                    SnackbarHelper.showIndefiniteResMessage(
                        baseContext,
                        binding.root,
                        R.string.event_transaction_item_cancel_error
                    )
                }
                else -> {}
            }
        }
    }

    private fun showCanceledMessage() {
        // Only start() puts this extra; a launch without it reads false and shows nothing.
        if (intent.getBooleanExtra("br.com.velrerix.presentation.event.pages.transaction_list.eventTransactionListActivity.canceled_message", false)) {
            SnackbarHelper.showIndefiniteResMessage(
                baseContext,
                binding.root,
                R.string.event_transaction_item_cancel_success
            )
        }
    }

    private fun confirmCancelTransaction(eventTransactionListModel: EventTransactionListModel, dialog: DialogInterface) {
        // The confirm dialog closes before the request starts, so only the loading dialog stays on
        // screen.
        dialog.dismiss()

        viewModel.cancelTransaction(eventTransactionListModel.entity)
    }

    private fun dismissDialog(dialog: DialogInterface) {
        dialog.dismiss()
    }

    private fun initCancelLoadingDialog() {
        // Not cancelable, so the user cannot close it while the request runs; only the SUCCESS or
        // ERROR branch closes it.
        mCancelLoadingDialog = LoadingDialog.Builder(this)
            .setCancelable(false)
            .setTitleAndMessageRes(
                R.string.event_transaction_item_cancel_dialog_title,
                R.string.event_transaction_item_cancel_dialog_subtitle
            )
            .build()
    }

    private fun setupRecyclerView() {
        adapter = EventTransactionAdapter(this, this)
        val layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.VERTICAL, false)

        with(binding.transactionList.recyclerView) {
            this.layoutManager = layoutManager
            // Inside with, a plain adapter names the RecyclerView's property, so the qualified
            // form is needed to read the activity's field.
            adapter = this@EventTransactionListActivity.adapter
            addOnScrollListener(
                object : EndlessScrollListener(layoutManager) {
                    override fun onLoadMore(page: Int, totalItemsCount: Int) {
                        // onLoadMore can fire again near the end of the list; only when paging
                        // reports a next page does the adapter show its loading row and the next
                        // page get requested.
                        if (hasNextPage(viewModel.paging)) {
                            this@EventTransactionListActivity.adapter?.showLoading()

                            viewModel.loadMoreTransactions()
                        }
                    }
                }
            )
        }
    }

    private fun setupToolbar() {
        binding.toolbarDefault.toolbar.also {
            setupToolbar(it)

            // Set after setupToolbar installs the toolbar, so the title shows on it.
            title = getString(R.string.event_ticket_list_toolbar_title)
        }
    }

    private fun trackScreenView() {
        AnalyticsTracker().apply {
            putString("screen_name", "event_ticket_list")
            logEvent(this@EventTransactionListActivity, "screen_view")
        }
    }

    private fun showSingleTicket(model: EventTransactionListModel) {
        showTicketDetail(model)
    }

    override fun showTicketDetail(eventTicketTransactionModel: EventTransactionListModel) {
        // A new binding and dialog are built on every call, so the model, ticket and QR code are
        // bound fresh each time.
        val eventTicketDialogBinding = EventTicketDialogBinding.inflate(layoutInflater)
        val eventTicketDialogBuilder = AlertDialog.Builder(this)

        eventTicketDialogBuilder.setView(eventTicketDialogBinding.root)
        eventTicketDialogBinding.model = eventTicketTransactionModel
        eventTicketDialogBinding.lifecycleOwner = this

        with(eventTicketDialogBinding.recyclerView) {
            addItemDecoration(SpacingItemDecoration(0, 12))
            layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.VERTICAL, false)
            adapter = EmptyStateAdapter()
        }

        // Without a selected ticket, no ticket model is set and no buyer info load starts, but the
        // dialog still opens.
        eventTicketTransactionModel.selectedTicket?.let {
            val ticketModel = EventTicketModel(it)

            eventTicketTransactionModel.selectedTicketModel.value = ticketModel

            viewModel.setTicketAndLoad(ticketModel)

            // Lets the dialog's layout retry the buyer info load through the view model.
            eventTicketTransactionModel.retryLoadingBuyerInfoList = viewModel::loadBuyerInfoList
        }

        eventTicketTransactionModel.code?.let {
            // Drawn at 512 by 512 pixels only when the model has a code; otherwise the image view
            // keeps what the layout gives it.
            val qrCodeBitmap = QrCodeEncoder.create(it)
                .size(512, 512)
                .colors(solidBlackColor, whiteColor)
                .build()

            eventTicketDialogBinding.imgQrCode.setImageBitmap(qrCodeBitmap)
        }

        val eventTicketDialog = eventTicketDialogBuilder.create()

        // Assigned after create so the lambda captures the built dialog and the bound layout can
        // close it.
        eventTicketTransactionModel.closeDialog = {
            eventTicketDialog.dismiss()
        }

        // A transparent window background leaves only the layout's own shape visible.
        eventTicketDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        eventTicketDialog.show()
    }

    // Resets the "copied" flag after a short delay
    private class PixDigitsCopyTask(private val model: EventTransactionListModel) : Thread() {
        override fun run() {
            super.run()

            // Sleeps on this background thread, so postValue is needed to reach the LiveData.
            sleep(2000)
            model.digitsCopied.postValue(false)
        }
    }

    // Resets the "copied" flag after a short delay
    private class BilletDigitsCopyTask(private val model: EventTransactionListModel) : Thread() {
        override fun run() {
            super.run()

            sleep(2000)
            model.digitsCopied.postValue(false)
        }
    }

    companion object {
        /**
         * canceled defaults to false; only the cancel SUCCESS branch passes true.
         */
        fun start(activity: Activity, canceled: Boolean = false) {
            with(Intent(activity, EventTransactionListActivity::class.java)) {
                putExtra("br.com.velrerix.presentation.event.pages.transaction_list.eventTransactionListActivity.canceled_message", canceled)
                activity.startActivity(this)
            }
        }
    }
}
