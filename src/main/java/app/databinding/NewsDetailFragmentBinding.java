/*
 * Exposes the news detail fragment's views: the toolbar, the cover image, the title, the groups
 * text, the share button and the WebView that shows the news page. Nothing is bound from the
 * layout, so fragment code fills these views, and executeBindings only resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for news_detail_fragment.xml: a news item read in the app: its toolbar, cover, title,
 * the small groups it is meant for, its page and the share button.
 */
public class NewsDetailFragmentBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The ids fill slots 1 to 6 and the root takes slot 0, so seven slots are mapped; each
        // slot number here is the index the constructor reads back, so changing one means changing
        // the cast with the same number.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.news_detail_cover, 2);
        sViewsWithIds.put(R.id.news_detail_title, 3);
        sViewsWithIds.put(R.id.news_detail_groups, 4);
        sViewsWithIds.put(R.id.news_detail_share, 5);
        sViewsWithIds.put(R.id.news_detail_page, 6);
    }

    public final Toolbar toolbar;
    public final ImageView newsDetailCover;
    public final TextView newsDetailTitle;
    public final TextView newsDetailGroups;
    public final Button newsDetailShare;
    public final WebView newsDetailPage;

    public long mDirtyFlags;

    public NewsDetailFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public NewsDetailFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        this.toolbar = (Toolbar) bindings[1];
        this.newsDetailCover = (ImageView) bindings[2];
        this.newsDetailTitle = (TextView) bindings[3];
        this.newsDetailGroups = (TextView) bindings[4];
        this.newsDetailShare = (Button) bindings[5];
        // The WebView is handed over as inflated; this binding never loads content into it or
        // changes its settings.
        this.newsDetailPage = (WebView) bindings[6];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // invalidateAll replaces the -1 with 1 and schedules one pass, which only clears the flag
        // again.
        invalidateAll();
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
            // A single dirty bit covers the whole binding, because no variable needs a bit of its
            // own.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
