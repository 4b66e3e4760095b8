package app.data.remote;

import batch.BatchSave;
import kotlin.coroutines.Continuation;

/**
 * Suspending save of one batch payload.
 */
public interface BatchSource {
    Object saveBatch(BatchSave payload, Continuation $completion);
}
