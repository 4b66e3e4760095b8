package app.data.remote;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * Both methods return cold Flows that emit as collected.
 */
public interface FlowFilterSource {
    Flow filterBy(List paramList);

    Flow observeFlag(boolean paramBoolean);
}
