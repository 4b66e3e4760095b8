package br.com.velrerix.presentation.home

/**
 * Which sections of a home screen are shown for the loaded home. The pro home
 * (HomeProFragment) reads the has* checks; the starter home (HomeMainFragment) reads the show*
 * flags of its highlight, news, "see more" and live check.
 */
data class HomeVisibility(
    val showPreach: Boolean = false,
    val showReading: Boolean = false,
    val showArticle: Boolean = false,
    val showSmallGroup: Boolean = false,
    val showLiveCard: Boolean = false,
    val showLiveButton: Boolean = false,
    val showHighlight: Boolean = false,
    val showNews: Boolean = false,
    val showSeeMore: Boolean = false,
    val showLiveCheck: Boolean = false,
) {
    /**
     * Each has* check returns its show* flag as is. Every flag defaults to false, so a home that
     * sets none shows no section.
     */
    fun hasPreach() = showPreach

    fun hasReading() = showReading

    fun hasArticle() = showArticle

    fun hasSmallGroup() = showSmallGroup

    fun hasLiveCard() = showLiveCard

    fun hasLiveButton() = showLiveButton
}
