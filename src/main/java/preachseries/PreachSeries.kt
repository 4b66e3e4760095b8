package preachseries

import br.com.velrerix.domain.model.base.Duration
import br.com.velrerix.domain.model.base.PagedList
import br.com.velrerix.domain.model.preach.Preach
import br.com.velrerix.domain.model.smallgroup.SmallGroup
import br.com.velrerix.domain.model.preach.PreachSeries as LibrarySeries

/**
 * A preach series as its detail screen shows it: header image, its preaches as the first page of
 * its list, how many there are, the member's [percent] through it (updated as preaches are
 * played), its category and the small groups it is tagged with.
 */
data class PreachSeries(
    val id: Int?,
    val title: String?,
    val imageUrl: String?,
    val preaches: PagedList<Preach>?,
    val preachesCount: Int?,
    var percent: Double?,
    val categoryId: Int?,
    val smallGroups: List<SmallGroup>?,
) {
    companion object {
        /** The detail of a series the library sent with its preaches. */
        fun of(series: LibrarySeries): PreachSeries {
            // A series sent without preaches yields an empty first page, not a null one.
            val preaches = series.preachList.orEmpty()
            // The page holds every preach sent, and its size is given to Duration twice; e.g. 12
            // preaches give 12 and 12. preachesCount uses the library's total first and the list
            // size only when that total is null. Only the first category's id is kept.
            return PreachSeries(
                id = series.id,
                title = series.title,
                imageUrl = series.image,
                preaches = PagedList(Duration(preaches.size.toLong(), null, 0, preaches.size.toLong()), preaches),
                preachesCount = series.totalPreaches ?: preaches.size,
                percent = series.percent,
                categoryId = series.categoryList?.firstOrNull()?.id,
                smallGroups = series.smallGroups,
            )
        }
    }
}
