/*
 * Provides one Flow that callers collect to observe the configuration.
 */
package app.data.remote;

import kotlinx.coroutines.flow.Flow;

public interface ConfigSource {
    Flow observeConfig();
}
