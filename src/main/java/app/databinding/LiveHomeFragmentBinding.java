/*
 * Holds the live home screen's views: the scroll view, the content column, both recycler views,
 * the progress bar, the message text and the included channel card, which is a nested
 * LiveHomeChannelItemBinding. This binding has no variables of its own. Its work is to keep the
 * nested card in step: setLifecycleOwner, executeBindings, hasPendingBindings and invalidateAll
 * each handle this binding's flag and then pass on to channelCard.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for live_home_fragment.xml: the channel list, the highlighted channel card and the
 * transmission list in a scroll view (LiveHomeBindings.kt names it LiveHomeBinding), with the
 * loading spinner and the message (error or no content) over it.
 */
public class LiveHomeFragmentBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Eight slots: 0 is the root, 1 to 4 and 6 to 7 come from the id table, and 5 is the
        // included channel card, declared inside the view in slot 2 (live_home_content) under the
        // include tag "live_home_channel_item".
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(2, new String[]{"live_home_channel_item"}, new int[]{5}, new int[]{R.layout.live_home_channel_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 1);
        sViewsWithIds.put(R.id.live_home_content, 2);
        sViewsWithIds.put(R.id.channels_list, 3);
        sViewsWithIds.put(R.id.transmissions_list, 4);
        sViewsWithIds.put(R.id.live_home_progress, 6);
        sViewsWithIds.put(R.id.live_home_message, 7);
    }

    public final NestedScrollView scrollView;
    public final LinearLayout liveHomeContent;
    public final RecyclerView channelsList;
    public final RecyclerView transmissionsList;
    public final LiveHomeChannelItemBinding channelCard;
    public final ProgressBar liveHomeProgress;
    public final TextView liveHomeMessage;
    public long mDirtyFlags;

    public LiveHomeFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public LiveHomeFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable field slot in the base class; onFieldChange below handles
        // it.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        this.scrollView = (NestedScrollView) bindings[1];
        this.liveHomeContent = (LinearLayout) bindings[2];
        // live_home_content carries a binding tag because it hosts the include, so its tag is
        // cleared here, as the root's is below.
        this.liveHomeContent.setTag(null);
        this.channelsList = (RecyclerView) bindings[3];
        this.transmissionsList = (RecyclerView) bindings[4];
        this.channelCard = (LiveHomeChannelItemBinding) bindings[5];
        this.liveHomeProgress = (ProgressBar) bindings[6];
        this.liveHomeMessage = (TextView) bindings[7];
        ((View) bindings[0]).setTag(null);
        // Registers the card as a child, so the card's rebind requests go through this binding
        // instead of being scheduled on their own.
        setContainedBinding(this.channelCard);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.channelCard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // The card's pending bindings run on every pass of this binding, whether or not this
        // binding's own flag was set.
        ViewDataBinding.executeBindingsOn(this.channelCard);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the card alone, such as a setChannel on it, makes the whole screen
        // report pending bindings.
        if (this.channelCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Invalidating the card as well makes a full refresh reach the included layout.
        this.channelCard.invalidateAll();
        requestRebind();
    }
}
