package com.ralmedex.chahot.http

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The one Retrofit client of [ApiService]. Every call passes its full address with @Url, so the
 * base URL is only a placeholder.
 *
 * The system property `chahot.server` (e.g. `http://127.0.0.1:8080`), when set, sends every request
 * of [okHttpClient] - config, API and translator alike - to that scheme, host and port instead of
 * the ones its URL names; unset, requests go where their URL says.
 */
object ApiClient {
    const val SERVER_PROPERTY = "chahot.server"
    private const val BASE_URL = "http://localhost/"

    @JvmStatic
    val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder().addInterceptor(Interceptor { redirect(it) }).build()
    }

    private val apiService: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(ApiService::class.java)
    }

    private fun redirect(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return chain.proceed(request.newBuilder().url(pointed(request.url())).build())
    }

    private fun pointed(url: HttpUrl): HttpUrl {
        val server = System.getProperty(SERVER_PROPERTY)?.let { HttpUrl.parse(it) } ?: return url
        return url.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build()
    }

    /** [url] as the setting points it, for the requests that don't go through [okHttpClient]. */
    @JvmStatic
    fun pointed(url: String): String = HttpUrl.parse(url)?.let { pointed(it).toString() } ?: url

    fun getService(): ApiService = apiService
}
