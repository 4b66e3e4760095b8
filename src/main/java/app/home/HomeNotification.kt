package app.home

/**
 * The member's notifications summary shown on the home: how many are still unread.
 */
data class HomeNotification(
    val totalUnread: Int
)
