package swipe

/** The menu a swipeable row shows when swiped (its listener gives it; the rows name no member of it). */
interface SwipeMenu
