/*
 * Retrofit endpoints on one appliance: a challenge, its polled state, and a form-encoded command
 * post carrying user and response hex.
 */
package app.appliances

import com.pelmevia.intellifire.android.data.Appliance

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface DeviceApi {
    @GET("get_challenge")
    suspend fun getChallenge(): ResponseBody

    /**
     * The leading slash resolves from the host root, while get_challenge stays relative to the
     * base URL path.
     */
    @GET("/poll")
    suspend fun getAppliance(): Appliance

    @FormUrlEncoded
    @POST("/post")
    suspend fun postCommand(@Field("command") command: String, @Field("value") value: String, @Field("user") userHex: String, @Field("response") responseHex: String): Response<Void>
}
