/*
 * Declares the views and included bindings of the profile tab as final fields, filled once by the
 * subclass through the protected constructor. It also holds the ProfileViewModel slot that the
 * subclass's setViewModel fills. setVariable routes the data-binding variable id to that setter.
 * The static inflate and bind methods create a binding from profile_fragment or find the one
 * already attached to a view, always typed as the ProfileFragmentBinding subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.velrerix.presentation.base.components.CustomProgressBar;
import br.com.velrerix.presentation.base.components.RoundCornerImageView;
import br.com.velrerix.presentation.profile.ProfileViewModel;
import br.com.velrerix.vndvivendonovodeus.BR;
import br.com.velrerix.vndvivendonovodeus.R;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Base of the binding for profile_fragment.xml (the profile tab): the views with ids, the three
 * includes and the viewModel variable. ProfileFragmentBinding reads the photo, the progress text
 * and the includes under the names userPhoto, progressText, toolbar, viewLoad and viewError;
 * ProfileFragment reads the same views as imgAvatar, tvFeelingProgress, includeHeader,
 * includeMenuLoading and includeMenuError, which the getters below give.
 */
public abstract class ProfileFragmentBindingBase extends ViewDataBinding {

    /**
     * Every view field is final and set only in the constructor, so a field cannot be pointed at
     * another view later. A view the subclass passes as null stays null for the binding's life.
     */
    public final ImageView itemOptionsImgRight;
    public final MaterialCardView cardFeelingContainer;
    public final LinearLayout cvFeelingNotification;
    public final AppCompatImageView imgFeeling;
    public final CircularProgressIndicator shimmerFeeling;
    public final AppCompatTextView tvFeelingDescription;
    public final RecyclerView rvMenuItem;
    /**
     * viewError, viewLoad and toolbar are bindings of included layouts, not views. Their own
     * fields reach the views inside each include.
     */
    public final ViewErrorBinding viewError;
    public final ViewLoadBinding viewLoad;
    public final NestedScrollView profileFragmentNestedScrollView;
    public final MaterialCardView profileFragmentUserCardView;
    public final ConstraintLayout profileFragmentUserContent;
    public final View profileFragmentUserDividerView;
    public final LinearLayout profileFragmentUserInfoLayout;
    public final RoundCornerImageView userPhoto;
    public final RoundCornerImageView profileFragmentUserPhotoBackground;
    public final AppCompatImageView profileHomeFragmentUserIcon;
    public final TextView profileHomeFragmentUserLabel;
    public final CustomProgressBar cpbFeelingDiary;
    public final AppCompatTextView progressText;
    public final ToolbarWithInsetStartBinding toolbar;

    /**
     * Never assigned in this class. getViewModel returns null until the subclass's setViewModel
     * stores a model here.
     */
    protected ProfileViewModel mViewModel;

    protected ProfileFragmentBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ImageView itemOptionsImgRight, MaterialCardView cardFeelingContainer, LinearLayout cvFeelingNotification,
            AppCompatImageView imgFeeling, CircularProgressIndicator shimmerFeeling, AppCompatTextView tvFeelingDescription,
            RecyclerView rvMenuItem, ViewErrorBinding viewError, ViewLoadBinding viewLoad,
            NestedScrollView profileFragmentNestedScrollView, MaterialCardView profileFragmentUserCardView,
            ConstraintLayout profileFragmentUserContent, View profileFragmentUserDividerView,
            LinearLayout profileFragmentUserInfoLayout, RoundCornerImageView userPhoto,
            RoundCornerImageView profileFragmentUserPhotoBackground, AppCompatImageView profileHomeFragmentUserIcon,
            TextView profileHomeFragmentUserLabel, CustomProgressBar cpbFeelingDiary, AppCompatTextView progressText,
            ToolbarWithInsetStartBinding toolbar) {
        // localFieldCount is handed to ViewDataBinding, which uses it to size its slots for
        // observed fields. The subclass decides how many it listens to.
        super(bindingComponent, root, localFieldCount);
        this.itemOptionsImgRight = itemOptionsImgRight;
        this.cardFeelingContainer = cardFeelingContainer;
        this.cvFeelingNotification = cvFeelingNotification;
        this.imgFeeling = imgFeeling;
        this.shimmerFeeling = shimmerFeeling;
        this.tvFeelingDescription = tvFeelingDescription;
        this.rvMenuItem = rvMenuItem;
        this.viewError = viewError;
        this.viewLoad = viewLoad;
        this.profileFragmentNestedScrollView = profileFragmentNestedScrollView;
        this.profileFragmentUserCardView = profileFragmentUserCardView;
        this.profileFragmentUserContent = profileFragmentUserContent;
        this.profileFragmentUserDividerView = profileFragmentUserDividerView;
        this.profileFragmentUserInfoLayout = profileFragmentUserInfoLayout;
        this.userPhoto = userPhoto;
        this.profileFragmentUserPhotoBackground = profileFragmentUserPhotoBackground;
        this.profileHomeFragmentUserIcon = profileHomeFragmentUserIcon;
        this.profileHomeFragmentUserLabel = profileHomeFragmentUserLabel;
        this.cpbFeelingDiary = cpbFeelingDiary;
        this.progressText = progressText;
        this.toolbar = toolbar;
    }

    /** The user's photo (the fragment's name for userPhoto). */
    public RoundCornerImageView getImgAvatar() {
        return userPhoto;
    }

    /** The progress text (the fragment's name for progressText). */
    public AppCompatTextView getTvFeelingProgress() {
        return progressText;
    }

    /** The included header toolbar (the fragment's name for toolbar). */
    public ToolbarWithInsetStartBinding getIncludeHeader() {
        return toolbar;
    }

    /** The included menu loading view (the fragment's name for viewLoad). */
    public ViewLoadBinding getIncludeMenuLoading() {
        return viewLoad;
    }

    /** The included menu error view (the fragment's name for viewError). */
    public ViewErrorBinding getIncludeMenuError() {
        return viewError;
    }

    public ProfileViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Each subclass supplies the storing and rebinding logic. setVariable below is the generic
     * path into it.
     */
    public abstract void setViewModel(ProfileViewModel viewModel);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted. Returning true tells the caller the variable was taken,
        // and any other id returns false and leaves the binding unchanged. A non-null object of
        // another type throws ClassCastException in the cast.
        if (BR.viewModel == variableId) {
            setViewModel((ProfileViewModel) variable);
            return true;
        }
        return false;
    }

    public static ProfileFragmentBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false inflates the layout standalone. The caller then
        // adds the returned root view to a container itself.
        return inflate(inflater, null, false);
    }

    public static ProfileFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // No DataBindingComponent is passed, so the binding is created without a custom component.
        // The result is typed as the subclass, not this abstract base.
        return ViewDataBinding.<ProfileFragmentBinding>inflateInternal(inflater, R.layout.profile_fragment, root, attachToRoot, null);
    }

    public static ProfileFragmentBinding bind(View view) {
        // Looks up or creates the binding for a view inflated from profile_fragment. The cast
        // throws ClassCastException if the binding found is of another class.
        return (ProfileFragmentBinding) ViewDataBinding.bind(null, view, R.layout.profile_fragment);
    }
}
