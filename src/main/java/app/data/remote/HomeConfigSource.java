package app.data.remote;

import kotlin.coroutines.Continuation;
import br.com.velrerix.domain.model.base.Duration;

/**
 * Suspending home config calls; saveHome takes a Duration.
 */
public interface HomeConfigSource {
    Object fetchHomeConfig(Continuation $completion);

    Object getLiveHome(Continuation $completion);

    Object saveHome(Duration duration, Continuation $completion);
}
