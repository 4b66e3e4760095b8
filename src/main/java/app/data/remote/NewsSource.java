package app.data.remote;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * observeNews is a Flow; getNews suspends with a nullable boxed page.
 */
public interface NewsSource {
    Flow observeNews(int id);

    Object getNews(String title, long pageId, Long page, Continuation $completion);

    Object getNewsCategories(Continuation $completion);
}
