/*
 * Binds a profile screen to a ProfileViewModel. User name, email, group and photo come from the
 * user LiveData, a progress message comes from the progress LiveData, and two click listeners open
 * the photo picker and profile editing. Three included layouts (toolbar, load and error views) are
 * child bindings that receive this binding's invalidation, lifecycle owner and execution passes.
 * Each change sets a bit in mDirtyFlags, and executeBindings uses masks over those bits to refresh
 * only the affected views. Resource-driven visibility and listeners are applied only on full
 * invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import bindingadapter.ViewBindings;
import br.com.velrerix.vndvivendonovodeus.R;
import callback.ClickHandler;

public class ProfileFragmentBinding extends ProfileFragmentBindingBase implements ClickHandler.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds;
    static {
        // Slot 0 (the root) includes the toolbar at bindings index 8, and slot 1 (container)
        // includes the load and error views at 9 and 10, inside a 27-slot array.
        includes = new ViewDataBinding.IncludedLayouts(27);
        includes.setIncludes(0, new String[] {"toolbar_with_inset_start"}, new int[] {8}, new int[] {R.layout.toolbar_with_inset_start});
        includes.setIncludes(1, new String[] {"view_load","view_error"}, new int[] {9,10}, new int[] {R.layout.view_load
            ,R.layout.view_error});
        // Indexes 11 to 26 are views found by id rather than by binding tag.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.profile_fragment_nested_scroll_view, 11);
        viewsWithIds.put(R.id.profile_fragment_user_card_view, 12);
        viewsWithIds.put(R.id.profile_fragment_user_content, 13);
        viewsWithIds.put(R.id.profile_fragment_user_photo_background, 14);
        viewsWithIds.put(R.id.profile_fragment_user_info_layout, 15);
        viewsWithIds.put(R.id.progress, 16);
        viewsWithIds.put(R.id.profile_fragment_user_divider_view, 17);
        viewsWithIds.put(R.id.profile_home_fragment_user_icon, 18);
        viewsWithIds.put(R.id.profile_home_fragment_user_label, 19);
        viewsWithIds.put(R.id.item_options_img_right, 20);
        viewsWithIds.put(R.id.profile_fragment_card_feeling_container, 21);
        viewsWithIds.put(R.id.profile_fragment_feeling_btn, 22);
        viewsWithIds.put(R.id.profile_fragment_feeling_text, 23);
        viewsWithIds.put(R.id.profile_fragment_feeling_icon, 24);
        viewsWithIds.put(R.id.profile_fragment_feeling_progress_indicator, 25);
        viewsWithIds.put(R.id.profile_fragment_menu_recycler_view, 26);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    public final androidx.appcompat.widget.AppCompatTextView nameText;
    public final androidx.appcompat.widget.AppCompatTextView emailText;
    public final androidx.appcompat.widget.AppCompatTextView groupText;
    public final androidx.constraintlayout.widget.ConstraintLayout menuContainer;
    public final android.view.View.OnClickListener firstClickListener;
    public final android.view.View.OnClickListener secondClickListener;
    // dirty flag
    public long mDirtyFlags = -1L;

    public ProfileFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, includes, viewsWithIds));
    }
    public ProfileFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 observable slots: 0 error child, 1 load child, 2 user LiveData, 3 toolbar child, 4
        // progress LiveData, matching the cases in onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[20]
            , (com.google.android.material.card.MaterialCardView) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (ViewErrorBinding) bindings[10]
            , (ViewLoadBinding) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[11]
            , (com.google.android.material.card.MaterialCardView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.view.View) bindings[17]
            , (android.widget.LinearLayout) bindings[15]
            , (br.com.velrerix.presentation.base.components.RoundCornerImageView) bindings[2]
            , (br.com.velrerix.presentation.base.components.RoundCornerImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (br.com.velrerix.presentation.base.components.CustomProgressBar) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (ToolbarWithInsetStartBinding) bindings[8]
            );
        // The root field holds bindings[0]; setRootTag below gets the constructor's View
        // parameter, which shadows this field inside the constructor.
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.container.setTag(null);
        this.nameText = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.nameText.setTag(null);
        this.emailText = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.emailText.setTag(null);
        this.groupText = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.groupText.setTag(null);
        this.menuContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[7];
        this.menuContainer.setTag(null);
        // The included bindings become children, so their rebinds run through this binding.
        setContainedBinding(viewError);
        setContainedBinding(viewLoad);

        this.userPhoto.setTag(null);
        this.progressText.setTag(null);
        setContainedBinding(toolbar);

        setRootTag(root);
        // Id 1 (photo picker) is attached to userPhoto and id 2 (edit profile) to menuContainer in
        // executeBindings.
        firstClickListener = new ClickHandler(this, 1);
        secondClickListener = new ClickHandler(this, 2);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any of the three children counts as pending here.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (viewLoad.hasPendingBindings()) {
            return true;
        }
        if (viewError.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 64 is the full-invalidation bit and falls in all three masks (0x64, 0x70,
                // 0x40), so every view is refreshed, and the children are invalidated too. The
                // other bits are 1 error child, 2 load child, 4 user, 8 toolbar, 16 progress and
                // 32 new view model.
                mDirtyFlags = 64L;
        }
        toolbar.invalidateAll();
        viewLoad.invalidateAll();
        viewError.invalidateAll();
        requestRebind();
    }
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The children get the same lifecycle owner as this binding, so their LiveData observation
        // follows the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar
            .setLifecycleOwner(lifecycleOwner);
        viewLoad
            .setLifecycleOwner(lifecycleOwner);
        viewError
            .setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int branchFieldId) {
        // A handler returning true has marked a bit and schedules a rebind; unknown slots or field
        // ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeErrorModel(((ViewErrorBinding) object), branchFieldId);
            case 1 :
                return onChangeLoadModel(((ViewLoadBinding) object), branchFieldId);
            case 2 :
                return onChangeUserLiveData(((LiveData<br.com.velrerix.models.BasicUserPerson>) object), branchFieldId);
            case 3 :
                return onChangeToolbarModel(((ToolbarWithInsetStartBinding) object), branchFieldId);
            case 4 :
                return onChangeProgressLiveData(((LiveData<br.com.velrerix.presentation.profile.ProfileViewModel.ProgressUiState>) object), branchFieldId);
        }
        return false;
    }
    public final boolean onChangeErrorModel(ViewErrorBinding ErrorModel, int fieldId) {
        // The child-binding handlers set bits 1, 2 and 8, which no mask in executeBindings tests.
        // They only make the binding pending, and the pass then runs the children unconditionally.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLoadModel(ViewLoadBinding LoadModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeUserLiveData(LiveData<br.com.velrerix.models.BasicUserPerson> UserLiveData, int fieldId) {
        // Bit 4 is in mask 0x64 only, so a user emission refreshes the name, email, group and
        // photo but not the progress text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeToolbarModel(ToolbarWithInsetStartBinding ToolbarModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeProgressLiveData(LiveData<br.com.velrerix.presentation.profile.ProfileViewModel.ProgressUiState> ProgressLiveData, int fieldId) {
        // Bit 16 is in mask 0x70 only, so a progress emission updates just progressText.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(br.com.velrerix.presentation.profile.ProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 32 is in both 0x64 and 0x70, so a new view model re-reads both LiveData and
            // moves both registrations. Listeners and resource-driven visibility are left as they
            // were.
            mDirtyFlags |= 32L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears under the lock, so bits set during the pass trigger another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelUserPhoto = null;
        java.lang.String viewModelUserEmail = null;
        java.lang.String viewModelUserName = null;
        java.lang.String viewModelUserTertiaryGroupName = null;
        br.com.velrerix.models.TertiaryGroup viewModelUserTertiaryGroup = null;
        br.com.velrerix.models.BasicUserPerson viewModelUser = null;
        br.com.velrerix.presentation.profile.ProfileViewModel viewModel = mViewModel;
        java.lang.String viewModelProgressGetMessage = null;
        LiveData<br.com.velrerix.presentation.profile.ProfileViewModel.ProgressUiState> viewModelProgress = null;
        LiveData<br.com.velrerix.models.BasicUserPerson> viewModelUserLiveData = null;
        br.com.velrerix.presentation.profile.ProfileViewModel.ProgressUiState viewModelProgressGetValue = null;

        // 0x64 is hex for bits 4, 32 and 64; for example, dirty 16 (progress only) gives 16 & 0x64
        // = 0 and skips the user reads.
        if ((dirtyFlags & 0x64L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getUser()
                    viewModelUserLiveData = viewModel.getUser();
                }
                // Re-registering slot 2 each pass keeps later emissions from the current view
                // model's user LiveData routed to onChangeUserLiveData.
                updateLiveDataRegistration(2, viewModelUserLiveData);


                if (viewModelUserLiveData != null) {
                    // read viewModel.getUser().getValue()
                    viewModelUser = viewModelUserLiveData.getValue();
                }


                if (viewModelUser != null) {
                    // read viewModel.getUser().getValue().getFullName()
                    viewModelUserName = viewModelUser.getFullName();
                    // read viewModel.getUser().getValue().getTertiaryGroup()
                    viewModelUserTertiaryGroup = viewModelUser.getTertiaryGroup();
                    // read viewModel.getUser().getValue().getEmail()
                    viewModelUserEmail = viewModelUser.getEmail();
                    // read viewModel.getUser().getValue().getPhoto()
                    viewModelUserPhoto = viewModelUser.getPhoto();
                }



                // The group name needs both the user and its tertiary group; if either is null,
                // groupText gets null.
                if (viewModelUserTertiaryGroup != null) {
                    // read viewModel.getUser().getValue().getTertiaryGroup().getName()
                    viewModelUserTertiaryGroupName = viewModelUserTertiaryGroup.getName();
                }
        }
        // 0x70 covers bits 16, 32 and 64; dirty 4 gives 4 & 0x70 = 0, so a user change leaves the
        // progress text alone.
        if ((dirtyFlags & 0x70L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getProgress()
                    viewModelProgress = viewModel.getProgress();
                }
                // Slot 4 tracks the progress LiveData of the current view model.
                updateLiveDataRegistration(4, viewModelProgress);


                if (viewModelProgress != null) {
                    // read viewModel.getProgress().getValue()
                    viewModelProgressGetValue = viewModelProgress.getValue();
                }


                // A null progress value leaves the message null.
                if (viewModelProgressGetValue != null) {
                    // read viewModel.getProgress().getValue().getMessage()
                    viewModelProgressGetMessage = viewModelProgressGetValue.getMessage();
                }
        }
        if ((dirtyFlags & 0x64L) != 0) {

            TextViewBindingAdapter.setText(this.nameText, viewModelUserName);
            TextViewBindingAdapter.setText(this.emailText, viewModelUserEmail);
            TextViewBindingAdapter.setText(this.groupText, viewModelUserTertiaryGroupName);
            ViewBindings.loadImage(this.userPhoto, viewModelUserPhoto, null, null, null, null, null, null);
        }
        // Runs only on full invalidation. emailText and groupText receive the negation of
        // is_new_profile_enabled and progressText receives it as is, so the two groups always get
        // opposite flags.
        if ((dirtyFlags & 0x40L) != 0) {

            ViewBindings.setVisible(this.emailText, !this.emailText.getResources().getBoolean(R.bool.is_new_profile_enabled));
            ViewBindings.setVisible(this.groupText, !this.groupText.getResources().getBoolean(R.bool.is_new_profile_enabled));
            this.menuContainer.setOnClickListener(secondClickListener);
            this.userPhoto.setOnClickListener(firstClickListener);
            ViewBindings.setVisible(this.progressText, this.progressText.getResources().getBoolean(R.bool.is_new_profile_enabled));
        }
        if ((dirtyFlags & 0x70L) != 0) {

            TextViewBindingAdapter.setText(this.progressText, viewModelProgressGetMessage);
        }
        // The children are executed on every pass, whatever the flags, after this binding's own
        // views.
        ViewDataBinding.executeBindingsOn(toolbar);
        ViewDataBinding.executeBindingsOn(viewLoad);
        ViewDataBinding.executeBindingsOn(viewError);
    }
    // listener callbacks
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // The ids are those of firstClickListener (1) and secondClickListener (2); a null
        // mViewModel makes either click a no-op.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                boolean viewModelNotNull = false;
                br.com.velrerix.presentation.profile.ProfileViewModel ViewModel = mViewModel;
                viewModelNotNull = (ViewModel) != (null);
                if (viewModelNotNull) {
                    ViewModel.openPhotoPicker();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                boolean viewModelNotNull = false;
                br.com.velrerix.presentation.profile.ProfileViewModel ViewModel = mViewModel;
                viewModelNotNull = (ViewModel) != (null);
                if (viewModelNotNull) {
                    ViewModel.openEditProfile();
                }
                break;
            }
        }
    }
}
