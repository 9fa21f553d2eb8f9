package app.appliances

import okhttp3.Interceptor
import okhttp3.Response

/** Adds the weather service's application key (query parameter appid) to every request. */
class AppIdInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.newBuilder().addQueryParameter("appid", APP_ID).build()
        return chain.proceed(request.newBuilder().url(url).build())
    }

    private companion object {
        // The key is issued to the app by the weather service; it is not part of these sources.
        const val APP_ID = "weather-app-id"
    }
}
