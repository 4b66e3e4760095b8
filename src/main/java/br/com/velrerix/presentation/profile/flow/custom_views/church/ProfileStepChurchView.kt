/*
 * Shows the church step as a searchable list of tertiary groups, backed by
 * ProfileStepChurchViewModel and ProfileStepChurchViewAdapter. The view inflates its binding and
 * registers itself as the adapter's listener. It refilters the adapter whenever the search field
 * changes or the user submits it. The selected item is held in the view model's selectedGroup. The
 * adapter reports clicks back here, and this view moves the selected flag from the previous item
 * to the clicked one.
 */
package br.com.velrerix.presentation.profile.flow.custom_views.church

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ProfileStepChurchBase
import app.ui.ContextDrawables
import br.com.velrerix.domain.model.profile.ProfileStep
import br.com.velrerix.presentation.profile.flow.custom_views.CustomView
import br.com.velrerix.presentation.profile.flow.custom_views.MyViewModelInjector
import br.com.velrerix.vndvivendonovodeus.R
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class ProfileStepChurchView(
    profileStep: ProfileStep,
    viewLifecycleOwner: LifecycleOwner,
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CustomView(profileStep, viewLifecycleOwner, context, attrs, defStyleAttr), ProfileStepChurchViewAdapterListener {
    /**
     * Resolved lazily through Koin on the activity returned by MyViewModelInjector, with
     * profileStep as the parameter; its first access happens in the binding initializer below.
     */
    override val viewModel: ProfileStepChurchViewModel by MyViewModelInjector(context).activity.inject<ProfileStepChurchViewModel> {
        parametersOf(profileStep)
    }

    var profileStepChurchViewAdapter: ProfileStepChurchViewAdapter? = null

    /**
     * Declared before the init block, so the layout is inflated and attached to this view before
     * the setup calls use it. Setting lifecycleOwner lets the layout observe LiveData, and
     * executePendingBindings applies the first values at once.
     */
    var binding: ProfileStepChurchBase = ProfileStepChurchBase.inflate(LayoutInflater.from(context), this, true).also {
        it.lifecycleOwner = viewLifecycleOwner
        it.viewModel = viewModel
        it.executePendingBindings()
    }

    init {
        setupRecyclerView()
        setupSearchIcon()
        setupSearchListeners()
    }

    override fun getSelectedItem(): ProfileStepTertiaryGroupItemModel? = viewModel.selectedGroup

    /**
     * Clears the flag on the previous selection before marking the new item. If the same item is
     * chosen again, it is set false and then true, so it stays selected.
     */
    override fun onItemSelected(item: ProfileStepTertiaryGroupItemModel) {
        viewModel.selectedGroup?.selected?.value = false

        item.selected.value = true
        viewModel.selectedGroup = item
    }

    private fun setClearVisible(visible: Boolean) {
        binding.emptySearchView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The adapter returns false only when a non-blank search matched nothing, which shows the
     * empty-search view. With no adapter, the comparison with true fails and the view stays
     * hidden.
     */
    private fun refreshFilter() {
        val currentSearch = viewModel.searchText.get() ?: ""
        setClearVisible(profileStepChurchViewAdapter?.filter(currentSearch)?.not() == true)
    }

    private fun setupRecyclerView() {
        profileStepChurchViewAdapter = ProfileStepChurchViewAdapter(viewLifecycleOwner, this)

        binding.rvTertiaryGroups.let {
            it.layoutManager = LinearLayoutManager(
                it.context,
                LinearLayoutManager.VERTICAL,
                false,
            )
            it.adapter = profileStepChurchViewAdapter
        }
    }

    private fun setupSearchIcon() {
        binding.edtSearch.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            ContextDrawables.getTintedDrawable(context, R.drawable.ic_search_notes, R.color.on_background),
            null,
        )
    }

    private fun setupSearchListeners() {
        binding.edtSearch.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable) = refreshFilter()

                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int,
                ) = Unit

                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int,
                ) = Unit
            },
        )

        // Both the Enter key and the Done action refilter. Running it more than once is harmless
        // because filter rebuilds its result from the full list each time. Returning false leaves
        // the event unconsumed.
        binding.edtSearch.setOnEditorActionListener { _, actionId, event ->
            if ((event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
                refreshFilter()
            }

            false
        }
    }
}
