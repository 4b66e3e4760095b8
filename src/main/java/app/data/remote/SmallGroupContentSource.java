/*
 * Observes one page of small group content of a given type as a Flow, chosen by page and limit.
 */
package app.data.remote;

import br.com.velrerix.domain.model.smallgroup.SmallGroupContentOf;
import kotlinx.coroutines.flow.Flow;

public interface SmallGroupContentSource {
    Flow observeContent(int page, int limit, SmallGroupContentOf type);
}
