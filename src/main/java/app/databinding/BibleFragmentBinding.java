/*
 * Exposes the views of the Bible reader, the fifteen views with ids plus the included default
 * toolbar, to the code that drives the reader; it has no variables or bound expressions of its
 * own. Its own rebind only clears its flag. All real binding work is passed to the toolbar child,
 * which also shares this binding's lifecycle owner, pending state and invalidation. The static
 * inflate and bind methods build it from the bible_fragment layout.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for bible_fragment.xml: the Bible reader (BibleFragmentNew imports it as FragmentBibleNewBinding).
 * The chapter header (previous/next arrows, book name, chapter number), the verses list, the progress
 * views and the overlay shown while the Bible is not downloaded.
 */
public class BibleFragmentBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // The toolbar include is a direct child of the root, and its binding fills slot 16, the
        // last of 17. Slots 1 to 15 are the views listed below, and slot 0 is the root.
        sIncludes.setIncludes(0, new String[]{"toolbar_default"}, new int[]{16}, new int[]{R.layout.toolbar_default});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bible_container_view, 1);
        sViewsWithIds.put(R.id.bible_content, 2);
        sViewsWithIds.put(R.id.chapter_header, 3);
        sViewsWithIds.put(R.id.previous_chapter_button, 4);
        sViewsWithIds.put(R.id.book_name, 5);
        sViewsWithIds.put(R.id.chapter_number, 6);
        sViewsWithIds.put(R.id.next_chapter_button, 7);
        sViewsWithIds.put(R.id.verses_list, 8);
        sViewsWithIds.put(R.id.progress_container, 9);
        sViewsWithIds.put(R.id.progress_bar, 10);
        sViewsWithIds.put(R.id.download_overlay, 11);
        sViewsWithIds.put(R.id.download_icon, 12);
        sViewsWithIds.put(R.id.download_message_text, 13);
        sViewsWithIds.put(R.id.download_auxiliary_text, 14);
        sViewsWithIds.put(R.id.download_loading, 15);
    }

    public final FrameLayout bibleContainerView;
    public final LinearLayout bibleContent;
    public final LinearLayout chapterHeader;
    public final FloatingActionButton previousChapterButton;
    public final TextView bookName;
    public final TextView chapterNumber;
    public final FloatingActionButton nextChapterButton;
    public final RecyclerView versesList;
    public final FrameLayout progressContainer;
    public final ProgressBar progressBar;
    public final LinearLayout downloadOverlay;
    public final ImageView downloadIcon;
    public final TextView downloadMessageText;
    public final TextView downloadAuxiliaryText;
    public final ProgressBar downloadLoading;
    public final ToolbarDefaultBinding toolbarDefault;
    public long mDirtyFlags;

    public BibleFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // 17 slots: the root, the 15 views with ids and the toolbar binding.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    public BibleFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        // Every bit is set until invalidateAll at the end of this constructor replaces it with 1.
        this.mDirtyFlags = -1;
        this.bibleContainerView = (FrameLayout) bindings[1];
        this.bibleContent = (LinearLayout) bindings[2];
        this.chapterHeader = (LinearLayout) bindings[3];
        this.previousChapterButton = (FloatingActionButton) bindings[4];
        this.bookName = (TextView) bindings[5];
        this.chapterNumber = (TextView) bindings[6];
        this.nextChapterButton = (FloatingActionButton) bindings[7];
        this.versesList = (RecyclerView) bindings[8];
        this.progressContainer = (FrameLayout) bindings[9];
        this.progressBar = (ProgressBar) bindings[10];
        this.downloadOverlay = (LinearLayout) bindings[11];
        this.downloadIcon = (ImageView) bindings[12];
        this.downloadMessageText = (TextView) bindings[13];
        this.downloadAuxiliaryText = (TextView) bindings[14];
        this.downloadLoading = (ProgressBar) bindings[15];
        this.toolbarDefault = (ToolbarDefaultBinding) bindings[16];
        ((View) bindings[0]).setTag(null);
        // Links the toolbar as a child, so its rebind requests are routed through this binding.
        setContainedBinding(this.toolbarDefault);
        setRootTag(root);
        invalidateAll();
    }

    public static BibleFragmentBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent and without attaching; the caller adds the root itself.
        return inflate(inflater, null, false);
    }

    public static BibleFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passing a null binding component means no component instance is supplied to binding
        // adapters.
        return ViewDataBinding.<BibleFragmentBinding>inflateInternal(inflater, R.layout.bible_fragment, root, attachToRoot, null);
    }

    public static BibleFragmentBinding bind(View view) {
        // Looks up the binding for an already inflated bible_fragment view through the registered
        // mapper. The cast assumes that mapper returns this class for this layout.
        return (BibleFragmentBinding) ViewDataBinding.bind(null, view, R.layout.bible_fragment);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every setVariable call is refused and the caller's value is
        // dropped.
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same lifecycle owner, so any LiveData it observes follows this
        // screen's lifecycle.
        this.toolbarDefault.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change reported with field id 0 sets bit 1 and is accepted; any other change is
        // ignored.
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
        // Runs even when this binding was clean, since the toolbar may have pending work of its
        // own.
        ViewDataBinding.executeBindingsOn(this.toolbarDefault);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here, so executePendingBindings on this
        // binding reaches it.
        if (this.toolbarDefault.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Invalidation cascades, so the toolbar rebinds in full along with this binding.
        this.toolbarDefault.invalidateAll();
        requestRebind();
    }
}
