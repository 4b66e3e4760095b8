/*
 * Flows that accept a list of term ids and check terms, with an option to force a request.
 */
package app.data.remote;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface FlowFilterSource {
    Flow acceptTerms(List termIds);

    Flow checkTerms(boolean forceRequest);
}
