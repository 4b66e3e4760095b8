/*
 * Reports whether a live is active and fetches the live home, and both take nothing but the
 * Continuation, so the caller supplies no input.
 */
package app.data.remote;

import kotlin.coroutines.Continuation;
import br.com.velrerix.domain.model.base.Duration;

/**
 * Suspending live calls; getSchedules takes a Duration.
 */
public interface HomeConfigSource {
    Object hasLiveActive(Continuation $completion);

    Object getLiveHome(Continuation $completion);

    Object getSchedules(Duration pagination, Continuation $completion);
}
