/*
 * Reuses the live-detail prayer request screen as a home navigation page with its own layout and
 * toolbar. onCreateView inflates the binding and gives it the inherited viewModel and this
 * fragment as lifecycle owner. onViewCreated then installs the binding's toolbar as the activity's
 * action bar with the prayer title. bindCategories fills the category dropdown from the view
 * model's observed categories.
 */
package br.com.velrerix.presentation.home.pro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import br.com.velrerix.presentation.live.detail.askforprayer.LiveDetailAskForPrayerFragment
import br.com.velrerix.vndvivendonovodeus.R
import app.databinding.FragmentHomePrayerRequestBinding as HomeProPrayerRequestBinding

class HomeProPrayerRequestFragment :
    LiveDetailAskForPrayerFragment(),
    HomeProActivity.HomeNavigationFragment {

    private lateinit var binding: HomeProPrayerRequestBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = HomeProPrayerRequestBinding.inflate(inflater).apply {
            askForPrayerLayout.setViewModel(this@HomeProPrayerRequestFragment.viewModel)
            // Without a lifecycle owner, LiveData-bound views would not update;
            // executePendingBindings applies the first values at once.
            lifecycleOwner = this@HomeProPrayerRequestFragment
            executePendingBindings()
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run after onCreateView, because toolbar reads the lateinit binding and would throw
        // if it were not yet set.
        setupToolbar()
    }

    /**
     * The host activity has to be an AppCompatActivity, or the cast fails.
     */
    fun setupToolbar() {
        (requireActivity() as AppCompatActivity).setSupportActionBar(toolbar)
        requireActivity().title = title
    }

    override fun onFragmentShown() {
    }

    override fun consumeBackPress(): Boolean {
        return false
    }

    override val toolbar: Toolbar get() = binding.toolbar

    override val title: String get() = getString(R.string.option_prayer)

    override fun bindCategories() {
        // Tied to the view's lifecycle, so observation stops when the view is destroyed; each new
        // category list replaces the whole adapter.
        viewModel.categoryState.categories.observe(viewLifecycleOwner) {
            val adapter = ArrayAdapter(requireContext(), R.layout.item_autocomplete_textview_donnation, it)

            with(binding.askForPrayerLayout.categoryAutoComplete) {
                setAdapter(adapter)
                // Highlights the first entry of the dropdown list.
                setListSelection(0)
            }
        }
    }

    companion object
}
