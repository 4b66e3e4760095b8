/*
 * Fetches every nomenclature, or one by NomenclatureType. Only the typed call declares its
 * Continuation as resuming with a Nomenclature.
 */
package app.data.remote;

import br.com.velrerix.domain.model.nomeclature.NomenclatureType;
import kotlin.coroutines.Continuation;
import nomenclature.Nomenclature;

public interface NomenclatureSource {
    Object fetchNomenclatures(Continuation $completion);

    Object fetchNomenclatureByType(NomenclatureType type, Continuation<? super Nomenclature> $completion);
}
