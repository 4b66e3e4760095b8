package nomenclature

import br.com.velrerix.domain.model.nomeclature.NomenclatureType
import br.com.velrerix.vndvivendonovodeus.R

/** The church's name for the cell material (singular), "Material" when it gave none. */
fun defaultNomenclatureDecorate(): NomenclatureDecorate =
    NomenclatureDecorate(NomenclatureType.MATERIAL, false, R.string.dashboard_cell_hint_material)
