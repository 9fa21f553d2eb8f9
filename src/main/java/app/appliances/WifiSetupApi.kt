package app.appliances

import com.pelmevia.intellifire.android.data.WiFiNetworksResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Retrofit interface for the appliance's WiFi setup endpoints.
 */
interface WifiSetupApi {

    /**
     * Returns the raw challenge from the appliance.
     */
    @GET("get_challenge")
    suspend fun getChallenge(): ResponseBody

    /**
     * Returns the WiFi networks seen by the appliance.
     */
    @GET("essids")
    suspend fun getWifiNetworks(): WiFiNetworksResponse

    /**
     * Sets the initial user and API key on the appliance.
     */
    @FormUrlEncoded
    @POST("set_initial_user")
    suspend fun setInitialUser(
        @Field("user") userHex: String,
        @Field("api_key") apiKeyHex: String,
    ): Response<Void>

    /**
     * Configures WiFi credentials on the appliance, including a WiFi password.
     */
    @FormUrlEncoded
    @POST("wifi_config")
    suspend fun configureWifiWithPassword(
        @Field("user") userHex: String,
        @Field("essid_text") essid: String,
        @Field("password") password: String,
        @Field("time") myUnixTimeValue: String,
        @Field("response") responseHex: String,
    ): Response<Void>

    /**
     * Configures WiFi credentials on the appliance without sending a password field.
     */
    @FormUrlEncoded
    @POST("wifi_config")
    suspend fun configureWifi(
        @Field("user") userHex: String,
        @Field("essid_text") essid: String,
        @Field("time") myUnixTimeValue: String,
        @Field("response") responseHex: String,
    ): Response<Void>
}
