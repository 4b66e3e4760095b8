/*
 * Declares suspending calls that store nomenclature rows and look one up by field.
 */
package data.dao;

import entity.Nomenclature;

import kotlin.coroutines.Continuation;

public interface NomenclatureDao {
    Object insertAll(Nomenclature[] nomenclatures, Continuation continuation);

    /**
     * Suspending lookup by the field column.
     */
    Object findByField(String fieldName, Continuation continuation);
}
