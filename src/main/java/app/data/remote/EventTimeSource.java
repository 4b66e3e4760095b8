package app.data.remote;

import kotlin.coroutines.Continuation;

/**
 * Suspending search of a sub group's tertiary groups by text, from an offset.
 */
public interface EventTimeSource {
    Object searchTertiaryGroups(String query, int subGroupId, long offset, Continuation $completion);
}
