/*
 * Pairs synchronous calls that clear a cache, count entries and read the last update time with
 * Flows that create, update and observe the latest Feeling.
 */
package app.data.remote;

import java.time.LocalDateTime;

import feeling.entity.Feeling;
import kotlinx.coroutines.flow.Flow;

public interface ClockSource {
    void clearCache();

    int count();

    Flow updateFeeling(Feeling feeling);

    Flow createFeeling(Feeling feeling);

    Flow observeLatestFeeling();

    LocalDateTime readLastUpdate();
}
