/*
 * Binds the profile chat screen. The messages list and the title are only exposed, while the
 * message box and the send button follow a ProfileChatViewModel. A rebind reads the view model's
 * message LiveData, observes it in local slot 0, puts its value in the box, and installs a watcher
 * that writes typed text back into it. The send button calls sendContestation. The included
 * default toolbar is a child binding that shares this binding's lifecycle owner, pending state and
 * invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import br.com.velrerix.presentation.profile.chat.page.ProfileChatViewModel;
import br.com.velrerix.vndvivendonovodeus.BR;
import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for activity_profile_chat.xml: the messages, and the message box bound both ways to the view
 * model's observationInput.message; the send button calls sendContestation.
 */
public class ActivityProfileChatBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The toolbar include sits directly under the root (slot 0), and its binding takes slot 6
        // of the 7.
        sIncludes.setIncludes(0, new String[]{"toolbar_default"}, new int[]{6}, new int[]{R.layout.toolbar_default});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_info_title, 1);
        sViewsWithIds.put(R.id.rv_messages, 2);
        sViewsWithIds.put(R.id.message_container, 3);
        sViewsWithIds.put(R.id.et_message, 4);
        sViewsWithIds.put(R.id.btn_send, 5);
    }

    public final TextView txtInfoTitle;
    public final RecyclerView rvMessages;
    public final LinearLayout messageContainer;
    public final EditText etMessage;
    public final Button btnSend;
    public final ToolbarDefaultBinding toolbarDefault;
    protected ProfileChatViewModel mViewModel;
    public long mDirtyFlags;

    public ActivityProfileChatBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public ActivityProfileChatBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used for the message LiveData that executeBindings registers.
        super(bindingComponent, root, 2);
        this.mDirtyFlags = -1;
        this.txtInfoTitle = (TextView) bindings[1];
        this.rvMessages = (RecyclerView) bindings[2];
        this.messageContainer = (LinearLayout) bindings[3];
        this.etMessage = (EditText) bindings[4];
        this.btnSend = (Button) bindings[5];
        this.toolbarDefault = (ToolbarDefaultBinding) bindings[6];
        ((View) bindings[0]).setTag(null);
        // Makes the toolbar a child of this binding, so rebind requests from the toolbar are
        // routed through this binding.
        setContainedBinding(this.toolbarDefault);
        setRootTag(root);
        invalidateAll();
    }

    public ProfileChatViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(ProfileChatViewModel viewModel) {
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
            setViewModel((ProfileChatViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // LiveData is only observed while a lifecycle owner is set, so the toolbar needs the same
        // owner as this binding.
        this.toolbarDefault.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change from the observed message arrives with field id 0. It sets bit 1, so the whole
        // screen is rebound, not just the box.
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
            final ProfileChatViewModel viewModel = mViewModel;
            final MutableLiveData<String> message = viewModel == null ? null : viewModel.getObservationInput().getMessage();
            // Moves the slot 0 observation to the current view model's message, or drops it when
            // there is none, so later values reach onFieldChange.
            updateLiveDataRegistration(0, message);
            TextViewBindingAdapter.setText(etMessage, message == null ? null : message.getValue());
            // Typing writes the text back into the view model's message.
            TextViewBindingAdapter.setTextWatcher(etMessage, null, null, null,
                    message == null ? null : () -> message.setValue(etMessage.getText().toString()));
            // With no view model the button gets no listener, so taps do nothing.
            btnSend.setOnClickListener(viewModel == null ? null : v -> viewModel.sendContestation());
        }
        // Runs whatever dirtyFlags held, so a pending toolbar change is applied even when this
        // binding had nothing to do.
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
            this.mDirtyFlags = 1;
        }
        // Invalidation cascades to the toolbar, so both rebind in full.
        this.toolbarDefault.invalidateAll();
        requestRebind();
    }
}
