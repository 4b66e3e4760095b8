package br.com.velrerix.presentation.preach.pages.preach_home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.databinding.PreachHomeFragmentBinding
import br.com.velrerix.presentation.home.pro.HomeProActivity
import br.com.velrerix.vndvivendonovodeus.R

/**
 * The preach module's home: a toolbar over one container for each [PreachHomeTab]. Shown as the
 * home's second tab ([HomeProActivity]) or on its own in [PreachHomeActivity].
 */
class PreachHomeFragment : Fragment(), HomeProActivity.HomeNavigationFragment {

    private lateinit var binding: PreachHomeFragmentBinding

    override val title: String
        get() = getString(R.string.preach_home_title)

    override val toolbar: Toolbar
        get() = binding.preachHomeToolbar

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PreachHomeFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
    }

    private fun setupToolbar() {
        (requireActivity() as AppCompatActivity).setSupportActionBar(toolbar)
        requireActivity().title = title
    }

    override fun onFragmentShown() {
    }

    /** Back presses are left to the activity. */
    override fun consumeBackPress(): Boolean = false
}
