package br.com.velrerix.data.network.service

import br.com.velrerix.models.Book
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The Bible the reader keeps offline: every book of one version (BibleVersion's name), with its
 * chapters and verses.
 */
interface BibleService {

    /**
     * Not suspend: the caller must execute or enqueue the returned Call.
     */
    @GET("/api/v1/bible/{version}/")
    fun getBible(@Path("version") version: String): Call<List<Book>>
}
