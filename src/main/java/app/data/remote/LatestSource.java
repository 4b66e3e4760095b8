/*
 * Fetches the latest item as a suspend call that takes only its Continuation.
 */
package app.data.remote;

import kotlin.coroutines.Continuation;

public interface LatestSource {
    Object fetchLatest(Continuation $completion);
}
