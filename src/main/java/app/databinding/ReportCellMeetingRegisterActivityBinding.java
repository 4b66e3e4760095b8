/*
 * Binds the report registration screen: a title above a ViewPager, each found by id and exposed as
 * a field for the screen to drive directly. mapBindings fills a three-slot array (root, title,
 * pager), and the constructor casts slots 1 and 2. invalidateAll then schedules the single rebind.
 * With no variables or observed fields, executeBindings has nothing to set and just clears
 * mDirtyFlags.
 */
package app.databinding;


import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for report_cell_meeting_register_activity.xml: the meeting's day over the pages of its report (participants, visitors, observations).
 */
public class ReportCellMeetingRegisterActivityBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.report_cell_meeting_register_title, 1);
        // The pager takes slot 2. The count of 3 in the first constructor covers slots 0 to 2.
        sViewsWithIds.put(R.id.report_cell_meeting_register_pager, 2);
    }

    public final TextView reportCellMeetingRegisterTitle;
    public final ViewPager reportCellMeetingRegisterPager;
    public long mDirtyFlags;

    public ReportCellMeetingRegisterActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ReportCellMeetingRegisterActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        this.reportCellMeetingRegisterTitle = (TextView) bindings[1];
        // The view is cast to androidx.viewpager's ViewPager, so the view with this id must be
        // that class or a subclass of it.
        this.reportCellMeetingRegisterPager = (ViewPager) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables: setVariable declines every id with false.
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
        // requestRebind runs after the lock is released, so scheduling does not happen while this
        // binding is locked.
        requestRebind();
    }
}
