/*
 * The refresh suspends, then resumes with a Flow of FeatureFlags that the caller collects.
 */
package app.data.remote;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import br.com.velrerix.domain.model.featureflag.FeatureFlags;

public interface RefreshSource {
    Object refresh(Continuation<? super Flow<FeatureFlags>> $completion);
}
