/*
 * Defines seven shared NomenclatureDecorate constants used as dashboard hint and message texts.
 * Each is built once at class load from a NomenclatureType, a flag and a main string resource,
 * plus two further string resources. The getters return those same shared instances, and the
 * abstract class is never instantiated itself.
 */
package br.com.velrerix.presentation.cell.management.dashboard;

import br.com.velrerix.domain.model.nomeclature.NomenclatureType;
import br.com.velrerix.vndvivendonovodeus.R;

import nomenclature.NomenclatureDecorate;

public abstract class CellDashboardHints {
    /**
     * The leaders, auxiliaries and material hints pass null for both extra string resources.
     */
    public static final NomenclatureDecorate leadersHint = new NomenclatureDecorate(NomenclatureType.CELL_LEADER, false, R.string.dashboard_cell_hint_leaders, null, null);
    public static final NomenclatureDecorate auxiliariesHint = new NomenclatureDecorate(NomenclatureType.AUXILIARY, false, R.string.dashboard_cell_hint_auxiliaries, null, null);
    public static final NomenclatureDecorate materialHint = new NomenclatureDecorate(NomenclatureType.MATERIAL, false, R.string.dashboard_cell_hint_material, null, null);
    public static final NomenclatureDecorate noMaterialHint = new NomenclatureDecorate(NomenclatureType.MATERIAL, false, R.string.dashboard_cell_hint_no_material, R.string.dashboard_cell_hint_no_material_singular_male, R.string.dashboard_cell_hint_no_material_singular_female);
    /**
     * This constant and seeMaterialHint pass the same resource for both extra strings.
     */
    public static final NomenclatureDecorate materialAvailableHint = new NomenclatureDecorate(NomenclatureType.MATERIAL, false, R.string.dashboard_cell_hint_material_available, R.string.dashboard_cell_hint_material_available_singular, R.string.dashboard_cell_hint_material_available_singular);
    public static final NomenclatureDecorate seeMaterialHint = new NomenclatureDecorate(NomenclatureType.MATERIAL, false, R.string.dashboard_cell_hint_see_material, R.string.dashboard_cell_hint_see_material_singular, R.string.dashboard_cell_hint_see_material_singular);

    /**
     * The only constant built with type CELL and with the flag set to true.
     */
    public static final NomenclatureDecorate loadingEmptyHint = new NomenclatureDecorate(NomenclatureType.CELL, true, R.string.dashboard_cell_msg_loading_empty, R.string.dashboard_cell_msg_loading_empty_plural, R.string.dashboard_cell_msg_loading_empty_plural);

    public static NomenclatureDecorate getLeadersHint() {
        return leadersHint;
    }

    public static NomenclatureDecorate getAuxiliariesHint() {
        return auxiliariesHint;
    }

    public static NomenclatureDecorate getMaterialHint() {
        return materialHint;
    }

    public static NomenclatureDecorate getNoMaterialHint() {
        return noMaterialHint;
    }

    public static NomenclatureDecorate getMaterialAvailableHint() {
        return materialAvailableHint;
    }

    public static NomenclatureDecorate getSeeMaterialHint() {
        return seeMaterialHint;
    }

    public static NomenclatureDecorate getLoadingEmptyHint() {
        return loadingEmptyHint;
    }
}
