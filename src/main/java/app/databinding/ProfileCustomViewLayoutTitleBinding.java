/*
 * Binds a step title layout whose root is itself the AppCompatTextView, so the single bound view
 * is both the root and titleText. A plain String title, set through setTitle or setVariable, marks
 * the dirty bit and requests a rebind, and executeBindings copies it into the text view. Nothing
 * is observed, so the text changes only when setTitle is called again or invalidateAll forces a
 * pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.velrerix.vndvivendonovodeus.BR;

/**
 * Binding for profile_custom_view_layout_title.xml: the title of a profile step.
 */
public class ProfileCustomViewLayoutTitleBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public final AppCompatTextView titleText;
    protected String mTitle;
    public long mDirtyFlags;

    public ProfileCustomViewLayoutTitleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public ProfileCustomViewLayoutTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observable fields because the title is a plain String, so onFieldChange
        // has nothing to handle and returns false.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Slot 0 of the bindings array is the root, which in this layout is the title view itself;
        // its layout tag is cleared next.
        this.titleText = (AppCompatTextView) bindings[0];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.title == variableId) {
            setTitle((String) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
            // This calls setText directly rather than through the text adapter, so the text is set
            // again on every pass even when it has not changed. A null title shows as empty text.
            this.titleText.setText(mTitle);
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
