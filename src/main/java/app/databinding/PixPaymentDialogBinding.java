/*
 * Binds a payment dialog's views to a PaymentViewModel: an optional extra-info line, plus a title,
 * subtitle and message drawn from a success state. Three button clicks are routed back to the view
 * model. Changes arrive through setViewModel, the observed extra-info LiveData (slot 0) and the
 * observed state field (slot 1), and each sets a bit in mDirtyFlags. executeBindings later clears
 * the flags and refreshes only the views whose bits were set. Click listeners are attached only on
 * a full invalidation, and onClick forwards each listener's id to the matching view-model method.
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

public class PixPaymentDialogBinding extends PixPaymentDialogBindingBase implements ClickHandler.ClickCallback {

    /**
     * No included layouts, so mapBindings fills only plain views.
     */
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps untagged view ids to their slots in the 12-entry bindings array. Slots 0 to 7 are the
     * tagged views cast in the constructor, and 8 to 11 are these id-only views.
     */
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.viewPaymentSuccess, 8);
        viewsWithIds.put(R.id.dialog_pix_confirmation_time_txt, 9);
        viewsWithIds.put(R.id.dialog_pix_info_icon, 10);
        viewsWithIds.put(R.id.dialog_pix_info_text, 11);
    }
    public final androidx.coordinatorlayout.widget.CoordinatorLayout container;
    /**
     * Each listener wraps this binding with a fixed source id (close 3, primary 1, secondary 2)
     * that selects the branch in onClick.
     */
    public final android.view.View.OnClickListener closeClickListener;
    public final android.view.View.OnClickListener firstClickListener;
    public final android.view.View.OnClickListener secondClickListener;
    // dirty flag
    public long mDirtyFlags = -1L;

    public PixPaymentDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and fills a 12-slot array from the tags and the
        // viewsWithIds table before the main constructor casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewsWithIds));
    }
    public PixPaymentDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots this binding registers: 0 for the extra-info
        // LiveData, 1 for the success-state field.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            );
        // Clears each bound view's tag once the view has been mapped to its field.
        this.closeButton.setTag(null);
        this.messageText.setTag(null);
        this.extraInfoText.setTag(null);
        this.primaryButton.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        this.secondaryButton.setTag(null);
        this.container = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        closeClickListener = new ClickHandler(this, 3);
        firstClickListener = new ClickHandler(this, 1);
        secondClickListener = new ClickHandler(this, 2);
        // Sets the full-invalidation bit so the first executeBindings attaches listeners and reads
        // every view-model value.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1, means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs: bit 8 alone enables every branch in executeBindings,
                // because masks 0xd, 0xe and 0x8 all include it. The other bits are 1 for
                // extra-info changes, 2 for state changes and 4 for a new view model.
                mDirtyFlags = 8L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int branchFieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration or updateRegistration in
        // executeBindings; returning true tells the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelExtraInfo(((androidx.lifecycle.LiveData<java.lang.String>) object), branchFieldId);
            case 1 :
                return onChangeViewModelField((androidx.databinding.ObservableField<br.com.velrerix.presentation.donation.DonationSuccessState>) object, branchFieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelExtraInfo(androidx.lifecycle.LiveData<java.lang.String> ViewModelExtraInfo, int fieldId) {
        // Only a change of the whole value (field id 0) marks bit 1; other field ids return false
        // and trigger no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelField(androidx.databinding.ObservableField<br.com.velrerix.presentation.donation.DonationSuccessState> ViewModelField, int fieldId) {
        // Same rule as the extra-info handler, marking bit 2 so only the state-driven views
        // refresh.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(br.com.velrerix.presentation.paymentnew.fragments.PaymentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 4 is in both 0xd and 0xe, so a new view model re-reads the extra info and the
            // state and moves both observer registrations to its objects.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so changes arriving during the rebind set
        // fresh bits and schedule another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts at null, false or 0, so a missing view model, LiveData value, state
        // or UI components makes those defaults the values applied to the views.
        LiveData<java.lang.String> viewModelExtraInfo = null;
        boolean isVisible = false;
        boolean isButtonEnable = false;
        br.com.velrerix.presentation.donation.DonationSuccessState viewModelFieldGet = null;
        br.com.velrerix.presentation.paymentnew.fragments.PaymentViewModel viewModel = mViewModel;
        int subtitleResource = 0;
        int titleResource = 0;
        androidx.databinding.ObservableField<br.com.velrerix.presentation.donation.DonationSuccessState> viewModelField = null;
        java.lang.String viewModelExtraInfoGetValue = null;
        java.lang.String viewModelFieldGetMessage = null;
        br.com.velrerix.presentation.donation.DonationSuccessUIComponents viewModelFieldGetDonationSuccessUiComponents = null;

        // 0xd covers bits 1, 4 and 8. For example, dirty 1 (only the extra info changed) passes
        // here and fails 0xe, so only extraInfoText is touched.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.getExtraInfo()
                    viewModelExtraInfo = viewModel.getExtraInfo();
                }
                // Registering on every pass makes slot 0 follow whichever LiveData the current
                // view model returns, so later emissions reach onChangeViewModelExtraInfo.
                updateLiveDataRegistration(0, viewModelExtraInfo);


                if (viewModelExtraInfo != null) {
                    // read viewModel.getExtraInfo().getValue()
                    viewModelExtraInfoGetValue = viewModelExtraInfo.getValue();
                }


                // the extra info text is shown only when a value is present
                isVisible = viewModelExtraInfoGetValue != null;
        }
        // 0xe covers bits 2, 4 and 8; dirty 2 (state changed) passes here but fails 0xd, leaving
        // extraInfoText as it was.
        if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.getDonationSuccessState()
                    viewModelField = viewModel.getDonationSuccessState();
                }
                updateRegistration(1, viewModelField);


                if (viewModelField != null) {
                    // read viewModel.getDonationSuccessState().get()
                    viewModelFieldGet = viewModelField.get();
                }


                // messageText gets getPixCopyAndPasteContent, and the visibility flag for
                // messageText and primaryButton comes from getPixCopyAndPastePopUp.
                if (viewModelFieldGet != null) {
                    // read viewModel.getDonationSuccessState().get().getDonationSuccessUiComponents()
                    viewModelFieldGetDonationSuccessUiComponents = viewModelFieldGet.getUiComponents();
                    // read viewModel.getDonationSuccessState().get().getButtonEnable()
                    isButtonEnable = viewModelFieldGet.getPixCopyAndPastePopUp();
                    // read viewModel.getDonationSuccessState().get().getMessage()
                    viewModelFieldGetMessage = viewModelFieldGet.getPixCopyAndPasteContent();
                }


            // Title and subtitle stay at resource 0 when the state or its UI components are null.
            if (viewModelFieldGetDonationSuccessUiComponents != null) {
                // read viewModel.getDonationSuccessState().get().getDonationSuccessUiComponents().getTitleResource()
                titleResource = viewModelFieldGetDonationSuccessUiComponents.getTitleResource();
                // read viewModel.getDonationSuccessState().get().getDonationSuccessUiComponents().getSubtitleResource()
                subtitleResource = viewModelFieldGetDonationSuccessUiComponents.getSubtitleResource();
            }
        }
        // Only a full invalidation (bit 8) attaches listeners; they read mViewModel at click time,
        // so swapping the view model needs no re-attach.
        if ((dirtyFlags & 0x8L) != 0) {

            this.closeButton.setOnClickListener(closeClickListener);
            this.primaryButton.setOnClickListener(firstClickListener);
            this.secondaryButton.setOnClickListener(secondClickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.messageText, viewModelFieldGetMessage);
            // The same flag drives both the message text and the primary button visibility.
            ViewBindings.setVisible(this.messageText, isButtonEnable);
            ViewBindings.setVisible(this.primaryButton, isButtonEnable);
            ViewBindings.setTextResource(this.subtitleText, subtitleResource);
            ViewBindings.setTextResource(this.titleText, titleResource);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            ViewBindings.setVisible(this.extraInfoText, isVisible);
        }
    }
    // listener callbacks
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // Case ids match those given to the ClickHandler instances in the constructor; a null view
        // model makes the click a no-op.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                boolean viewModelNotNull = false;
                br.com.velrerix.presentation.paymentnew.fragments.PaymentViewModel ViewModel = mViewModel;
                viewModelNotNull = (ViewModel) != (null);
                if (viewModelNotNull) {
                    ViewModel.onPrimaryButtonClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                boolean viewModelNotNull = false;
                br.com.velrerix.presentation.paymentnew.fragments.PaymentViewModel ViewModel = mViewModel;
                viewModelNotNull = (ViewModel) != (null);
                if (viewModelNotNull) {
                    ViewModel.onSecondaryButtonClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                boolean viewModelNotNull = false;
                br.com.velrerix.presentation.paymentnew.fragments.PaymentViewModel ViewModel = mViewModel;
                viewModelNotNull = (ViewModel) != (null);
                if (viewModelNotNull) {
                    ViewModel.onCloseClick();
                }
                break;
            }
        }
    }
}
