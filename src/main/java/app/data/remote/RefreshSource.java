package app.data.remote;

import kotlin.coroutines.Continuation;

/**
 * Suspending refresh with no arguments.
 */
public interface RefreshSource {
    Object refresh(Continuation $completion);
}
