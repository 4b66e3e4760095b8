/*
 * Binds a ProfileStepChurchViewModel to a church selection step made of a two-way search box, a
 * list fed by a Resource-wrapped LiveData, a card shown from getInitialSelected, and three
 * included layouts for title, loading and error. Dirty bits record which input changed, and
 * executeBindings snapshots them and reads only the viewModel parts those bits cover. It then
 * re-registers observers, sets view state and runs the included bindings. Bit map: 0x1 load
 * layout, 0x2 error layout, 0x4 the LiveData, 0x8 title layout, 0x10 search text, 0x20 viewModel,
 * 0x40 invalidateAll, with 0x80 and 0x100 added during a pass from the load status.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import bindings.BindingAdapters;
import bindingadapters.BooleanBindingAdapter;
import br.com.velrerix.presentation.model.Status;
import br.com.velrerix.presentation.profile.flow.custom_views.church.ProfileStepChurchViewModel;
import br.com.velrerix.presentation.model.Resource;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class ProfileStepChurchBinding extends ProfileStepChurchBase {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Inverse half of the two-way search binding: each edit copies the text into
     * viewModel.getSearchText(), and is dropped when the viewModel or field is null. That set
     * fires onChangeTextField (bit 0x10), and the following setText finds the text unchanged and
     * leaves the view alone, which ends the loop.
     */
    public InverseBindingListener profileTextInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(searchEditText);
            ProfileStepChurchViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField viewModelGetSearchText = viewModel.getSearchText();
                if (viewModelGetSearchText != null) {
                    viewModelGetSearchText.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x40.
     */
    public long mDirtyFlags = -1L;
    public final NestedScrollView mboundView0;
    public final ConstraintLayout mboundView1;
    public final MaterialCardView mboundView4;

    static {
        // 12 binding slots; the three includes sit inside the view at slot 1 and take slots 6, 7
        // and 8, which the constructor casts to the included binding classes.
        sIncludes = new IncludedLayouts(12);
        sIncludes.setIncludes(1,
        new String[]{"profile_custom_view_layout_title", "view_load", "view_error_binding"},
        new int[]{6, 7, 8},
        new int[]{br.com.velrerix.vndvivendonovodeus.R.layout.profile_custom_view_layout_title,
                    br.com.velrerix.vndvivendonovodeus.R.layout.view_load,
                    br.com.velrerix.vndvivendonovodeus.R.layout.view_error_binding});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(br.com.velrerix.vndvivendonovodeus.R.id.profile_custom_text_view_cell_leader_title, 9);
        sViewsWithIds.put(br.com.velrerix.vndvivendonovodeus.R.id.profile_custom_text_view_cell_leader_subtitle, 10);
        sViewsWithIds.put(br.com.velrerix.vndvivendonovodeus.R.id.profile_custom_view_church_empty_filter_text, 11);
    }

    public ProfileStepChurchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0, 1 and 3 belong to the included bindings, 2 to the LiveData and 4 to the
        // search field; the last two are registered in executeBindings. A true return makes the
        // base class queue a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadLayout((ViewLoadBinding) object, fieldId);
            case 1 :
                return onChangeErrorLayout((ViewErrorBindingBinding) object, fieldId);
            case 2 :
                return onChangeLiveData((LiveData) object, fieldId);
            case 3 :
                return onChangeTitleLayout((ProfileCustomViewLayoutTitleBinding) object, fieldId);
            case 4 :
                return onChangeTextField((ObservableField) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Included bindings get the same owner so their own LiveData expressions are observed with
        // this lifecycle.
        titleLayout.setLifecycleOwner(lifecycleOwner);
        loadLayout.setLifecycleOwner(lifecycleOwner);
        errorLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(ProfileStepChurchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 lies in masks 0x74, 0x64, 0x60 and 0x70, so a new viewModel refreshes every
            // expression that reads it.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    /**
     * fieldId 0 is the all-properties id; any other id returns false and causes no rebind. No mask
     * in executeBindings reads the include bits 0x1, 0x2 or 0x8; they only leave work pending so
     * the pass reaches executeBindingsOn for the includes.
     */
    public final boolean onChangeErrorLayout(ViewErrorBindingBinding mboundView12, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeLoadLayout(ViewLoadBinding mboundView11, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeTitleLayout(ProfileCustomViewLayoutTitleBinding mboundView13, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeTextField(ObservableField TextField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x10 falls only in mask 0x70, so just the search text is re-read and re-set.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeLiveData(LiveData LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x4 falls in masks 0x74 and 0x64: the Resource is re-read and the list,
                    // error, loading and search visibility are recomputed.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ProfileStepChurchViewModel viewModel = mViewModel;
        Resource liveDataRef;
        boolean statusSuccess;
        boolean statusError;
        boolean initialSelected;
        String alternateKey;
        String searchText;
        boolean statusLoading;
        // 0x74 is 0x40|0x20|0x10|0x04; when only include bits changed, all reading is skipped and
        // the else branch supplies false and null defaults.
        if ((dirtyFlags & 0x74L) != 0L) {
            if ((dirtyFlags & 0x64L) != 0L) {
                LiveData viewModelSimpleTertiaryGroupsLiveData;
                if (viewModel != null) {
                    viewModelSimpleTertiaryGroupsLiveData = viewModel.getTertiaryGroupsLiveData();
                } else {
                    viewModelSimpleTertiaryGroupsLiveData = null;
                }
                // Re-pointing slot 2 drops the observer on a LiveData from a replaced viewModel
                // and observes the new one; a null LiveData just clears the slot.
                updateLiveDataRegistration(2, viewModelSimpleTertiaryGroupsLiveData);
                if (viewModelSimpleTertiaryGroupsLiveData != null) {
                    liveDataRef = (Resource) viewModelSimpleTertiaryGroupsLiveData.getValue();
                } else {
                    liveDataRef = null;
                }
                Status status;
                if (liveDataRef != null) {
                    status = liveDataRef.getStatus();
                } else {
                    status = null;
                }
                // A null Resource or status leaves all three flags false, so the list, error and
                // loading views are all hidden.
                statusSuccess = status == Status.SUCCESS;
                statusError = status == Status.ERROR;
                statusLoading = status == Status.LOADING;
                if ((dirtyFlags & 0x64L) != 0L) {
                    // 0x100 marks a successful load, 0x80 any other status
                    if (statusSuccess) {
                        // The derived bits live only in this local copy and steer the list
                        // visibility below.
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
            } else {
                liveDataRef = null;
                statusError = false;
                statusSuccess = false;
                statusLoading = false;
            }
            if ((dirtyFlags & 0x60L) != 0L && viewModel != null) {
                // Read only when the viewModel or a full invalidate is pending; otherwise the
                // defaults are used, and the 0x60 block that would apply them is skipped as well.
                initialSelected = viewModel.getInitialSelected();
                alternateKey = viewModel.getAlternateKey();
            } else {
                initialSelected = false;
                alternateKey = null;
            }
            if ((dirtyFlags & 0x70L) != 0L) {
                ObservableField fieldSearchText;
                if (viewModel != null) {
                    fieldSearchText = viewModel.getSearchText();
                } else {
                    fieldSearchText = null;
                }
                updateRegistration(4, fieldSearchText);
                if (fieldSearchText != null) {
                    searchText = (String) fieldSearchText.get();
                } else {
                    searchText = null;
                }
            } else {
                searchText = null;
            }
        } else {
            liveDataRef = null;
            initialSelected = false;
            statusError = false;
            statusSuccess = false;
            searchText = null;
            statusLoading = false;
            alternateKey = null;
        }
        boolean listVisible;
        // initialSelected is fetched again because a pass triggered only by the LiveData (0x4)
        // skips the read above and leaves it false. Example: status SUCCESS with initialSelected
        // true gives listVisible false, hiding the list and search box.
        if ((dirtyFlags & 0x100L) != 0L) {
            if (viewModel != null) {
                initialSelected = viewModel.getInitialSelected();
            }
            listVisible = !initialSelected;
        } else {
            listVisible = false;
        }
        // Any non-success status, or a pass without the LiveData bits, forces the list hidden.
        if ((dirtyFlags & 0x64L) == 0L || !statusSuccess) {
            listVisible = false;
        }
        if ((dirtyFlags & 0x60L) != 0L) {
            BooleanBindingAdapter.setVisible(this.mboundView4, initialSelected);
            // The error layout gets the viewModel before executeBindingsOn at the end, so that
            // include binds it in the same pass.
            this.errorLayout.setViewModel(viewModel);
            this.titleLayout.setTitle(alternateKey);
        }
        if ((dirtyFlags & 0x64L) != 0L) {
            BindingAdapters.setResource(this.churchRecyclerView, liveDataRef);
            BooleanBindingAdapter.setVisible(this.churchRecyclerView, listVisible);
            BooleanBindingAdapter.setVisible(this.errorLayout.getRoot(), statusError);
            BooleanBindingAdapter.setVisible(this.loadLayout.getRoot(), statusLoading);
            // The search field shares the list's visibility, so searching is offered only
            // alongside a loaded list.
            BooleanBindingAdapter.setVisible(this.searchInputLayout, listVisible);
        }
        if ((dirtyFlags & 0x70L) != 0L) {
            TextViewBindingAdapter.setText(this.searchEditText, searchText);
        }
        if ((dirtyFlags & 0x40L) != 0L) {
            // The text watcher is attached only on a full invalidate, once from the constructor,
            // and not on each rebind.
            TextViewBindingAdapter.setTextWatcher(this.searchEditText, null, null, null, profileTextInverseListener);
        }
        // Included bindings run after this binding's values are set, so their inputs are current.
        executeBindingsOn(this.titleLayout);
        executeBindingsOn(this.loadLayout);
        executeBindingsOn(this.errorLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any include also counts as pending here.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        if (loadLayout.hasPendingBindings()) {
            return true;
        }
        if (errorLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so earlier bits are dropped; 0x40 lies in
                // every mask that reads the viewModel, so nothing is missed.
                mDirtyFlags = 64L;
        }
        // Includes are invalidated too, so their next pass refreshes everything.
        titleLayout.invalidateAll();
        loadLayout.invalidateAll();
        errorLayout.invalidateAll();
        requestRebind();
    }

    public ProfileStepChurchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            , (RecyclerView) bindings[5]
            , (AppCompatTextView) bindings[11]
            , (ViewErrorBindingBinding) bindings[8]
            , (ViewLoadBinding) bindings[7]
            , (TextInputLayout) bindings[2]
            , (TextInputEditText) bindings[3]
            , (ProfileCustomViewLayoutTitleBinding) bindings[6]
            );
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (MaterialCardView) bindings[4];
        this.mboundView4.setTag(null);
        this.churchRecyclerView.setTag(null);
        // Links each included binding to this one so it is driven through executeBindingsOn; the
        // mboundView views have their tags cleared so they count as bound.
        setContainedBinding(this.errorLayout);
        setContainedBinding(this.loadLayout);
        this.searchInputLayout.setTag(null);
        this.searchEditText.setTag(null);
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        invalidateAll();
    }
}
