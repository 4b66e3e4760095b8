/*
 * Searching by SearchQuery and fetching search history are suspend calls, while observeSearch
 * returns LiveData for one SearchType, which Android delivers to observers on the main thread.
 */
package app.data.remote;

import androidx.lifecycle.LiveData;

import br.com.velrerix.domain.model.search.SearchType;
import kotlin.coroutines.Continuation;
import br.com.velrerix.domain.model.search.SearchQuery;

public interface SearchRemote {
    LiveData observeSearch(SearchType endpoint);

    Object searchItems(SearchQuery query, Continuation $completion);

    Object fetchSearchHistory(Continuation $completion);
}
