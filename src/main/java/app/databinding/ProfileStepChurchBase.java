/*
 * Declares the church step's views and its title, load and error include bindings as final fields,
 * set once by the subclass through the protected constructor. It keeps the
 * ProfileStepChurchViewModel slot that the subclass's setViewModel fills, and setVariable sends
 * the BR.viewModel id to that setter. The static inflate and bind methods return bindings for
 * profile_custom_view_church typed as this abstract base, so callers use only the members declared
 * here.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.velrerix.presentation.profile.flow.custom_views.church.ProfileStepChurchViewModel;
import br.com.velrerix.vndvivendonovodeus.BR;
import br.com.velrerix.vndvivendonovodeus.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Base of the binding for profile_custom_view_church.xml (the church step of the profile flow):
 * the views with ids, the title, load and error includes and the viewModel variable.
 * ProfileStepChurchBinding reads the list and the search field as churchRecyclerView and
 * searchEditText; ProfileStepChurchView reads them as rvTertiaryGroups and edtSearch, which the
 * getters below give.
 */
public abstract class ProfileStepChurchBase extends ViewDataBinding {

    /**
     * Each field is final and set only in the constructor. A view the subclass passes as null
     * stays null.
     */
    public final TextView profileCustomTextViewCellLeaderSubtitle;
    public final TextView profileCustomTextViewCellLeaderTitle;
    public final RecyclerView churchRecyclerView;
    public final AppCompatTextView emptySearchView;
    /**
     * errorLayout, loadLayout and titleLayout are bindings of included layouts. Their own fields
     * hold the views inside each include.
     */
    public final ViewErrorBindingBinding errorLayout;
    public final ViewLoadBinding loadLayout;
    public final TextInputLayout searchInputLayout;
    public final TextInputEditText searchEditText;
    public final ProfileCustomViewLayoutTitleBinding titleLayout;

    /**
     * Not assigned in this class. getViewModel returns null until the subclass's setViewModel
     * runs.
     */
    protected ProfileStepChurchViewModel mViewModel;

    protected ProfileStepChurchBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
            TextView profileCustomTextViewCellLeaderSubtitle, TextView profileCustomTextViewCellLeaderTitle,
            RecyclerView churchRecyclerView, AppCompatTextView emptySearchView, ViewErrorBindingBinding errorLayout,
            ViewLoadBinding loadLayout, TextInputLayout searchInputLayout, TextInputEditText searchEditText,
            ProfileCustomViewLayoutTitleBinding titleLayout) {
        // localFieldCount sizes ViewDataBinding's slots for observed fields, and the subclass
        // chooses the count.
        super(bindingComponent, root, localFieldCount);
        this.profileCustomTextViewCellLeaderSubtitle = profileCustomTextViewCellLeaderSubtitle;
        this.profileCustomTextViewCellLeaderTitle = profileCustomTextViewCellLeaderTitle;
        this.churchRecyclerView = churchRecyclerView;
        this.emptySearchView = emptySearchView;
        this.errorLayout = errorLayout;
        this.loadLayout = loadLayout;
        this.searchInputLayout = searchInputLayout;
        this.searchEditText = searchEditText;
        this.titleLayout = titleLayout;
    }

    /** The church list (the view's name for churchRecyclerView). */
    public RecyclerView getRvTertiaryGroups() {
        return churchRecyclerView;
    }

    /** The search field (the view's name for searchEditText). */
    public TextInputEditText getEdtSearch() {
        return searchEditText;
    }

    public ProfileStepChurchViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(ProfileStepChurchViewModel viewModel);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is handled, and true reports the variable as set. Other ids return
        // false and change nothing. A non-null value of the wrong type throws ClassCastException
        // in the cast.
        if (BR.viewModel == variableId) {
            setViewModel((ProfileStepChurchViewModel) variable);
            return true;
        }
        return false;
    }

    public static ProfileStepChurchBase inflate(LayoutInflater inflater) {
        // Inflates without a parent and without attaching. The caller adds the root view where the
        // step is shown.
        return inflate(inflater, null, false);
    }

    public static ProfileStepChurchBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The library returns the concrete binding for the layout, typed here only as the base. No
        // DataBindingComponent is passed.
        return ViewDataBinding.<ProfileStepChurchBase>inflateInternal(inflater, R.layout.profile_custom_view_church, root, attachToRoot, null);
    }

    public static ProfileStepChurchBase bind(View view) {
        // Throws ClassCastException if the view's binding does not extend this class.
        return (ProfileStepChurchBase) ViewDataBinding.bind(null, view, R.layout.profile_custom_view_church);
    }
}
