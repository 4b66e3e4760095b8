package app.data.remote;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * Query Flows whose nullable boxed parameters may be passed as null.
 */
public interface FilterQuerySource {
    Flow observeById(int id);

    /**
     * The seed is a boxed Long and may be null.
     */
    Flow observeCombined(int pageSize, int offset, Long seed, List tags);

    Flow observeFiltered(int minLength, boolean ascending, Integer limit);

    Flow observeRange(Integer baseline, Integer offset);

    Flow observeSearch(int windowSize, int step, String query, List filters, String direction);
}
