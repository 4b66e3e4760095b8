/*
 * Pairs a setter for the loading flag with LiveData that observers watch for loading state.
 */
package app.ui.progress;

import androidx.lifecycle.LiveData;

public interface LoadingIndicator {
    void setLoading(boolean isLoading);

    LiveData observeLoading();
}
