package app.data.remote;

import kotlin.coroutines.Continuation;

/**
 * Suspending save of one timestamp for an event and session pair.
 */
public interface EventTimeSource {
    Object save(String eventId, int sessionId, long timestamp, Continuation $completion);
}
