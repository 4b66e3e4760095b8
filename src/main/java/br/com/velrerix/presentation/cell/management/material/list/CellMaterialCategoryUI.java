/*
 * Lists three material filter choices, current, next and previous, each tied to the string
 * resource of its label.
 */
package br.com.velrerix.presentation.cell.management.material.list;

import br.com.velrerix.vndvivendonovodeus.R;

public enum CellMaterialCategoryUI {
    CURRENT(R.string.material_cell_hint_filter_current),
    NEXT(R.string.material_cell_hint_filter_next),
    PREVIOUS(R.string.material_cell_hint_filter_previous);

    private final int stringRes;

    CellMaterialCategoryUI(int stringRes) {
        this.stringRes = stringRes;
    }

    public final int getStringRes() {
        return stringRes;
    }
}
