package br.com.velrerix.data.network.model.preach

/** The token the preaching's audio is fetched with (sent as its Authorization header). */
data class PreachAudioTokenResponse(val token: String?)

/** One search filter the server offers: the field it filters ("category", "author") and the value. */
data class PreachFilterResponse(val field: String?, val id: Int?, val title: String?)
