package app.appliances

import com.pelmevia.intellifire.android.data.Weather
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Abstract for defining the weather API access.
 */
interface WeatherApi {

    /**
     * The leading slash resolves against the host root. A null zip drops the zip parameter, and
     * units stays fixed to metric.
     */
    @GET("/data/2.5/weather?units=metric")
    suspend fun getWeather(@Query("zip") zip: String?): Weather
}
