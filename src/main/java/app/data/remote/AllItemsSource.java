/*
 * Offers a single Flow that callers collect to observe the journey trail.
 */
package app.data.remote;

import kotlinx.coroutines.flow.Flow;

public interface AllItemsSource {
    Flow observeJourneyTrail();
}
