/*
 * Immutable holder for home content; highlightedPreach and radios are nullable, so a null radios
 * list differs from an empty one.
 */
package app.home

import br.com.velrerix.domain.model.preach.Preach

data class Home(
    val notification: HomeNotification,
    val lives: List<HomeLive>,
    val banners: List<HomeBanner>,
    val news: List<HomeNews>,
    val hasMoreNews: Boolean,
    val preaches: List<Preach>,
    val highlightedPreach: Preach?,
    val radios: List<HomeRadio>?,
)
