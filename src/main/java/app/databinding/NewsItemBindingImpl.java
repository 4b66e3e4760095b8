/*
 * Binds a news card layout by handing the root CardView and six child views, located by id, to the
 * superclass, which keeps them as plain view references for callers to fill in. The binding
 * declares no variables and observes nothing. invalidateAll marks it dirty and requestRebind
 * schedules a pass, in which executeBindings only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.velrerix.presentation.smallgroup.widgets.tag_component.SmallGroupTagComponent;
import br.com.velrerix.vndvivendonovodeus.R;

public class NewsItemBindingImpl extends NewsItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each value is the slot that mapBindings fills for that id. The constructor below casts
        // slots 1 to 6 by these numbers, so renumbering one entry means changing its cast there
        // too.
        sViewsWithIds.put(R.id.news_img_cover, 1);
        sViewsWithIds.put(R.id.news_info_container, 2);
        sViewsWithIds.put(R.id.news_text_container, 3);
        sViewsWithIds.put(R.id.news_txt_title, 4);
        sViewsWithIds.put(R.id.news_txt_subtitle, 5);
        sViewsWithIds.put(R.id.news_item_small_groups_component, 6);
    }

    public long mDirtyFlags;

    public NewsItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public NewsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which is why onFieldChange can return false
        // for every input. bindings[0] is the root CardView.
        super(bindingComponent, root, 0
                , (CardView) bindings[0]
                , (AppCompatImageView) bindings[1]
                , (ConstraintLayout) bindings[2]
                , (SmallGroupTagComponent) bindings[6]
                , (LinearLayout) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
        );
        // Starts with every bit set; invalidateAll then narrows it to 1, which keeps
        // hasPendingBindings true until the first executeBindings.
        this.mDirtyFlags = -1;
        this.newsCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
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
