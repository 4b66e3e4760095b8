/*
 * Declares the views of the profile menu screen and its included toolbar as final fields, set once
 * through the protected constructor by the subclass. It keeps a ProfileMenuViewModel slot that
 * only the subclass's setViewModel fills. setVariable forwards the BR.viewModel id to that setter,
 * so both generic and typed callers reach the same code. No inflate or bind methods are declared
 * here.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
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
import br.com.velrerix.presentation.profile.menu.ProfileMenuViewModel;
import br.com.velrerix.vndvivendonovodeus.BR;

import com.google.android.material.card.MaterialCardView;

/**
 * Base of the binding for activity_profile_menu.xml (the profile menu screen): the views with
 * ids, the included toolbar and the viewModel variable. ProfileMenuBinding reads the photo, the
 * progress text and the toolbar as userPhoto, progressText and toolbarInset; ProfileMenuActivity
 * reads them as profileImage, progressLabel and toolbarDefault, which the getters below give.
 */
public abstract class ProfileMenuBindingBase extends ViewDataBinding {

    /**
     * All views are final and assigned only in the constructor, so they keep pointing at the views
     * of the one inflated layout. toolbarInset is the binding of the included toolbar, and its
     * views are reached through its own fields.
     */
    public final FrameLayout rootLayout;
    public final ConstraintLayout toolbarContainer;
    public final ImageView itemOptionsImgRight;
    public final RoundCornerImageView newProfileImage;
    public final RoundCornerImageView newProfileImageBackground;
    public final MaterialCardView profileFragmentUserCardView;
    public final ConstraintLayout profileFragmentUserContent;
    public final View profileFragmentUserDividerView;
    public final LinearLayout profileFragmentUserInfoLayout;
    public final RoundCornerImageView userPhoto;
    public final RoundCornerImageView profileFragmentUserPhotoBackground;
    public final AppCompatImageView profileHomeFragmentUserIcon;
    public final TextView profileHomeFragmentUserLabel;
    public final RecyclerView menuList;
    public final NestedScrollView profileMenuFragmentNestedScrollView;
    public final CustomProgressBar progress;
    public final AppCompatTextView progressText;
    public final ToolbarWithInsetStartBinding toolbarInset;

    /**
     * Named viewModel here, unlike the mViewModel of the other bases. It stays null until the
     * subclass stores a model.
     */
    protected ProfileMenuViewModel viewModel;

    protected ProfileMenuBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
            FrameLayout rootLayout, ConstraintLayout toolbarContainer, ImageView itemOptionsImgRight,
            RoundCornerImageView newProfileImage, RoundCornerImageView newProfileImageBackground,
            MaterialCardView profileFragmentUserCardView, ConstraintLayout profileFragmentUserContent,
            View profileFragmentUserDividerView, LinearLayout profileFragmentUserInfoLayout,
            RoundCornerImageView userPhoto, RoundCornerImageView profileFragmentUserPhotoBackground,
            AppCompatImageView profileHomeFragmentUserIcon, TextView profileHomeFragmentUserLabel,
            RecyclerView menuList, NestedScrollView profileMenuFragmentNestedScrollView, CustomProgressBar progress,
            AppCompatTextView progressText, ToolbarWithInsetStartBinding toolbarInset) {
        // localFieldCount tells ViewDataBinding how many observed fields the subclass tracks. This
        // base registers none itself.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.toolbarContainer = toolbarContainer;
        this.itemOptionsImgRight = itemOptionsImgRight;
        this.newProfileImage = newProfileImage;
        this.newProfileImageBackground = newProfileImageBackground;
        this.profileFragmentUserCardView = profileFragmentUserCardView;
        this.profileFragmentUserContent = profileFragmentUserContent;
        this.profileFragmentUserDividerView = profileFragmentUserDividerView;
        this.profileFragmentUserInfoLayout = profileFragmentUserInfoLayout;
        this.userPhoto = userPhoto;
        this.profileFragmentUserPhotoBackground = profileFragmentUserPhotoBackground;
        this.profileHomeFragmentUserIcon = profileHomeFragmentUserIcon;
        this.profileHomeFragmentUserLabel = profileHomeFragmentUserLabel;
        this.menuList = menuList;
        this.profileMenuFragmentNestedScrollView = profileMenuFragmentNestedScrollView;
        this.progress = progress;
        this.progressText = progressText;
        this.toolbarInset = toolbarInset;
    }

    /** The user's photo (the activity's name for userPhoto). */
    public RoundCornerImageView getProfileImage() {
        return userPhoto;
    }

    /** The progress text (the activity's name for progressText). */
    public AppCompatTextView getProgressLabel() {
        return progressText;
    }

    /** The included toolbar (the activity's name for toolbarInset). */
    public ToolbarWithInsetStartBinding getToolbarDefault() {
        return toolbarInset;
    }

    public ProfileMenuViewModel getViewModel() {
        return viewModel;
    }

    /**
     * The subclass stores the model and schedules the rebind. setVariable below routes the generic
     * variable path here.
     */
    public abstract void setViewModel(ProfileMenuViewModel viewModel);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is taken, and true tells the caller the variable was set. Any other id
        // returns false with no change. A non-null value of another type throws ClassCastException
        // in the cast.
        if (BR.viewModel == variableId) {
            setViewModel((ProfileMenuViewModel) variable);
            return true;
        }
        return false;
    }
}
