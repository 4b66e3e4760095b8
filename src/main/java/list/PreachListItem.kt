package list

/** A preach row as its list sees it: whether it is exclusive content, and the series it is shown in. */
interface PreachListItem {
    /**
     * May be null, which callers must handle apart from false.
     */
    val isExclusiveContent: Boolean?
    val series: Series
}
