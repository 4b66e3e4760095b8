/*
 * Ties the prayer form's views to a LiveDetailAskForPrayerViewModel through nine LiveData
 * registrations, one for each local field id. setViewModel stores the model and requests a rebind.
 * executeBindings then re-registers every field, copies the text and error values into the views
 * and wires typing back into the text fields. A change on any watched LiveData comes back through
 * onFieldChange, which sets the one dirty bit the class uses, so every change reruns the whole
 * pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import br.com.velrerix.presentation.live.detail.askforprayer.LiveDetailAskForPrayerViewModel;
import br.com.velrerix.vndvivendonovodeus.BR;
import br.com.velrerix.vndvivendonovodeus.R;
import state.DonationState;

/**
 * Binding for live_detail_ask_for_prayer_fragment.xml: the prayer request form. The name, e-mail,
 * category and request boxes are bound both ways to the view model's fields, each shows its
 * field's error; the send button calls send and is disabled (the progress shown) while sending.
 */
public class LiveDetailAskForPrayerFragmentBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_prayer_title, 1);
        sViewsWithIds.put(R.id.et_full_name, 2);
        sViewsWithIds.put(R.id.et_email, 3);
        sViewsWithIds.put(R.id.category_auto_complete, 4);
        sViewsWithIds.put(R.id.et_request, 5);
        sViewsWithIds.put(R.id.btn_send, 6);
        sViewsWithIds.put(R.id.progress_send, 7);
    }

    // The view model's live data this binding watches, by local field id.
    private static final int FIELD_COUNT = 9;

    public final TextView txtPrayerTitle;
    public final EditText etFullName;
    public final EditText etEmail;
    public final AutoCompleteTextView categoryAutoComplete;
    public final EditText etRequest;
    public final Button btnSend;
    public final ProgressBar progressSend;
    protected LiveDetailAskForPrayerViewModel mViewModel;
    public long mDirtyFlags;

    public LiveDetailAskForPrayerFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public LiveDetailAskForPrayerFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one listener slot for each local id from 0 to 8, as executeBindings uses them.
        super(bindingComponent, root, FIELD_COUNT);
        this.mDirtyFlags = -1;
        this.txtPrayerTitle = (TextView) bindings[1];
        this.etFullName = (EditText) bindings[2];
        this.etEmail = (EditText) bindings[3];
        this.categoryAutoComplete = (AutoCompleteTextView) bindings[4];
        this.etRequest = (EditText) bindings[5];
        this.btnSend = (Button) bindings[6];
        this.progressSend = (ProgressBar) bindings[7];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static LiveDetailAskForPrayerFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<LiveDetailAskForPrayerFragmentBinding>inflateInternal(inflater, R.layout.live_detail_ask_for_prayer_fragment, root, attachToRoot, null);
    }

    public LiveDetailAskForPrayerViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(LiveDetailAskForPrayerViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies observers of this binding's viewModel property, and the next line schedules
        // executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            // A value of another type throws ClassCastException here; null is accepted and clears
            // the view model.
            setViewModel((LiveDetailAskForPrayerViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field id 0 marks the binding dirty, whichever local id changed, and returning true
        // asks the library for a rebind; any other field id is ignored.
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
            // The snapshot and the reset happen in one locked step, so a change that arrives
            // during the pass sets the flag again and gets its own pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        if (dirtyFlags == 0) return;
        // A final local lets the click lambda below capture the model as it was for this pass,
        // even if setViewModel swaps it later.
        final LiveDetailAskForPrayerViewModel viewModel = mViewModel;
        // Local ids 0 to 3 carry the four text fields. With no view model each call passes null,
        // which drops that registration and leaves the text unchanged.
        bindText(0, etFullName, viewModel == null ? null : viewModel.getFullName());
        bindText(1, etEmail, viewModel == null ? null : viewModel.getEmail());
        bindText(2, categoryAutoComplete, viewModel == null ? null : viewModel.getGroupPeople());
        bindText(3, etRequest, viewModel == null ? null : viewModel.getRequest());
        // Ids 4 to 7 carry the errors; with no view model each box's error is cleared.
        bindError(4, etFullName, viewModel == null ? null : viewModel.getFullNameError());
        bindError(5, etEmail, viewModel == null ? null : viewModel.getEmailError());
        bindError(6, categoryAutoComplete, viewModel == null ? null : viewModel.getGroupPeopleError());
        bindError(7, etRequest, viewModel == null ? null : viewModel.getRequestError());
        LiveData<DonationState<kotlin.Unit>> state = viewModel == null ? null : viewModel.getSendState();
        updateLiveDataRegistration(8, state);
        // Example: a Loading value makes sending true, so the button is disabled and the progress
        // bar visible. Any other value, a null value or no view model leaves the button enabled
        // and the progress bar GONE.
        boolean sending = state != null && state.getValue() instanceof DonationState.Loading;
        btnSend.setEnabled(!sending);
        progressSend.setVisibility(sending ? View.VISIBLE : View.GONE);
        // This is reset on every pass, so a click calls send on the current model, and the
        // listener is removed when there is no model.
        btnSend.setOnClickListener(viewModel == null ? null : v -> viewModel.send());
    }

    /** Shows [field] in [view] and writes what is typed back into it. */
    private void bindText(int localFieldId, TextView view, MutableLiveData<String> field) {
        // Registers the field under its local id so that a new value reaches onFieldChange. The
        // library only observes LiveData once a lifecycle owner has been set on the binding.
        updateLiveDataRegistration(localFieldId, field);
        String value = field == null ? null : field.getValue();
        // Example: if the field holds "Ana" and the box shows "Ana", nothing is written and the
        // cursor stays put; if the box shows "An", it is set to "Ana". A null value never
        // overwrites the box.
        if (value != null && !value.equals(view.getText().toString())) {
            TextViewBindingAdapter.setText(view, value);
        }
        TextViewBindingAdapter.setTextWatcher(view, null, null, null,
                field == null ? null : () -> {
                    String typed = view.getText().toString();
                    // Skipping equal text avoids a setValue, and with it a LiveData notification
                    // and a full rebind, when the box was only rewritten from the field.
                    if (!typed.equals(field.getValue())) field.setValue(typed);
                });
    }

    /** Shows the error text whose resource [error] holds on [view], none when it holds null. */
    private void bindError(int localFieldId, TextView view, LiveData<Integer> error) {
        updateLiveDataRegistration(localFieldId, error);
        Integer resource = error == null ? null : error.getValue();
        // Example: a resource id yields that string as the error; a null value, or no LiveData at
        // all, removes the error.
        view.setError(resource == null ? null : view.getContext().getString(resource));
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
            // 1 is the only bit this class sets, and any nonzero value runs the full pass.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
