/*
 * Immutable banner record; isVideo flags the media kind and url may be null.
 */
package app.home

data class HomeBanner(
    val name: String,
    val image: String,
    val isVideo: Boolean,
    val url: String?
)
