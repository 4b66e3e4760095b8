/*
 * Fetches a value by String key as a suspend call.
 */
package app.data.remote;

import kotlin.coroutines.Continuation;

public interface StringKeySource {
    Object fetchByKey(String key, Continuation $completion);
}
