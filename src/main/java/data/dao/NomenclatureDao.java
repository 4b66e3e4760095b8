package data.dao;

import entity.Nomenclature;

import kotlin.coroutines.Continuation;

public interface NomenclatureDao {
    /**
     * Suspending insert; the returned Object is the coroutine result or a suspension marker.
     */
    Object insertAll(Nomenclature[] isNomenclaturesList, Continuation continuation);

    /**
     * Suspending lookup by the field column, despite the parameter name.
     */
    Object findByField(String id, Continuation continuation);
}
