package br.com.velrerix.data.network.service

import app.home.Home
import retrofit2.http.GET

/**
 * The home's feed on the app's server: the member's unread notifications, the church's lives,
 * banners, news, latest preaches (and the highlighted one) and radios.
 */
interface HomeService {

    /**
     * No Response wrapper: a non-2xx answer throws an HttpException.
     */
    @GET("/api/v1/home/")
    suspend fun getHome(): Home
}
