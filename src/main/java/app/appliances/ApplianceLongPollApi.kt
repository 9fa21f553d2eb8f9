package app.appliances

import com.pelmevia.intellifire.android.data.Appliance
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

/**
 * Retrofit interface for the appliance long-poll endpoint.
 *
 *  GET a/{serialNumber}/applongpoll
 */
interface ApplianceLongPollApi {

    /**
     * Returning Response instead of the body lets callers read status and headers, such as the
     * ETag, without an exception on non-2xx replies.
     */
    @GET("a/{serialNumber}/applongpoll")
    suspend fun pollAppliance(
        @Path("serialNumber") serialNumber: String,
    ): Response<Appliance>

    /**
     * Like [pollAppliance] but sends the given ETag in the `If-None-Match` header.
     */
    @GET("a/{serialNumber}/applongpoll")
    suspend fun pollApplianceIfChanged(
        @Path("serialNumber") serialNumber: String,
        @Header("If-None-Match") etag: String,
    ): Response<Appliance>
}
