/*
 * Connects the schedule sheet's view model to its RecyclerView. setViewModel, or setVariable with
 * the viewModel id, stores the model, marks the binding dirty and asks for a rebind.
 * executeBindings then takes the schedule-day LiveData from the model and hands its current list
 * to the list's adapter. That LiveData is registered in observable slot 0, so each new value comes
 * back through onFieldChange, which marks the binding dirty again and leads to another
 * executeBindings pass. mDirtyFlags, guarded by synchronizing on the binding, is the only state
 * hasPendingBindings reads.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.velrerix.vndvivendonovodeus.BR;
import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for event_time_schedule_info_fragment.xml: the schedule bottom sheet
 * (EventTimeScheduleInfoFragment imports it as EventTimeScheduleInfoBinding). The view model is the
 * shared EventDetailViewModel, typed Object because no such class is in the build.
 */
public class EventTimeScheduleInfoFragmentBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 of the bindings array is the RecyclerView; slot 0 is always the root.
        sViewsWithIds.put(R.id.recycler_view, 1);
    }

    public final RecyclerView recyclerView;
    protected Object mViewModel;
    public long mDirtyFlags;

    public EventTimeScheduleInfoFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the size of the bindings array: the root plus the one view with an id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public EventTimeScheduleInfoFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 gives the base class one observable slot, used for the schedule-day LiveData.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        this.recyclerView = (RecyclerView) bindings[1];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static EventTimeScheduleInfoFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EventTimeScheduleInfoFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<EventTimeScheduleInfoFragmentBinding>inflateInternal(inflater, R.layout.event_time_schedule_info_fragment, root, attachToRoot, null);
    }

    public static EventTimeScheduleInfoFragmentBinding bind(View view) {
        return (EventTimeScheduleInfoFragmentBinding) ViewDataBinding.bind(null, view, R.layout.event_time_schedule_info_fragment);
    }

    public Object getViewModel() {
        return mViewModel;
    }

    public void setViewModel(Object viewModel) {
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
            setViewModel((Object) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the days LiveData, and returning true tells the base class to schedule a
        // rebind.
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
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // the schedule's days (the shared detail view model's) reach the list's adapter.
        androidx.lifecycle.LiveData<java.util.List<br.com.velrerix.presentation.event.model.EventScheduleDayModel>> days = null;
        // Any other model type, or null, leaves days null, and the next call then unregisters slot
        // 0.
        if (mViewModel instanceof br.com.velrerix.presentation.event.pages.detail.EventDetailViewModel) {
            days = ((br.com.velrerix.presentation.event.pages.detail.EventDetailViewModel) mViewModel).getScheduleDays();
        }
        // The LiveData is only observed once a lifecycle owner has been set on the binding.
        updateLiveDataRegistration(0, days);
        // The adapter must already be set and implement DataBindable. Otherwise, or while the
        // LiveData holds no list yet, the adapter is left as it was.
        if (days != null && days.getValue() != null
                && recyclerView.getAdapter() instanceof bindable.DataBindable) {
            ((bindable.DataBindable) recyclerView.getAdapter()).setData(days.getValue());
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
