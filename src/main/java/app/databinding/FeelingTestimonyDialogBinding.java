/*
 * Gives typed access to the seven views of the testimony dialog, including the EditText for the
 * text and the WhatsApp CheckBox. mapBindings fills an eight-slot array, root in slot 0 and the
 * ids in 1 to 7 in the order sViewsWithIds lists them. The three-argument constructor casts each
 * slot to its widget type and tags the root. No variables or observed fields exist, so setVariable
 * and onFieldChange refuse everything and mDirtyFlags only tracks a pending rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for feeling_testimony_dialog.xml: the feeling chosen, the testimony's text and whether the member may be called on WhatsApp.
 */
public class FeelingTestimonyDialogBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.feeling_testimony_image, 1);
        sViewsWithIds.put(R.id.feeling_testimony_title, 2);
        sViewsWithIds.put(R.id.feeling_testimony_message, 3);
        sViewsWithIds.put(R.id.feeling_testimony_text, 4);
        // Slot 5 is the CheckBox; the constructor's cast throws ClassCastException if the layout's
        // view with this id is another widget type.
        sViewsWithIds.put(R.id.feeling_testimony_whatsapp, 5);
        sViewsWithIds.put(R.id.feeling_testimony_send, 6);
        sViewsWithIds.put(R.id.feeling_testimony_close, 7);
    }

    public final ImageView feelingTestimonyImage;
    public final TextView feelingTestimonyTitle;
    public final TextView feelingTestimonyMessage;
    public final EditText feelingTestimonyText;
    public final CheckBox feelingTestimonyWhatsapp;
    public final Button feelingTestimonySend;
    public final Button feelingTestimonyClose;
    public long mDirtyFlags;

    public FeelingTestimonyDialogBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root plus the seven ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public FeelingTestimonyDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        this.feelingTestimonyImage = (ImageView) bindings[1];
        this.feelingTestimonyTitle = (TextView) bindings[2];
        this.feelingTestimonyMessage = (TextView) bindings[3];
        this.feelingTestimonyText = (EditText) bindings[4];
        this.feelingTestimonyWhatsapp = (CheckBox) bindings[5];
        this.feelingTestimonySend = (Button) bindings[6];
        this.feelingTestimonyClose = (Button) bindings[7];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static FeelingTestimonyDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FeelingTestimonyDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates feeling_testimony_dialog and returns its binding; the inflated views are added
        // to root only when attachToRoot is true.
        return ViewDataBinding.<FeelingTestimonyDialogBinding>inflateInternal(inflater, R.layout.feeling_testimony_dialog, root, attachToRoot, null);
    }

    public static FeelingTestimonyDialogBinding bind(View view) {
        return (FeelingTestimonyDialogBinding) ViewDataBinding.bind(null, view, R.layout.feeling_testimony_dialog);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so any variableId returns false and variable is ignored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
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
        // requestRebind schedules executeBindings for a later frame rather than running it now, so
        // the flags stay at 1 until then.
        requestRebind();
    }
}
