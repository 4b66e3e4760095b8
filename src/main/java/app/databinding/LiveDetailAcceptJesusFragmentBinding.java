/*
 * Exposes the seven views of the accept-Jesus form as public fields. The binding itself attaches
 * no data or listeners, so any text, checks or clicks must be handled by the code that holds it. A
 * static table gives each view id a slot from 1 to 7, with the root in slot 0. mapBindings fills
 * an eight-slot array from the inflated tree, and the constructor casts each slot into its field
 * before it tags the root and invalidates.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for live_detail_accept_jesus_fragment.xml: the live detail's accept-Jesus form (name,
 * birthday, cellphone with its WhatsApp check, e-mail, send) and its message.
 */
public class LiveDetailAcceptJesusFragmentBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each slot here must equal the index cast in the constructor, from the name at 1 to the
        // message at 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_accept_jesus_name, 1);
        sViewsWithIds.put(R.id.et_accept_jesus_birthday, 2);
        sViewsWithIds.put(R.id.et_accept_jesus_cellphone, 3);
        sViewsWithIds.put(R.id.cb_accept_jesus_whatsapp, 4);
        sViewsWithIds.put(R.id.et_accept_jesus_email, 5);
        sViewsWithIds.put(R.id.btn_accept_jesus_send, 6);
        sViewsWithIds.put(R.id.tv_accept_jesus_message, 7);
    }

    public final EditText etAcceptJesusName;
    public final EditText etAcceptJesusBirthday;
    public final EditText etAcceptJesusCellphone;
    public final CheckBox cbAcceptJesusWhatsapp;
    public final EditText etAcceptJesusEmail;
    public final Button btnAcceptJesusSend;
    public final TextView tvAcceptJesusMessage;
    public long mDirtyFlags;

    public LiveDetailAcceptJesusFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root and the seven listed ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public LiveDetailAcceptJesusFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        this.etAcceptJesusName = (EditText) bindings[1];
        this.etAcceptJesusBirthday = (EditText) bindings[2];
        this.etAcceptJesusCellphone = (EditText) bindings[3];
        // The WhatsApp box is cast as a CheckBox, send as a Button and the message as a TextView,
        // while the other four are EditTexts; a layout view of any other type fails its cast.
        this.cbAcceptJesusWhatsapp = (CheckBox) bindings[4];
        this.etAcceptJesusEmail = (EditText) bindings[5];
        this.btnAcceptJesusSend = (Button) bindings[6];
        this.tvAcceptJesusMessage = (TextView) bindings[7];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static LiveDetailAcceptJesusFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot only takes effect when root is non-null.
        return ViewDataBinding.<LiveDetailAcceptJesusFragmentBinding>inflateInternal(inflater, R.layout.live_detail_accept_jesus_fragment, root, attachToRoot, null);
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
        requestRebind();
    }
}
