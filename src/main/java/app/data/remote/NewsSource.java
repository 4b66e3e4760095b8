package app.data.remote;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * viewNews is a Flow; getNews suspends with a nullable boxed offset.
 */
public interface NewsSource {
    Flow viewNews(int id);

    Object getNews(String title, long categoryId, Long offset, Continuation $completion);

    Object getNewsCategories(Continuation $completion);
}
