/*
 * Binds a profile menu screen to a ProfileMenuViewModel. The user LiveData fills the name, email,
 * group and photo views, and the progress LiveData fills a message text. A boolean resource
 * decides which profile views are passed true or false for visibility. The layout includes a
 * toolbar binding, which this class registers as a child and keeps in step for lifecycle owner,
 * invalidation, pending checks and execution. Changes OR bits into mDirtyFlags under lock, and
 * executeBindings updates only the matching views before always running the toolbar's own
 * bindings. Taps on the photo and on the user container reach the view model through
 * handleCallback.
 */
package app.databinding;

import android.util.SparseIntArray;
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
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import br.com.velrerix.models.BasicUserPerson;
import br.com.velrerix.models.TertiaryGroup;
import br.com.velrerix.presentation.base.components.CustomProgressBar;
import br.com.velrerix.presentation.base.components.RoundCornerImageView;
import br.com.velrerix.presentation.profile.menu.ProfileMenuViewModel;
import br.com.velrerix.vndvivendonovodeus.R;

import bindingadapters.BooleanBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;

import com.google.android.material.card.MaterialCardView;

public class ProfileMenuBinding extends ProfileMenuBindingBase implements ClickHandler.Listener {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // The array has 22 slots. setIncludes says the view in slot 1 includes
        // toolbar_with_inset_start, whose binding goes in slot 10, and the constructor casts that
        // slot to ToolbarWithInsetStartBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(1, new String[]{"toolbar_with_inset_start"}, new int[]{10}, new int[]{R.layout.toolbar_with_inset_start});
        sViewsWithIds = new SparseIntArray();
        // Id-only views take slots 11 to 21. Slots 0 to 9 hold the views the constructor retags,
        // and slot 10 holds the included toolbar binding.
        sViewsWithIds.put(R.id.profile_menu_fragment_nested_scroll_view, 11);
        sViewsWithIds.put(R.id.profile_fragment_user_card_view, 12);
        sViewsWithIds.put(R.id.profile_fragment_user_content, 13);
        sViewsWithIds.put(R.id.profile_fragment_user_photo_background, 14);
        sViewsWithIds.put(R.id.profile_fragment_user_info_layout, 15);
        sViewsWithIds.put(R.id.progress, 16);
        sViewsWithIds.put(R.id.profile_fragment_user_divider_view, 17);
        sViewsWithIds.put(R.id.profile_home_fragment_user_icon, 18);
        sViewsWithIds.put(R.id.profile_home_fragment_user_label, 19);
        sViewsWithIds.put(R.id.item_options_img_right, 20);
        sViewsWithIds.put(R.id.profile_menu_fragment_menu_recycler_view, 21);
    }

    public final View.OnClickListener photoClickListener;
    /**
     * Three of these text views and userContainer are cast in this class from slots 5, 6, 7 and 9
     * instead of being passed to the superclass. executeBindings writes text, visibility or a
     * click listener to them.
     */
    public final AppCompatTextView emailText;
    public final AppCompatTextView fullNameText;
    public final AppCompatTextView groupText;
    public final ConstraintLayout userContainer;
    public final View.OnClickListener menuClickListener;
    // Bits 1, 2 and 4 track the observed sources, 8 the view model, 16 a full rebind.
    public long mDirtyFlags;

    public ProfileMenuBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    public ProfileMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 covers local field ids 0 to 2 routed by onFieldChange: the user LiveData, the toolbar
        // binding and the progress LiveData.
        super(bindingComponent, root, 3
                , (FrameLayout) bindings[0]
                , (ConstraintLayout) bindings[1]
                , (ImageView) bindings[20]
                , (RoundCornerImageView) bindings[4]
                , (RoundCornerImageView) bindings[3]
                , (MaterialCardView) bindings[12]
                , (ConstraintLayout) bindings[13]
                , (View) bindings[17]
                , (LinearLayout) bindings[15]
                , (RoundCornerImageView) bindings[2]
                , (RoundCornerImageView) bindings[14]
                , (AppCompatImageView) bindings[18]
                , (TextView) bindings[19]
                , (RecyclerView) bindings[21]
                , (NestedScrollView) bindings[11]
                , (CustomProgressBar) bindings[16]
                , (AppCompatTextView) bindings[8]
                , (ToolbarWithInsetStartBinding) bindings[10]
        );
        // -1 sets every bit until invalidateAll at the end replaces it with 16.
        this.mDirtyFlags = -1;
        this.rootLayout.setTag(null);
        this.toolbarContainer.setTag(null);
        this.fullNameText = (AppCompatTextView) bindings[5];
        this.fullNameText.setTag(null);
        this.emailText = (AppCompatTextView) bindings[6];
        this.emailText.setTag(null);
        this.groupText = (AppCompatTextView) bindings[7];
        this.groupText.setTag(null);
        this.userContainer = (ConstraintLayout) bindings[9];
        this.userContainer.setTag(null);
        this.newProfileImage.setTag(null);
        this.newProfileImageBackground.setTag(null);
        this.userPhoto.setTag(null);
        this.progressText.setTag(null);
        // Registers the included toolbar binding as a child of this one. Rebind requests from the
        // toolbar then go through this binding, whose executeBindings runs the toolbar's bindings
        // at the end.
        setContainedBinding(this.toolbarInset);
        setRootTag(root);
        // Ids 1 and 2 select the handleCallback cases: 1 calls openPhotoPicker and 2 calls
        // openEditProfile.
        this.photoClickListener = new ClickHandler(this, 1);
        this.menuClickListener = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelLiveData((LiveData<BasicUserPerson>) object, fieldId);
            }
            case 1: {
                return onChangeMenuState((ToolbarWithInsetStartBinding) object, fieldId);
            }
            case 2: {
                return onChangeProgressLiveData((LiveData<ProfileMenuViewModel.ProgressUiState>) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner p_lifecycleOwner) {
        // Passes the same owner to the included toolbar binding, so any LiveData it observes
        // follows the same lifecycle as this binding.
        super.setLifecycleOwner(p_lifecycleOwner);
        this.toolbarInset.setLifecycleOwner(p_lifecycleOwner);
    }

    @Override
    public void setViewModel(ProfileMenuViewModel p_viewModel) {
        // Bit 8 is in masks 29, 25 and 28, so a new view model re-reads both the user and progress
        // LiveData and moves their registrations. The resource-driven visibility and the listeners
        // under mask 16 are not redone.
        this.viewModel = p_viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    public final boolean onChangeMenuState(ToolbarWithInsetStartBinding p_menuState, int p_fieldId) {
        // Set when the toolbar binding reports field 0. Bit 2 appears in no mask of
        // executeBindings, so such a pass only reaches executeBindingsOn for the toolbar.
        if (p_fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeProgressLiveData(LiveData<ProfileMenuViewModel.ProgressUiState> p_progressLiveData, int p_fieldId) {
        // Bit 4 leads executeBindings through mask 28 to re-read progress and rewrite the progress
        // text.
        if (p_fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelLiveData(LiveData<BasicUserPerson> p_viewModelLiveData, int p_fieldId) {
        // Bit 1 leads executeBindings through mask 25 to re-read the user and rewrite the name,
        // email, group and photo views.
        if (p_fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void handleCallback(int p_id, View v) {
        boolean _taskPojoInt2;
        switch (p_id) {
            case 1: {
                _taskPojoInt2 = false;
                // The view model is looked up at tap time; with none set, the tap is ignored.
                ProfileMenuViewModel viewModelPojo = this.viewModel;
                _taskPojoInt2 = (viewModelPojo != (null));
                if (_taskPojoInt2) {
                    {
                        viewModelPojo.openPhotoPicker();
                    }
                }
                break;
            }
            case 2: {
                _taskPojoInt2 = false;
                ProfileMenuViewModel viewModelPojo = this.viewModel;
                _taskPojoInt2 = (viewModelPojo != (null));
                if (_taskPojoInt2) {
                    {
                        viewModelPojo.openEditProfile();
                    }
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Read and cleared together, so bits set by a change during this pass wait for the
            // next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ProfileMenuViewModel viewModel = this.viewModel;
        String viewModelProfileFullName = null;
        String viewModelGetValueString = null;
        String progressUiStateValueFullName = null;
        LiveData<ProfileMenuViewModel.ProgressUiState> progressLiveData = null;
        LiveData<BasicUserPerson> viewModelLiveData = null;
        String personPhoto = null;
        BasicUserPerson basicUserPersonPerson = null;
        ProfileMenuViewModel.ProgressUiState progressUiState = null;
        TertiaryGroup personTertiaryGroup = null;
        String personEmail = null;

        // Example: the user LiveData emits, so dirtyFlags is 1. 1 & 29 and 1 & 25 are non-zero,
        // while 1 & 28 and 1 & 16 are 0. Only the user is re-read, only the four user views
        // change, and then the toolbar runs.
        if ((dirtyFlags & 29) != 0) {
            if ((dirtyFlags & 25) != 0) {
                if (viewModel != null) {
                    viewModelLiveData = viewModel.getUser();
                }
                // This runs even with a null view model, in which case slot 0 observes nothing. A
                // null user or a missing tertiary group leaves the matching strings null, and
                // those nulls are still written to the views.
                updateLiveDataRegistration(0, viewModelLiveData);
                if (viewModelLiveData != null) {
                    basicUserPersonPerson = viewModelLiveData.getValue();
                }
                if (basicUserPersonPerson != null) {
                    viewModelProfileFullName = basicUserPersonPerson.getFullName();
                    personTertiaryGroup = basicUserPersonPerson.getTertiaryGroup();
                    personEmail = basicUserPersonPerson.getEmail();
                    personPhoto = basicUserPersonPerson.getPhoto();
                }
                if (personTertiaryGroup != null) {
                    viewModelGetValueString = personTertiaryGroup.getName();
                }
            }
            if ((dirtyFlags & 28) != 0) {
                if (viewModel != null) {
                    progressLiveData = viewModel.getProgress();
                }
                // Slot 2 follows the current progress LiveData. A null LiveData or null state
                // gives a null message for the progress text.
                updateLiveDataRegistration(2, progressLiveData);
                if (progressLiveData != null) {
                    progressUiState = progressLiveData.getValue();
                }
                if (progressUiState != null) {
                    progressUiStateValueFullName = progressUiState.getMessage();
                }
            }
        }
        if ((dirtyFlags & 25) != 0) {
            TextViewBindingAdapter.setText(this.fullNameText, viewModelProfileFullName);
            TextViewBindingAdapter.setText(this.emailText, personEmail);
            TextViewBindingAdapter.setText(this.groupText, viewModelGetValueString);
            BooleanBindingAdapter.loadImage(this.userPhoto, personPhoto, null, null, null, null, null, null);
        }
        // The resource is read only on a full rebind. When it is true, email and group get
        // setVisible(false) while both new profile images and the progress text get
        // setVisible(true); when it is false, each of these gets the opposite value.
        if ((dirtyFlags & 16) != 0) {
            BooleanBindingAdapter.setVisible(this.emailText, !this.emailText.getResources().getBoolean(R.bool.is_new_profile_enabled));
            BooleanBindingAdapter.setVisible(this.groupText, !this.groupText.getResources().getBoolean(R.bool.is_new_profile_enabled));
            this.userContainer.setOnClickListener(this.menuClickListener);
            BooleanBindingAdapter.setVisible(this.newProfileImage, this.newProfileImage.getResources().getBoolean(R.bool.is_new_profile_enabled));
            BooleanBindingAdapter.setVisible(this.newProfileImageBackground, this.newProfileImageBackground.getResources().getBoolean(R.bool.is_new_profile_enabled));
            this.userPhoto.setOnClickListener(this.photoClickListener);
            BooleanBindingAdapter.setVisible(this.progressText, this.progressText.getResources().getBoolean(R.bool.is_new_profile_enabled));
        }
        // Written whenever bit 4, 8 or 16 is set, whatever visibility the resource gave the
        // progress text.
        if ((dirtyFlags & 28) != 0) {
            TextViewBindingAdapter.setText(this.progressText, progressUiStateValueFullName);
        }
        // Runs on every pass, including passes triggered only by bit 2, so the toolbar's pending
        // bindings are executed each time this binding executes.
        ViewDataBinding.executeBindingsOn(this.toolbarInset);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The toolbar's own pending work counts too, so a caller checking this binding also sees
        // pending work in the included layout.
        if (this.toolbarInset.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16;
        }
        // Invalidates the toolbar as well. Setting 16 replaces pending bits without losing any
        // update, since every mask in executeBindings includes 16.
        this.toolbarInset.invalidateAll();
        requestRebind();
    }
}
