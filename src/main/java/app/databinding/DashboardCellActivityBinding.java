/*
 * Gives the cell dashboard screen final references to its eight views. The static table assigns
 * them slots 1 to 8, mapBindings fills a nine-slot array from the inflated tree, and the
 * constructor casts each slot to a TextView or Button. The layout binds no variables, so the
 * binding never writes to these views; it only tracks a dirty flag between invalidateAll and
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for dashboard_cell_activity.xml: the member's cell (name, leaders, pending reports, material) and its buttons.
 */
public class DashboardCellActivityBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dashboard_cell_name, 1);
        sViewsWithIds.put(R.id.dashboard_cell_leaders, 2);
        sViewsWithIds.put(R.id.dashboard_cell_members, 3);
        sViewsWithIds.put(R.id.dashboard_cell_pending_reports, 4);
        sViewsWithIds.put(R.id.dashboard_cell_material, 5);
        sViewsWithIds.put(R.id.dashboard_cell_material_button, 6);
        sViewsWithIds.put(R.id.dashboard_cell_reports_button, 7);
        // Eight ids in slots 1 to 8; slot 0 stays for the root, giving the size 9 below.
        sViewsWithIds.put(R.id.dashboard_cell_message, 8);
    }

    public final TextView dashboardCellName;
    public final TextView dashboardCellLeaders;
    public final TextView dashboardCellMembers;
    public final TextView dashboardCellPendingReports;
    public final TextView dashboardCellMaterial;
    public final Button dashboardCellMaterialButton;
    public final Button dashboardCellReportsButton;
    public final TextView dashboardCellMessage;
    public long mDirtyFlags;

    public DashboardCellActivityBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root plus eight views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public DashboardCellActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields for this data-free layout.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        this.dashboardCellName = (TextView) bindings[1];
        this.dashboardCellLeaders = (TextView) bindings[2];
        this.dashboardCellMembers = (TextView) bindings[3];
        this.dashboardCellPendingReports = (TextView) bindings[4];
        this.dashboardCellMaterial = (TextView) bindings[5];
        // Slots 6 and 7 are the two buttons; a cast that does not match the view's type would
        // throw ClassCastException when the binding is built.
        this.dashboardCellMaterialButton = (Button) bindings[6];
        this.dashboardCellReportsButton = (Button) bindings[7];
        this.dashboardCellMessage = (TextView) bindings[8];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Raises the flag and schedules the first pass, which only clears it.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false, because there are no variables to set.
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
            // The constructor leaves this at 1 until the first pass runs.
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
