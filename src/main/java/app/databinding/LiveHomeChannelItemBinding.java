/*
 * Binds one channel card. setChannel stores a LiveChannelUI, sets the dirty bit and schedules a
 * rebind; executeBindings then writes the channel title into the text view and hands the image
 * view and channel to the channel image loader and the logo animation helper. The three child
 * views are found through the id table and exposed as fields. The static inflate and bind methods
 * create the binding from a new view or an existing view of this layout. One dirty bit covers
 * everything, so any change refreshes all three bound parts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.velrerix.presentation.live.LiveChannelUI;
import br.com.velrerix.presentation.live.home.LiveChannelImagesKt;
import br.com.velrerix.vndvivendonovodeus.BR;
import br.com.velrerix.vndvivendonovodeus.R;

import com.google.android.material.card.MaterialCardView;

/**
 * Binding for live_home_channel_item.xml: a channel card showing the channel's title and logo
 * (the logo's ring animates while the channel transmits).
 */
public class LiveHomeChannelItemBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // These ids map to slots 1 to 3 of the array that mapBindings fills, and slot 0 is the
        // root, which is why four slots are requested.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_container, 1);
        sViewsWithIds.put(R.id.live_home_channel_item_title, 2);
        sViewsWithIds.put(R.id.live_home_channel_item_image, 3);
    }

    public final MaterialCardView viewContainer;
    public final TextView liveHomeChannelItemTitle;
    public final ImageView liveHomeChannelItemImage;
    protected LiveChannelUI mChannel;
    public long mDirtyFlags;

    public LiveHomeChannelItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public LiveHomeChannelItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        this.viewContainer = (MaterialCardView) bindings[1];
        this.liveHomeChannelItemTitle = (TextView) bindings[2];
        this.liveHomeChannelItemImage = (ImageView) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // invalidateAll replaces the -1 with 1 and requests a rebind, so a new binding runs one
        // pass even before any channel is set; that pass clears the title.
        invalidateAll();
    }

    public static LiveHomeChannelItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LiveHomeChannelItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<LiveHomeChannelItemBinding>inflateInternal(inflater, R.layout.live_home_channel_item, root, attachToRoot, null);
    }

    public static LiveHomeChannelItemBinding bind(View view) {
        return (LiveHomeChannelItemBinding) ViewDataBinding.bind(null, view, R.layout.live_home_channel_item);
    }

    public LiveChannelUI getChannel() {
        return mChannel;
    }

    public void setChannel(LiveChannelUI channel) {
        // The field is written before the flag is set, so the rebind that the flag triggers
        // already reads the new channel; notifyPropertyChanged then tells listeners on this
        // binding that BR.channel changed.
        this.mChannel = channel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.channel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Lets generic code set the channel through its BR id; any other id returns false.
        if (BR.channel == variableId) {
            setChannel((LiveChannelUI) variable);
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
        // The flags are copied and cleared in one locked step, so a setChannel that arrives during
        // this pass sets the bit again and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // A null channel clears the title; both image helpers are still called, with the null
            // channel.
            String title = mChannel != null ? mChannel.getTitle() : null;
            liveHomeChannelItemTitle.setText(title);
            LiveChannelImagesKt.loadChannelImage(liveHomeChannelItemImage, mChannel);
            LiveChannelImagesKt.startLogoAnimation(liveHomeChannelItemImage, mChannel);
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
