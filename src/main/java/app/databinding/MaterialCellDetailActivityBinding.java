/*
 * Binds the material detail screen to MaterialCellDetailViewModel. setViewModel stores the view
 * model and schedules a rebind. executeBindings observes the view model's uiState LiveData, copies
 * the current MaterialCellUI texts into the views and shows the download button when there is a
 * file URL. A new uiState value comes back through onFieldChange, which marks the binding dirty so
 * the views follow the LiveData. The included toolbar is a nested binding that is run, invalidated
 * and given the lifecycle owner along with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import br.com.velrerix.presentation.cell.management.material.detail.MaterialCellDetailNavigationOption;
import br.com.velrerix.presentation.cell.management.material.detail.MaterialCellDetailViewModel;
import br.com.velrerix.presentation.cell.management.material.list.MaterialCellUI;
import br.com.velrerix.presentation.model.Resource;
import br.com.velrerix.vndvivendonovodeus.BR;
import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for material_cell_detail_activity.xml: the toolbar over the material's content (title,
 * dates, text) and its download button, bound to the view model's uiState.
 */
public class MaterialCellDetailActivityBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Seven slots: the toolbar_default include sits directly under the root (slot 0) and lands
        // in slot 2, between the content view in 1 and the text views and button in 3 to 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"toolbar_default"}, new int[]{2}, new int[]{R.layout.toolbar_default});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.material_cell_detail_content, 1);
        sViewsWithIds.put(R.id.material_cell_detail_title, 3);
        sViewsWithIds.put(R.id.material_cell_detail_subtitle, 4);
        sViewsWithIds.put(R.id.material_cell_detail_description, 5);
        sViewsWithIds.put(R.id.material_cell_detail_download, 6);
    }

    public final NestedScrollView materialCellDetailContent;
    public final ToolbarDefaultBinding toolbarDefault;
    public final TextView materialCellDetailTitle;
    public final TextView materialCellDetailSubtitle;
    public final TextView materialCellDetailDescription;
    public final Button materialCellDetailDownload;
    private MaterialCellDetailViewModel mViewModel;
    public long mDirtyFlags;

    public MaterialCellDetailActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public MaterialCellDetailActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable field slot is reserved; slot 0 holds the uiState LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        this.materialCellDetailContent = (NestedScrollView) bindings[1];
        this.toolbarDefault = (ToolbarDefaultBinding) bindings[2];
        this.materialCellDetailTitle = (TextView) bindings[3];
        this.materialCellDetailSubtitle = (TextView) bindings[4];
        this.materialCellDetailDescription = (TextView) bindings[5];
        this.materialCellDetailDownload = (Button) bindings[6];
        ((View) bindings[0]).setTag(null);
        setContainedBinding(this.toolbarDefault);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(MaterialCellDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 2 marks a new view model and bit 1, set in onFieldChange, a new uiState value;
            // after the constructor's invalidateAll both are set, giving 3.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public MaterialCellDetailViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((MaterialCellDetailViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarDefault.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the uiState registration; returning true makes the base class schedule a
        // rebind for the new value.
        if (localFieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            final MaterialCellDetailViewModel viewModel = mViewModel;
            final LiveData<Resource<MaterialCellUI>> state = viewModel == null ? null : viewModel.getUiState();
            // Registering on every pass moves the observer to the current view model's LiveData,
            // or drops it when the view model is null; observing relies on the lifecycle owner set
            // on this binding.
            updateLiveDataRegistration(0, state);
            // Example: a uiState with no value yet, or with a Resource whose data is null, gives
            // ui null, so the three texts are cleared and the download button is hidden.
            final MaterialCellUI ui = state == null || state.getValue() == null ? null : state.getValue().getData();
            materialCellDetailTitle.setText(ui == null ? null : ui.getTitle());
            materialCellDetailSubtitle.setText(ui == null ? null : ui.getSubtitle());
            materialCellDetailDescription.setText(ui == null ? null : ui.getDescription());
            // A material whose file URL is empty keeps the button GONE; one with a non-empty URL
            // makes it VISIBLE.
            materialCellDetailDownload.setVisibility(ui == null || ui.getFileUrl().isEmpty() ? View.GONE : View.VISIBLE);
            // The lambda captures this pass's view model; a later setViewModel rebinds and
            // replaces it, and a null view model removes the listener.
            materialCellDetailDownload.setOnClickListener(viewModel == null ? null
                    : v -> viewModel.navigateTo(MaterialCellDetailNavigationOption.MATERIAL_DOWNLOAD_PROCESSING));
        }
        // This runs outside the dirty check, so pending toolbar changes apply even when this
        // binding has none of its own.
        ViewDataBinding.executeBindingsOn(this.toolbarDefault);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbarDefault.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 3 sets both bits at once, so the next pass rereads the view model and registers its
            // LiveData again.
            this.mDirtyFlags = 3;
        }
        this.toolbarDefault.invalidateAll();
        requestRebind();
    }
}
