/*
 * Saves one BatchSave payload as a suspend call that ends through its Continuation.
 */
package app.data.remote;

import br.com.velrerix.domain.model.share.BatchSave;
import kotlin.coroutines.Continuation;

public interface BatchSource {
    Object saveBatch(BatchSave payload, Continuation $completion);
}
