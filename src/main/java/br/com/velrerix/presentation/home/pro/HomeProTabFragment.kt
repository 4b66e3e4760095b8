/*
 * Inflates one shared tab layout and keeps its toolbar between onCreateView and onDestroyView. In
 * onViewCreated it installs that toolbar as the activity's support action bar and sets the
 * activity title from titleRes. Subclasses only supply the string resource.
 */
package br.com.velrerix.presentation.home.pro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import br.com.velrerix.vndvivendonovodeus.R

/**
 * A tab of the home that shows its toolbar and title (the string [titleRes]); the activity draws
 * the rest.
 */
abstract class HomeProTabFragment(@StringRes private val titleRes: Int) : Fragment(), HomeProActivity.HomeNavigationFragment {

    private var toolbarView: Toolbar? = null

    override val title: String
        get() = getString(titleRes)

    /**
     * The !! throws if the toolbar is read outside the view's lifetime, that is before
     * onCreateView or after onDestroyView.
     */
    override val toolbar: Toolbar
        get() = toolbarView!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.home_pro_tab_fragment, container, false)
        toolbarView = view.findViewById(R.id.home_pro_tab_toolbar)
        return view
    }

    /**
     * The host must be an AppCompatActivity, or the cast below throws.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as AppCompatActivity).setSupportActionBar(toolbar)
        requireActivity().title = title
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view's toolbar.
        toolbarView = null
    }

    /**
     * Showing the tab needs no work beyond what onViewCreated did.
     */
    override fun onFragmentShown() {
    }

    /** Back presses are left to the activity. */
    override fun consumeBackPress(): Boolean = false
}
