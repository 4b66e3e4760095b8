/*
 * Holds the seven views of the sign-in form that have ids, and wires four of its buttons to a
 * LoginActivity passed in as the view variable. Setting that variable marks the binding dirty and
 * asks for a rebind. The rebind then attaches click listeners that call the activity, or clears
 * them when the variable is null. The email and password fields and the container are only
 * exposed; nothing is bound to them.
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

import br.com.velrerix.presentation.user.login.LoginActivity;
import br.com.velrerix.vndvivendonovodeus.BR;
import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for activity_login.xml: the sign-in form. The variable view is the LoginActivity whose
 * performLogin, openPasswordRecovery, startFacebookLogin and openRegister the buttons call.
 */
public class ActivityLoginBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.login_container, 1);
        sViewsWithIds.put(R.id.et_email, 2);
        sViewsWithIds.put(R.id.et_password, 3);
        sViewsWithIds.put(R.id.btn_forgot_password, 4);
        sViewsWithIds.put(R.id.btn_login, 5);
        sViewsWithIds.put(R.id.btn_facebook_login, 6);
        sViewsWithIds.put(R.id.btn_register, 7);
    }

    public final LinearLayout loginContainer;
    public final EditText etEmail;
    public final EditText etPassword;
    public final TextView btnForgotPassword;
    public final Button btnLogin;
    public final Button btnFacebookLogin;
    public final Button btnRegister;
    protected LoginActivity mView;
    public long mDirtyFlags;

    public ActivityLoginBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root at 0, and the seven views registered in sViewsWithIds at 1 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public ActivityLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        this.loginContainer = (LinearLayout) bindings[1];
        this.etEmail = (EditText) bindings[2];
        this.etPassword = (EditText) bindings[3];
        this.btnForgotPassword = (TextView) bindings[4];
        this.btnLogin = (Button) bindings[5];
        this.btnFacebookLogin = (Button) bindings[6];
        this.btnRegister = (Button) bindings[7];
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view, whose plain tag was cleared on the line above.
        setRootTag(root);
        invalidateAll();
    }

    public LoginActivity getView() {
        return mView;
    }

    public void setView(LoginActivity view) {
        this.mView = view;
        synchronized (this) {
            // Bit 1 is the only flag in use: it stands for the view variable, and it is also the
            // value invalidateAll sets.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.view);
        // This only schedules the rebind; the listeners change when executeBindings runs, or at
        // once if the caller runs executePendingBindings.
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.view == variableId) {
            // The cast throws ClassCastException if anything other than a LoginActivity is passed
            // under BR.view.
            setView((LoginActivity) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so no field change ever
        // dirties this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reads and clears the flags under the lock, so a setView that arrives during the
            // rebind sets the bit again and gets its own pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // Read once, so each listener keeps calling the activity that was set when this rebind
            // ran, until a later rebind replaces it.
            final LoginActivity view = mView;
            // The buttons call the screen's methods; without a screen they do nothing.
            btnLogin.setOnClickListener(view == null ? null : v -> view.performLogin());
            btnForgotPassword.setOnClickListener(view == null ? null : v -> view.openPasswordRecovery());
            btnFacebookLogin.setOnClickListener(view == null ? null : v -> view.startFacebookLogin());
            btnRegister.setOnClickListener(view == null ? null : v -> view.openRegister());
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
