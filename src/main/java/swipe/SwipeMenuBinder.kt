package swipe

/** A row that may be swiped: whether it is (null: the list's default) and the menu it then shows. */
interface SwipeMenuBinder {
    /**
     * Null defers to the list, while true or false overrides it for this row.
     */
    fun isSwipeEnabled(): Boolean?

    fun getSwipeMenu(): SwipeMenu
}
