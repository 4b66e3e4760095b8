/*
 * Maps the image picker sheet's three image views onto public fields and binds no data to them.
 * The static table gives each view id a slot from 1 to 3, with the root in slot 0. The constructor
 * casts those slots into the fields, tags the root and invalidates. The two inflate overloads and
 * bind are the ways to get an instance, and executeBindings does nothing beyond clearing the dirty
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for image_picker_dialog_fragment.xml: the camera, gallery and delete choices of the image picker
 * sheet (ImagePickerDialogFragment imports it as ImagePickerDialogBinding).
 */
public class ImagePickerDialogFragmentBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // These slot numbers must match the casts in the constructor: camera 1, gallery 2, delete
        // 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.camera_image_view, 1);
        sViewsWithIds.put(R.id.gallery_image_view, 2);
        sViewsWithIds.put(R.id.delete_image_view, 3);
    }

    public final ImageView cameraImageView;
    public final ImageView galleryImageView;
    public final ImageView deleteImageView;
    public long mDirtyFlags;

    public ImagePickerDialogFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus the three ids listed in the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ImagePickerDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // A mapped view that is not an ImageView would fail its cast here with a
        // ClassCastException.
        this.cameraImageView = (ImageView) bindings[1];
        this.galleryImageView = (ImageView) bindings[2];
        this.deleteImageView = (ImageView) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ImagePickerDialogFragmentBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so the root's layout parameters are not
        // resolved against a parent.
        return inflate(inflater, null, false);
    }

    public static ImagePickerDialogFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ImagePickerDialogFragmentBinding>inflateInternal(inflater, R.layout.image_picker_dialog_fragment, root, attachToRoot, null);
    }

    public static ImagePickerDialogFragmentBinding bind(View view) {
        // Takes a view already inflated from image_picker_dialog_fragment and casts the library's
        // result to this class.
        return (ImagePickerDialogFragmentBinding) ViewDataBinding.bind(null, view, R.layout.image_picker_dialog_fragment);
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
