/*
 * Gives typed access to the contact form's subject and message fields and its send button.
 * mapBindings fills four slots, the root in 0 and the three ids in 1 to 3, and the constructor
 * casts each into its field and tags the root with this binding. There are no layout variables or
 * observed fields. mDirtyFlags is set to 1 by invalidateAll and reset by executeBindings, so it
 * only says whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for fragment_contact.xml: the subject and message fields and the send button of the contact form.
 */
public class FragmentContactBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // subject_input takes slot 1 because slot 0 is kept for the root; the constructor reads it
        // back as an EditText.
        sViewsWithIds.put(R.id.subject_input, 1);
        sViewsWithIds.put(R.id.message_input, 2);
        sViewsWithIds.put(R.id.send_button, 3);
    }

    public final EditText subjectInput;
    public final EditText messageInput;
    public final Button sendButton;
    public long mDirtyFlags;

    public FragmentContactBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus subject_input, message_input and send_button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public FragmentContactBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        this.subjectInput = (EditText) bindings[1];
        this.messageInput = (EditText) bindings[2];
        this.sendButton = (Button) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentContactBinding inflate(LayoutInflater inflater) {
        // A null parent and false attach return a detached root with no parent layout params.
        return inflate(inflater, null, false);
    }

    public static FragmentContactBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentContactBinding>inflateInternal(inflater, R.layout.fragment_contact, root, attachToRoot, null);
    }

    public static FragmentContactBinding bind(View view) {
        return (FragmentContactBinding) ViewDataBinding.bind(null, view, R.layout.fragment_contact);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view depends on data here, so executing the bindings only clears the pending
            // flag.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                // Pending as long as any bit is set, for example right after construction, when
                // invalidateAll left the flags at 1.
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
