package br.com.velrerix.data.repository

import app.core.CellMembersMapper
import app.data.remote.MemberRemote
import app.mapper.MetaMapper
import app.mapper.preach.PreachCategoryMapper
import app.mapper.preach.PreachMapper
import app.mapper.preach.PreachMediaProgressMapper
import app.mapper.preach.PreachPlayRequestMapper
import app.mapper.preach.PreachSeriesMapper
import br.com.velrerix.data.network.model.base.PagedListResponse
import br.com.velrerix.data.network.model.preach.PreachCategoryResponse
import br.com.velrerix.data.network.model.preach.PreachMediaProgressResponse
import br.com.velrerix.data.network.model.preach.PreachResponse
import br.com.velrerix.data.network.service.PreachService
import br.com.velrerix.data.network.util.unsafeApiCall
import br.com.velrerix.domain.model.base.PagedList
import br.com.velrerix.domain.model.preach.Preach
import br.com.velrerix.domain.model.preach.PreachCategory
import br.com.velrerix.domain.model.preach.PreachFilter
import br.com.velrerix.domain.model.preach.PreachSeries
import filter.Filter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mapper.CellMemberListMapper
import member.MemberItemUpdate
import java.util.Date

/**
 * The preaching library on the server, as the preach use cases observe it (resolved as
 * MemberRemote). Each Flow makes one call and emits its mapped
 * answer; a failure is thrown with the server's message.
 */
class PreachRepositoryImpl(
    private val service: PreachService,
    private val metaMapper: MetaMapper = MetaMapper(),
) : MemberRemote {

    private val categoryMapper = PreachCategoryMapper()
    private val progressMapper = PreachMediaProgressMapper()
    /**
     * Inside this class, listOf is the private helper below rather than Kotlin's. It wraps each
     * lambda as the list mapper PreachMapper takes, in the order downloads, categories, media
     * progress.
     */
    private val preachMapper = PreachMapper(
        listOf { it.map { d -> br.com.velrerix.domain.model.preach.PreachDownload(d.id, d.title, d.url) } },
        listOf { it.map(categoryMapper::map) },
        listOf { it.map(progressMapper::map) },
    )
    /**
     * Through nullableList, a series without categories or preaches keeps a null list instead of
     * an empty one.
     */
    private val seriesMapper = PreachSeriesMapper(
        nullableList { categoryMapper.map(it) },
        nullableList { preachMapper.map(it) },
    )
    /**
     * This holds the items last given to cacheItems, kept only for this instance. The Koin single
     * in AppModules shares it with every MemberRemote user.
     */
    private var cached: List<Any?> = emptyList()

    override fun cacheItems(items: MutableList<*>?) {
        // toList copies the items, so later changes to the caller's list do not reach the kept
        // one. A null argument stores an empty list.
        cached = items?.toList().orEmpty()
    }

    /**
     * Each call answers a new mutable copy, so a caller editing it leaves the kept list unchanged.
     */
    override fun getCachedItems(): MutableList<Any?> = cached.toMutableList()

    /** The search filters the library offers. */
    override fun observeFilters(): Flow<List<PreachFilter>> = flow {
        // A filter with no id gets 0, and a missing field or title becomes an empty string.
        emit(call { service.getFilters() }.objects.orEmpty().map { PreachFilter(it.field.orEmpty(), it.id ?: 0, it.title.orEmpty()) })
    }

    /** One preach by its id. */
    override fun observePreach(id: Int): Flow<Preach> = flow { emit(preachMapper.map(call { service.getPreach(id) })) }

    /** One series, with its preaches, by its id. */
    override fun observeSeriesById(id: Int): Flow<PreachSeries> = flow { emit(seriesMapper.map(call { service.getSeriesById(id) })) }

    /** No preach path takes these filters. */
    override fun observeSearchResults(
        status: Int?, genderId: Int?, unary0: Boolean?, ids: MutableList<*>?, unary1: Boolean?, unary2: Boolean?,
        unary3: Boolean?, search: String?, unary4: Boolean?, otherIds: MutableList<*>?, unary5: Boolean?, unary6: Boolean?,
        unary7: Boolean?, unary8: Boolean?, date: Date?, date1: Date?, unary9: Boolean?, unary10: Boolean?,
    ): Flow<Any?> = throw UnsupportedOperationException("The preaching library has no search by these fields")

    /** A page of preaches: of a series ([seriesId]), in an order, or the highlighted ones. */
    override fun observePreaches(limit: Int?, offset: Int?, seriesId: Int?, orderBy: String?, highlighted: Boolean?): Flow<PagedList<Preach>> = flow {
        // With no limit or offset given, the first 10 preaches are asked for.
        emit(preaches(call { service.getPreaches(limit ?: 10, offset ?: 0, seriesId, orderBy, highlighted) }))
    }

    /** The categories, a page of [limit] from [offset] (a limit of 0: all of them). */
    override fun observeCategories(offset: Int, limit: Int, swap: Boolean?, active: Boolean?): Flow<PagedList<PreachCategory>> = flow {
        // The declared type fixes call's T for this request. call only casts, so the type comes
        // from here.
        val answer: PagedListResponse<PreachCategoryResponse> = call { service.getCategories(limit, offset) }
        emit(PagedList(metaMapper.toPageMeta(answer.meta), answer.objects.orEmpty().map(categoryMapper::map)))
    }

    /** The preaches related to the series [seriesId], a page of [limit] from [offset], of the category [categoryId]. */
    override fun observeRelatedPreaches(seriesId: Int, limit: Int, offset: Int, categoryId: Int?): Flow<PagedList<Preach>> = flow {
        emit(preaches(call { service.getRelatedPreaches(seriesId, limit, offset, categoryId) }))
    }

    /** Tells the server the member played a preach of a series; answers the preach. */
    override suspend fun reportPlay(userId: Int, update: MemberItemUpdate): Any? =
        preachMapper.map(call { service.play(PreachPlayRequestMapper().map(update)) })

    /** A page of series: of small groups, ordered, of categories, matching a text and filters. */
    fun observeSeries(
        limit: Int, offset: Int, smallGroupIds: List<Int>?, orderBy: String?, sort: String?, title: String?,
        active: Boolean?, search: String?, categoryIds: List<Int>?, filters: List<Filter>,
    ): Flow<PagedList<PreachSeries>> = flow {
        // Filters of one field go joined by commas, as the ids do.
        val byField = filters.groupBy { it.field }.mapValues { (_, f) -> f.joinToString(",") { it.value } }
        // The id lists go as one comma-joined string, [3, 7] as "3,7", and null lists stay null.
        // An empty search text is sent as null.
        val answer = call {
            service.getSeries(limit, offset, smallGroupIds?.joinToString(","), orderBy, sort, title, active,
                search?.ifEmpty { null }, categoryIds?.joinToString(","), byField)
        }
        emit(PagedList(metaMapper.toPageMeta(answer.meta), answer.objects.orEmpty().map(seriesMapper::map)))
    }

    /** The token the audio is fetched with. */
    fun observeAudioToken(): Flow<String> = flow { emit(call { service.getAudioToken() }.token.orEmpty()) }

    /** Stores how far (percent) the member got in a media of a preach; answers the preach. */
    suspend fun saveProgress(preachId: Int, mediaType: String, percent: Double): Preach =
        preachMapper.map(call { service.saveProgress(preachId, PreachMediaProgressResponse(mediaType, percent)) })

    /**
     * observePreaches and observeRelatedPreaches share this mapping. A page with no objects maps
     * to an empty list that still carries its meta.
     */
    private fun preaches(answer: PagedListResponse<PreachResponse>) =
        PagedList(metaMapper.toPageMeta(answer.meta), answer.objects.orEmpty().map(preachMapper::map))

    /**
     * The cast is unchecked, because T is erased. A request answering another type fails where the
     * result is first used, not here.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> call(request: suspend () -> T): T = unsafeApiCall { request() } as T

    /**
     * This adapts a whole-list lambda to CellMemberListMapper, so PreachMapper receives its
     * element mappers as plain lambdas.
     */
    private fun <I, O> listOf(map: (List<I>) -> List<O>) = object : CellMemberListMapper<List<I>, List<O>> {
        override fun map(input: List<I>): List<O> = map(input)
    }

    /**
     * A null list maps to null, never to an empty list. A non-null list maps element by element.
     */
    private fun <I, O> nullableList(map: (I) -> O) = object : CellMembersMapper<I, O> {
        override fun map(input: List<I>?): List<O>? = input?.map(map)
    }
}
