package app.data.remote;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * Query Flows whose nullable boxed parameters may be passed as null.
 */
public interface FilterQuerySource {
    Flow observeDownload(int id);

    /**
     * The folder id is a boxed Long and may be null.
     */
    Flow observeFolder(int pageSize, int page, Long folderId, List categoryIds);

    Flow countDownload(int downloadId, boolean count, Integer limit);

    Flow observeCategories(Integer pageSize, Integer page);

    Flow observeSearch(int pageSize, int page, String search, List categoryIds, String folderPath);
}
