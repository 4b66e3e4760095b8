/*
 * Binds a single text view to a string variable, setting its text and showing it only when the
 * string is non-empty. setText stores the value and marks bit 1, and invalidateAll marks bit 2.
 * executeBindings applies both text and visibility when either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import bindingadapter.ViewBindings;

public class SimpleTextBinding extends SimpleTextBindingBase {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds;
    static {
        // No id-only views or includes; the one-slot array holds just the root text view.
        viewsWithIds = null;
    }
    public final androidx.appcompat.widget.AppCompatTextView textView;
    
    // dirty flag
    public long mDirtyFlags = -1L;

    public SimpleTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }
    public SimpleTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots (0); onFieldChange has nothing to handle and returns false.
        super(bindingComponent, root, 0
        );

        this.textView = (androidx.appcompat.widget.AppCompatTextView) bindings[0];
        this.textView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int branchFieldId) {
        return false;
    }

    @Override
    public void setText(String Text) {
        this.mText = Text;
        synchronized(this) {
            // Bit 1 falls in mask 0x3, so a new text refreshes both the text and the visibility.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String text = null;
        boolean textJavaLangStringIsEmpty0 = false;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            // Derived on every pass before the mask check. Null keeps the flag false, "" gives
            // isEmpty true and so false, and "abc" gives true, so only a non-empty string passes
            // true to setVisible.
            text = this.mText;

                if (text != null) {
                    // read text.isEmpty()
                    textJavaLangStringIsEmpty0 = text.isEmpty();
                    // read !text.isEmpty()
                    textJavaLangStringIsEmpty0 = !textJavaLangStringIsEmpty0;
                }
                

        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindings.setVisible(this.textView, textJavaLangStringIsEmpty0);
            TextViewBindingAdapter.setText(this.textView, text);
        }
    }
}
