/*
 * Declares the Retrofit suspend endpoints for account, location, fireplace, firmware and
 * appliance-control calls. Most POSTs are form-encoded. Methods returning Response<Void> let the
 * caller check the status without a body. Methods returning a model type have Retrofit decode the
 * body, and they throw an HttpException on a non-2xx status. Every appliance setter posts to the
 * same a/{serialNumber}/apppost path with one form field, so the field name alone selects the
 * setting that changes.
 */
package app.appliances

import com.pelmevia.intellifire.android.data.Appliance
import com.pelmevia.intellifire.android.data.FireplacesResponse
import com.pelmevia.intellifire.android.data.Location
import com.pelmevia.intellifire.android.data.LocationUsersResponse
import com.pelmevia.intellifire.android.data.LocationsResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Streaming

/**
 * Abstract for defining the API access.
 */
interface IntellifireApi {

    @POST("a/registeruser")
    @FormUrlEncoded
    suspend fun registerUser(@Field("username")email: String,
                             @Field("password") password: String): Response<Void>

    /**
     * Same endpoint as login, but this variant also sends client_type and client_id so the server
     * can pair the session with a push token.
     */
    @POST("a/login")
    @FormUrlEncoded
    suspend fun loginWithPushToken(
        @Field("username") email: String,
        @Field("password") password: String,
        @Field("client_type") clientType: String,
        @Field("client_id") pushToken: String): Response<Void>

    @POST("a/login")
    @FormUrlEncoded
    suspend fun login(
        @Field("username") email: String,
        @Field("password") password: String): Response<Void>

    @POST("a/configureuser")
    @FormUrlEncoded
    suspend fun configureUser(
        @Field("push_notifications_enabled") pushNotificationsEnabled: Int,
        @Field("client_id") clientId: String?): Response<Void>
    
    @POST("a/deletelocation")
    @FormUrlEncoded
    suspend fun deleteLocation(@Field("location_id") locationId: String): Response<Void>

    /**
     * Shares the endpoint with addLocationWithWifi but sends no wifi_password field. The created
     * Location is decoded from the body, so a failed request throws instead of returning a status.
     */
    @POST("a/addlocation")
    @FormUrlEncoded
    suspend fun addLocation(
        @Field("location_name") name: String,
        @Field("postal_code") zipCode: String,
        @Field("essid") ssid: String): Location

    @POST("a/addlocation")
    @FormUrlEncoded
    suspend fun addLocationWithWifi(
        @Field("location_name") name: String,
        @Field("postal_code") zipCode: String,
        @Field("essid") ssid: String,
        @Field("wifi_password") wifiPassword: String): Location

    @POST("a/deleteuseraccount")
    suspend fun deleteUserAccount(): Response<Void>

    @POST("a/forgotpassword")
    @FormUrlEncoded
    suspend fun forgotPassword(
        @Field("username") email: String): Response<Void>

    @POST("a/changepassword")
    @FormUrlEncoded
    suspend fun changePassword(
        @Field("new_password") newPassword: String): Response<Void>

    /**
     * The location_id identifies the location, while new_name and new_postal_code carry the
     * replacement values; both are sent on every call.
     */
    @POST("a/modifylocation")
    @FormUrlEncoded
    suspend fun modifyLocation(
        @Field("location_id") locationId: String,
        @Field("new_name") newName: String,
        @Field("new_postal_code") zipCode: String): Response<Void>

    @GET("a/enumlocations")
    suspend fun getLocations(): LocationsResponse

    @POST("a/addfireplace")
    @FormUrlEncoded
    suspend fun addFireplace(
        @Field("location_id") locationId: String,
        @Field("serial") serialNumber: String): Response<Void>

    @POST("a/deletefireplace")
    @FormUrlEncoded
    suspend fun removeFireplace(
        @Field("location_id") locationId: String,
        @Field("serial") serial: String): Response<Void>

    @POST("a/addlocationuser")
    @FormUrlEncoded
    suspend fun addLocationUser(
        @Field("location_id") locationId: String,
        @Field("username") userName: String): Response<Void>

    @POST("a/deletelocationuser")
    @FormUrlEncoded
    suspend fun removeLocationUser(
        @Field("location_id") locationId: String,
        @Field("username") userName: String): Response<Void>

    /**
     * GET queries pass location_id in the URL rather than in a form body.
     */
    @GET("a/enumlocationusers")
    suspend fun getLocationUsers(@Query("location_id") locationId: String): LocationUsersResponse

    @GET("a/enumfireplaces")
    suspend fun getFireplaces(@Query("location_id") locationId: String): FireplacesResponse

    @Streaming
    @GET("fw2/{imageName}")
    suspend fun downloadFirmware(@Path("imageName") imageName: String): Response<ResponseBody>

    @Streaming
    @GET("fw2/release")
    suspend fun downloadLatestFirmware(): Response<ResponseBody>

    /**
     * Returns the decoded Appliance directly, so an error status surfaces as an exception rather
     * than a Response.
     */
    @GET("a/{serialNumber}/apppoll")
    suspend fun getAppliance(@Path("serialNumber") serialNumber: String): Appliance

    /**
     * setTemperature sends setpoint while setRoomTemperature sends temperature on the same path;
     * the field name is what distinguishes them.
     */
    @POST("a/{serialNumber}/apppost")
    @FormUrlEncoded
    suspend fun setTemperature(
        @Path("serialNumber") serialNumber: String,
        @Field("setpoint") temperature: Int): Response<Void>

    @POST("a/{serialNumber}/apppost")
    @FormUrlEncoded
    suspend fun setRoomTemperature(
        @Path("serialNumber") serialNumber: String,
        @Field("temperature") temperature: Int): Response<Void>

    /**
     * The value is a count of seconds, sent as the timeremaining field.
     */
    @POST("a/{serialNumber}/apppost")
    @FormUrlEncoded
    suspend fun setTimeRemaining(
        @Path("serialNumber") serialNumber: String,
        @Field("timeremaining") seconds: Int): Response<Void>

    @POST("a/{serialNumber}/apppost")
    @FormUrlEncoded
    suspend fun setFlameHeight(
        @Path("serialNumber") serialNumber: String,
        @Field("height") flameHeight: Int): Response<Void>

    @POST("a/{serialNumber}/apppost")
    @FormUrlEncoded
    suspend fun setFanSpeed(
        @Path("serialNumber") serialNumber: String,
        @Field("fanspeed") speed: Int): Response<Void>

    @POST("a/{serialNumber}/apppost")
    @FormUrlEncoded
    suspend fun setPilot(
        @Path("serialNumber") serialNumber: String,
        @Field("pilot") pilot: Int): Response<Void>

    @POST("a/{serialNumber}/apppost")
    @FormUrlEncoded
    suspend fun setApplianceName(
        @Path("serialNumber") serialNumber: String,
        @Field("name") name: String): Response<Void>

    @POST("a/{serialNumber}/apppost")
    @FormUrlEncoded
    suspend fun setLight(
        @Path("serialNumber") serialNumber: String,
        @Field("light") light: Int): Response<Void>

    @POST("a/{serialNumber}/apppost")
    @FormUrlEncoded
    suspend fun setPower(
        @Path("serialNumber") serialNumber: String,
        @Field("power") power: Int): Response<Void>

    /**
     * Firmware upgrade is triggered through the same apppost path by sending the upgrade_firmware
     * field.
     */
    @POST("a/{serialNumber}/apppost")
    @FormUrlEncoded
    suspend fun upgradeFirmware(
        @Path("serialNumber") serialNumber: String,
        @Field("upgrade_firmware") update: Int): Response<Void>

    /**
     * Unlike the apppost calls, the serial goes in the form body here, not in the URL path.
     */
    @POST("a/setbrand")
    @FormUrlEncoded
    suspend fun setBrand(
        @Field("serial") serialNumber: String,
        @Field("brand") name: String): Response<Void>
}
