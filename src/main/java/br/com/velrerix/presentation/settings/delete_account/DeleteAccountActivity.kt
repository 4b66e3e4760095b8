/*
 * Shows a list of reasons for deleting the account, lets the user select at most one, and turns
 * the view model's deletion states into a loading dialog, an error toast or a success dialog.
 * onCreate binds the layout, then builds the toolbar, the loading dialog and the reason list
 * before it starts two collectors tied to the STARTED lifecycle. The view model is created with
 * the boolean extra passed to start and a group id. Reason taps come back through
 * onOptionSelected, which clears every option through the view model before it selects the tapped
 * one.
 */
package br.com.velrerix.presentation.settings.delete_account

import adapter.OptionSelectListener
import adapter.ReasonAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.com.velrerix.databinding.ActivityDeleteAccountBinding
import br.com.velrerix.presentation.base.activity.BaseActivity
import br.com.velrerix.vndvivendonovodeus.R
import decoration.EdgeSpacingDecoration
import decoration.GridSpacingDecoration
import decoration.PaddingDecoration
import delegates.activityBinding as binding
import dialog.LoadingDialog
import fragment.DeleteAccountSuccessDialogFragment
import kotlinx.coroutines.launch
import model.OptionItem
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import state.DonationState
import app.util.AppPreferences

/**
 * Implements OptionSelectListener because the adapter gets this activity as its listener, so each
 * reason tap is routed back here.
 */
class DeleteAccountActivity : BaseActivity(), OptionSelectListener {

    private val binding by binding<ActivityDeleteAccountBinding>(R.layout.activity_delete_account)
    /**
     * Set in createLoadingDialog. The delete-state collector uses it, so onCreate must create the
     * dialog before it calls observeDeleteState.
     */
    private lateinit var mLoadingDialog: LoadingDialog
    private var mReasonAdapter: ReasonAdapter? = null
    /**
     * Compared by identity (===), so only the very same state object is skipped; a new instance of
     * the same state type is still handled. This field starts as null again each time the activity
     * is recreated.
     */
    private var mLastDeleteState: Any? = null

    // Users without a group fall back to group id 1
    private val viewModel: DeleteAccountViewModel by viewModel { parametersOf(intent.getBooleanExtra(ARGS_DATA_KEY, false), AppPreferences.getInstance().getUser()?.tertiaryGroup?.id ?: 1) }

    companion object {
        private const val ARGS_DATA_KEY = "br.com.velrerix.delete_account_args_data"

        /**
         * The flag is stored under ARGS_DATA_KEY and becomes the view model's first parameter; if
         * the extra is missing, false is used.
         */
        fun start(activity: Activity, launchUriValidation: Boolean) {
            val intent = Intent(activity, DeleteAccountActivity::class.java)
            intent.putExtra(ARGS_DATA_KEY, launchUriValidation)

            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Creates the view model before it is bound to the layout
        viewModel

        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        setupToolbar()
        createLoadingDialog()
        setupRecyclerView()

        observeReasonState()
        observeDeleteState()
    }

    /**
     * Works as a toggle with single selection. Tapping an unselected reason clears all options,
     * selects it and shows the continue text. Tapping the selected reason clears all options and
     * shows the jump text.
     */
    override fun onOptionSelected(option: OptionItem) {
        // Read before resetAllOptions so the toggle depends on the state before the tap.
        val isOptionSelected = option.selected.value == true

        viewModel.resetAllOptions()

        if (!isOptionSelected) option.selected.value = true

        updateButtonText(isOptionSelected)
    }

    private fun updateButtonText(isOptionSelected: Boolean) {
        when (isOptionSelected) {
            true -> binding.buttonContinue.setText(getString(R.string.delete_account_button_jump))
            false -> binding.buttonContinue.setText(getString(R.string.delete_account_button_continue))
        }
    }

    private fun setupToolbar() {
        val toolbar = binding.toolbarDefault.toolbar

        setupToolbar(toolbar)
        title = getString(R.string.settings_home_toolbar_title)
    }

    private fun createLoadingDialog() {
        mLoadingDialog = LoadingDialog.Builder(this)
            .setCancelable(false)
            .setTitleAndMessageRes(
                R.string.delete_account_button_request_loading,
                R.string.delete_account_button_request_loading_description
            )
            .build()
    }

    private fun setupRecyclerView() {
        // The adapter starts with no items; observeReasonState fills it once the view model emits
        // its reasons.
        mReasonAdapter = ReasonAdapter(arrayListOf(), this, this)

        val spacing = resources.getDimension(R.dimen.padding_or_margin_small).toInt()
        val withEdge = true

        val recyclerView = binding.recyclerReasons

        recyclerView.layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.VERTICAL, false)
        recyclerView.adapter = mReasonAdapter
        recyclerView.addItemDecoration(PaddingDecoration(recyclerView.resources.getDimension(R.dimen.padding_or_margin_tiny).toInt(), false))
        recyclerView.addItemDecoration(GridSpacingDecoration(spacing, 0))
        recyclerView.addItemDecoration(EdgeSpacingDecoration(spacing, withEdge))
    }

    private fun observeReasonState() {
        lifecycleScope.launch {
            // repeatOnLifecycle cancels collection when the activity drops below STARTED and
            // restarts it when it returns, so the list is updated only while the activity is
            // visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.reasonOptions.collect { reasons ->
                    mReasonAdapter?.updateItems(reasons)
                }
            }
        }
    }

    private fun observeDeleteState() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.deleteStateFlow.collect { state ->
                    // The flow replays its current state on every restart; skip one already handled.
                    if (state === mLastDeleteState) return@collect
                    mLastDeleteState = state
                    // Only Error, Success and Loading change the UI; every other state is ignored.
                    when (state) {
                        is DonationState.Error -> {
                            mLoadingDialog.cancel()
                            Toast.makeText(this@DeleteAccountActivity, "Ocorreu um erro, por favor tente novamente", Toast.LENGTH_SHORT).show()
                        }
                        is DonationState.Empty, is DonationState.Idle, is DonationState.Requesting, is DonationState.Done -> Unit
                        is DonationState.Success -> {
                            mLoadingDialog.cancel()
                            // The tag check stops a second success dialog from being added. For
                            // example, after recreation the fragment manager can restore the
                            // existing dialog while mLastDeleteState is null again, so a replayed
                            // Success is handled once more.
                            if (supportFragmentManager.findFragmentByTag("delete_account_success_dialog") == null) {
                                DeleteAccountSuccessDialogFragment
                                    .newInstance(viewModel.isConfirmed)
                                    .show(supportFragmentManager, "delete_account_success_dialog")
                            }
                        }
                        is DonationState.Loading -> mLoadingDialog.show()
                    }
                }
            }
        }
    }
}
