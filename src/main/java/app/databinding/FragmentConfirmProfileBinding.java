/*
 * Gives typed access to the seven views of the profile confirmation layout and holds one layout
 * variable, the view model. mapBindings fills eight slots, root in 0 and the ids in 1 to 7, and
 * the constructor casts them into fields. setVariable routes BR.viewModel to setViewModel. That
 * method stores the value, sets bit 1 of mDirtyFlags, notifies property listeners and schedules a
 * rebind. executeBindings then clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.velrerix.presentation.common.RetryClickListener;
import br.com.velrerix.vndvivendonovodeus.BR;
import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for fragment_confirm_profile.xml, the "is this you?" dialog (ConfirmProfileFragment imports
 * it as ConfirmProfileBinding): photo, name, one identifying field (title and masked value) and the
 * confirm and cancel buttons; the fragment fills and wires them itself. The view model variable is
 * typed as RetryClickListener, which ConfirmProfileViewModel implements, since that view model does
 * not compile yet.
 */
public class FragmentConfirmProfileBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profile_confirm_question, 1);
        sViewsWithIds.put(R.id.profile_image_view, 2);
        sViewsWithIds.put(R.id.text_view_name, 3);
        sViewsWithIds.put(R.id.text_view_title, 4);
        sViewsWithIds.put(R.id.text_view_value, 5);
        sViewsWithIds.put(R.id.confirm_button, 6);
        sViewsWithIds.put(R.id.cancel_button, 7);
    }

    public final TextView profileConfirmQuestion;
    public final ImageView profileImageView;
    public final TextView textViewName;
    public final TextView textViewTitle;
    public final TextView textViewValue;
    public final Button confirmButton;
    public final Button cancelButton;
    /**
     * Stays null until setViewModel, or setVariable with BR.viewModel, assigns it; getViewModel
     * returns it as is.
     */
    protected RetryClickListener mViewModel;
    public long mDirtyFlags;

    public FragmentConfirmProfileBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root in 0 and the seven ids in 1 to 7, with cancel_button last.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public FragmentConfirmProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        this.profileConfirmQuestion = (TextView) bindings[1];
        this.profileImageView = (ImageView) bindings[2];
        this.textViewName = (TextView) bindings[3];
        this.textViewTitle = (TextView) bindings[4];
        this.textViewValue = (TextView) bindings[5];
        this.confirmButton = (Button) bindings[6];
        this.cancelButton = (Button) bindings[7];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentConfirmProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentConfirmProfileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentConfirmProfileBinding>inflateInternal(inflater, R.layout.fragment_confirm_profile, root, attachToRoot, null);
    }

    public static FragmentConfirmProfileBinding bind(View view) {
        return (FragmentConfirmProfileBinding) ViewDataBinding.bind(null, view, R.layout.fragment_confirm_profile);
    }

    public RetryClickListener getViewModel() {
        return mViewModel;
    }

    public void setViewModel(RetryClickListener viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // OR-ing bit 1 keeps any other bits already set; from a clean 0 the flags become 1, so
            // hasPendingBindings turns true.
            this.mDirtyFlags |= 1;
        }
        // Tells property-change callbacks registered on this binding that viewModel changed,
        // before the rebind is requested.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            // The cast throws ClassCastException when the value is not a RetryClickListener; null
            // passes and clears the view model.
            setViewModel((RetryClickListener) variable);
            return true;
        }
        // Any other id is not a variable of this layout, so false tells the caller nothing was
        // set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears every dirty bit, including the one setViewModel raised.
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
        // Unlike setViewModel, this overwrites the flags with 1 instead of OR-ing, then schedules
        // a rebind.
        requestRebind();
    }
}
