package app.data.remote;

import java.time.LocalDateTime;

import feeling.entity.Feeling;
import kotlinx.coroutines.flow.Flow;

/**
 * Mixes blocking calls with Flows; readLastUpdate returns a LocalDateTime directly.
 */
public interface ClockSource {
    void clearCache();

    int count();

    Flow observeByKey(Feeling key);

    Flow observeByQuery(Feeling query);

    Flow observeSnapshot();

    LocalDateTime readLastUpdate();
}
