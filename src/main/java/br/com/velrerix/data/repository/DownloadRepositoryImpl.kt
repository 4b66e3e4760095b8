package br.com.velrerix.data.repository

import app.data.remote.FilterQuerySource
import app.mapper.MetaMapper
import br.com.velrerix.data.network.model.download.DownloadCategoryResponse
import br.com.velrerix.data.network.model.download.DownloadFolderResponse
import br.com.velrerix.data.network.model.download.DownloadResponse
import br.com.velrerix.data.network.service.DownloadService
import br.com.velrerix.data.network.util.unsafeApiCall
import br.com.velrerix.domain.model.base.PagedList
import br.com.velrerix.domain.model.download.Download
import br.com.velrerix.domain.model.download.DownloadCategory
import br.com.velrerix.domain.model.download.DownloadFile
import br.com.velrerix.domain.model.download.DownloadFolder
import br.com.velrerix.domain.model.download.DownloadPage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The downloads library on the server, as the download use cases observe it (each Flow makes one
 * call and emits its mapped answer; a failure is thrown with the server's message). Pages are
 * asked by index (page x page size is the offset the server takes).
 */
class DownloadRepositoryImpl(
    private val service: DownloadService,
    private val metaMapper: MetaMapper = MetaMapper(),
) : FilterQuerySource {

    /** One download by its id. */
    override fun observeDownload(id: Int): Flow<Download> = flow {
        // Fetches the download once and does not count it, unlike countDownload with count set.
        emit(toDownload(call { service.getDownload(id) }))
    }

    /** A folder's page (no folder: the home) with its sub-folders, filtered by category ids. */
    override fun observeFolder(pageSize: Int, page: Int, folderId: Long?, categoryIds: MutableList<Any?>?): Flow<DownloadPage> = flow {
        // The server takes an offset, not a page index: page 2 with a page size of 20 asks from
        // offset 40.
        val answer = call { service.getFolder(pageSize, page * pageSize, folderId, joined(categoryIds)) }
        emit(
            DownloadPage(
                meta = metaMapper.toPageMeta(answer.meta),
                items = answer.objects.orEmpty().map(::toDownload),
                folders = answer.folders.orEmpty().map(::toFolder),
            )
        )
    }

    /** One download, counted once more first when [count] is set. */
    override fun countDownload(downloadId: Int, count: Boolean, limit: Int?): Flow<Download> = flow {
        // With count set, the counting call's answer is the download itself, so no second fetch is
        // made.
        val answer = if (count) call { service.countDownload(downloadId) } else call { service.getDownload(downloadId) }
        emit(toDownload(answer))
    }

    /** The download categories (a page size of 0: all of them). */
    override fun observeCategories(pageSize: Int?, page: Int?): Flow<PagedList<DownloadCategory>> = flow {
        // With a null page size, both the size and the offset are 0, whatever page is given.
        val size = pageSize ?: 0
        val answer = call { service.getCategories(size, (page ?: 0) * size) }
        emit(PagedList(metaMapper.toPageMeta(answer.meta), answer.objects.orEmpty().map(::toCategory)))
    }

    /** The downloads matching a text, categories and a folder path (each optional), by page. */
    override fun observeSearch(pageSize: Int, page: Int, search: String?, categoryIds: MutableList<Any?>?, folderPath: String?): Flow<PagedList<Download>> = flow {
        // An empty folder path is sent as null, the same as giving no path.
        val answer = call {
            service.searchDownloads(pageSize, page * pageSize, search, joined(categoryIds), folderPath?.ifEmpty { null })
        }
        emit(PagedList(metaMapper.toPageMeta(answer.meta), answer.objects.orEmpty().map(::toDownload)))
    }

    /**
     * The cast is unchecked because of erasure, so a result of the wrong type fails only where the
     * value is used.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> call(request: suspend () -> T): T = unsafeApiCall { request() } as T

    /**
     * A null or empty list gives null, meaning no filter; ids 3 and 7 give "3,7".
     */
    private fun joined(ids: List<*>?): String? = ids?.takeIf { it.isNotEmpty() }?.joinToString(",")

    /**
     * A download without a file gets a null fileName.
     */
    private fun toDownload(response: DownloadResponse) = Download(
        id = response.id,
        title = response.title,
        description = response.description,
        categories = response.categories?.map(::toCategory),
        // The name the file gets on the device: the server's, else the last part of its address.
        fileName = response.file?.let { DownloadFile(response.fileName ?: it.substringAfterLast("/"), it) },
    )

    private fun toCategory(response: DownloadCategoryResponse) = DownloadCategory(response.id, response.title)

    private fun toFolder(response: DownloadFolderResponse) = DownloadFolder(response.id, response.path, response.name)
}
