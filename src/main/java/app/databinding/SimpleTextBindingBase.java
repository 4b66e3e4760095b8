package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.velrerix.vndvivendonovodeus.BR;

/**
 * Base of the binding for profile_custom_view_layout_description.xml: a single text view whose
 * text variable it shows, hidden while the text is empty.
 */
public abstract class SimpleTextBindingBase extends ViewDataBinding {

    protected String mText;

    /**
     * localFieldCount goes straight to ViewDataBinding as the number of observed-field slots the
     * subclass uses.
     */
    protected SimpleTextBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public String getText() {
        return mText;
    }

    public abstract void setText(String text);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.text is taken. A value that is not a String throws ClassCastException, while
        // null is passed on to setText.
        if (BR.text == variableId) {
            setText((String) variable);
            return true;
        }
        return false;
    }
}
