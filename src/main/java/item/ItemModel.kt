package item

/** A card that may hold content only some members get: how that shows, and whether it is such content. */
interface ItemModel {
    val itemInfo: ItemInfo
    /**
     * May be null, which callers must handle apart from true and false.
     */
    val isExclusiveContent: Boolean?
}
