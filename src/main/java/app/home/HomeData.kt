package app.home

/**
 * The drawer home's feed, made from the server's [Home]: its header (the title
 * over the feed), its sections (the news), its shortcuts (the banners), its radios and whether a
 * live transmission is on and more news wait.
 */
data class HomeData(
    val header: Header,
    val sections: List<HomeNews>,
    val shortcuts: List<HomeBanner>,
    val radios: List<HomeRadio>?,
    val hasLive: Boolean,
    val hasMoreNews: Boolean,
) {
    data class Header(val title: String?)

    /**
     * Lists are passed on as they are. hasLive is true as soon as home.lives holds one entry, and
     * radios stay null when the server sends none.
     */
    companion object {
        /** The feed of [home] under the church's name [title]. */
        fun from(home: Home, title: String?) = HomeData(
            Header(title), home.news, home.banners, home.radios, home.lives.isNotEmpty(), home.hasMoreNews,
        )
    }
}
