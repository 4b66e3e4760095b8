/*
 * Ties the transaction list screen to an EventTransactionListViewModel through two included
 * bindings, the toolbar and the event list. Setting the view model, or a change to its transaction
 * LiveData, sets the single dirty bit. The next executeBindings then observes that LiveData and
 * hands its value to the included list's RecyclerView. The lifecycle owner, invalidation and
 * pending checks are passed on to both included bindings, so changes pending in either of them
 * also keep this binding pending.
 */
package br.com.velrerix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.databinding.EventListFragmentBinding;
import app.databinding.ToolbarDefaultBinding;
import bindings.BindingAdapters;
import br.com.velrerix.presentation.event.pages.transaction_list.EventTransactionListViewModel;
import br.com.velrerix.presentation.model.Resource;
import br.com.velrerix.vndvivendonovodeus.BR;
import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for event_transaction_list_activity.xml: the user's event transactions, a toolbar over an
 * event list. The view model's transaction list (a LiveData of Resource) goes to the list's adapter
 * through BindingAdapters.setResource each time it changes.
 */
public class EventTransactionListActivityBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Both includes sit in the root (slot 0): toolbar_default fills slot 1 and
        // event_list_fragment fills slot 2. No plain views are looked up by id.
        sIncludes.setIncludes(0, new String[]{"toolbar_default", "event_list_fragment"}, new int[]{1, 2}, new int[]{R.layout.toolbar_default, R.layout.event_list_fragment});
        sViewsWithIds = null;
    }

    public final ToolbarDefaultBinding toolbarDefault;
    public final EventListFragmentBinding transactionList;
    protected EventTransactionListViewModel mViewModel;
    public long mDirtyFlags;

    public EventTransactionListActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public EventTransactionListActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field slot 0 of the two reserved here holds the transaction LiveData.
        super(bindingComponent, root, 2);
        this.mDirtyFlags = -1;
        this.toolbarDefault = (ToolbarDefaultBinding) bindings[1];
        this.transactionList = (EventListFragmentBinding) bindings[2];
        ((View) bindings[0]).setTag(null);
        setContainedBinding(this.toolbarDefault);
        setContainedBinding(this.transactionList);
        setRootTag(root);
        invalidateAll();
    }

    public EventTransactionListViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(EventTransactionListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((EventTransactionListViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarDefault.setLifecycleOwner(lifecycleOwner);
        // The included list gets the owner too, so LiveData bound inside event_list_fragment is
        // observed with this screen's lifecycle.
        this.transactionList.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any change to the observed LiveData arrives with fieldId 0 and marks the whole binding
        // dirty.
        if (fieldId == 0) {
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
            EventTransactionListViewModel viewModel = mViewModel;
            LiveData<Resource<Object>> transactionListLiveData = null;
            if (viewModel != null) {
                transactionListLiveData = viewModel.getTransactionList();
            }
            // Swapping view models moves the observation to the new LiveData; with no view model
            // the slot is cleared.
            updateLiveDataRegistration(0, transactionListLiveData);
            // With no LiveData the adapter is not touched, so the list keeps its last Resource;
            // with a LiveData that has no value yet, setResource is called with null.
            if (transactionListLiveData != null) {
                BindingAdapters.setResource(this.transactionList.recyclerView, transactionListLiveData.getValue());
            }
        }
        // The included bindings run their own pending work on every pass, whether or not this one
        // was dirty.
        ViewDataBinding.executeBindingsOn(this.toolbarDefault);
        ViewDataBinding.executeBindingsOn(this.transactionList);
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
        // A pending change in the list include keeps the whole screen pending.
        if (this.transactionList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        this.toolbarDefault.invalidateAll();
        this.transactionList.invalidateAll();
        requestRebind();
    }
}
