package br.com.velrerix.models

import android.os.Bundle

/**
 * An item of the home's "more" list: its id (the fragment opens some ids in its own way), icon,
 * title and the screen it opens, with the extras for that screen. [showsLive] marks the item that
 * carries the live badge while the church is live; [badgeCount] is a count shown beside the title
 * (0 shows none).
 */
data class MenuItem(
    val id: Int,
    val icon: Int,
    val title: String,
    val classActivity: Class<*>?,
    val badgeCount: Int = 0,
    val showsLive: Boolean = false,
    val params: Bundle? = null
)
