/*
 * Sends the new name and postal code for the location's id to the server and maps the outcome to
 * an event without touching local storage.
 */
package app.account

import app.appliances.BaseEvent
import app.appliances.ContentEvent
import app.appliances.ErrorEvent
import com.pelmevia.intellifire.android.data.Location

class LocationUpdateCall(private val service: FireplaceRepository, private val location: Location, private val name: String, private val postalCode: String) {

    suspend operator fun invoke(): BaseEvent = try {
        val response = service.retrofit.modifyLocation(location.id, name, postalCode)
        when {
            response.isSuccessful -> ContentEvent()
            else -> ErrorEvent(IllegalStateException(), response.code())
        }
    } catch (t: Throwable) {
        // Any throwable becomes an ErrorEvent, so invoke returns instead of throwing.
        ErrorEvent(t)
    }

}
