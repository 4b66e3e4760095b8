/*
 * Fills a vertical container with one row per speaker from the view model's LiveData list and
 * keeps it in step with that list. setViewModel stores the model and requests a rebind.
 * executeBindings registers the speakers LiveData as observed field 0, empties the container and
 * inflates an event_speaker_item row for each entity, hiding any text line without content through
 * show. A change of the list reaches onFieldChange, which marks the binding dirty so the next pass
 * rebuilds every row from scratch.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.velrerix.vndvivendonovodeus.BR;
import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for event_speaker_info_fragment.xml: the speakers' bottom sheet (EventSpeakerInfoFragment
 * imports it as EventSpeakerInfoBinding). The view model is the shared EventDetailViewModel, typed
 * Object because no such class is in the build.
 */
public class EventSpeakerInfoFragmentBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.speaker_list, 1);
    }

    /** the speakers' rows (name, title, description), from the view model's speakers. */
    public final android.widget.LinearLayout speakerList;
    protected Object mViewModel;
    public long mDirtyFlags;

    public EventSpeakerInfoFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public EventSpeakerInfoFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field slot, used by the speakers LiveData.
        super(bindingComponent, root, 1);
        this.speakerList = (android.widget.LinearLayout) bindings[1];
        this.mDirtyFlags = -1;
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static EventSpeakerInfoFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EventSpeakerInfoFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<EventSpeakerInfoFragmentBinding>inflateInternal(inflater, R.layout.event_speaker_info_fragment, root, attachToRoot, null);
    }

    public static EventSpeakerInfoFragmentBinding bind(View view) {
        return (EventSpeakerInfoFragmentBinding) ViewDataBinding.bind(null, view, R.layout.event_speaker_info_fragment);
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
            // Any object is accepted; one that is not an EventDetailViewModel binds no speakers
            // and leaves the list empty.
            setViewModel((Object) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so a report from it means the speakers list changed and
        // the rows must be rebuilt.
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
            // The flag is cleared without being read, so every pass rebuilds the whole list,
            // whatever caused it.
            this.mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.util.List<entity.EventAttractionEntity>> speakers = null;
        if (mViewModel instanceof br.com.velrerix.presentation.event.pages.detail.EventDetailViewModel) {
            speakers = ((br.com.velrerix.presentation.event.pages.detail.EventDetailViewModel) mViewModel).getSpeakers();
        }
        // Registering null when there is no suitable view model drops any earlier observer, so an
        // old model's list stops triggering rebuilds.
        updateLiveDataRegistration(0, speakers);
        // Rows are removed before the null check, so a missing list or a null value leaves the
        // container empty instead of showing old speakers; an empty list ends the same way.
        speakerList.removeAllViews();
        if (speakers == null || speakers.getValue() == null) return;
        LayoutInflater inflater = LayoutInflater.from(getRoot().getContext());
        for (entity.EventAttractionEntity speaker : speakers.getValue()) {
            // The row is inflated against speakerList without attaching, so it takes that
            // container's layout params, and it is added only after its texts are set.
            View row = inflater.inflate(R.layout.event_speaker_item, speakerList, false);
            row.setTag(null);
            show(row.findViewById(R.id.speaker_name), speaker.getName());
            show(row.findViewById(R.id.speaker_title), speaker.getTitle());
            show(row.findViewById(R.id.speaker_description), speaker.getDescription());
            speakerList.addView(row);
        }
    }

    /**
     * A null text becomes "" and a null or empty text hides the line, so a speaker with a name but
     * no title shows only the name line.
     */
    private static void show(android.widget.TextView view, String text) {
        view.setText(text == null ? "" : text);
        view.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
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
