/*
 * Runs the location update request on the IO dispatcher and, only when it returns a ContentEvent,
 * writes the new name and postal code into the local locations table.
 */
package app.account

import app.appliances.BaseEvent
import app.appliances.ContentEvent
import com.pelmevia.intellifire.android.data.Location
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LocationSyncCall(private val service: FireplaceRepository, private val location: Location, private val name: String, private val postalCode: String) {

    suspend operator fun invoke(): BaseEvent {
        val event = withContext(Dispatchers.IO) {
            LocationUpdateCall(service, location, name, postalCode).invoke()
        }
        if(event is ContentEvent) {
            service.locationsDao.updateLocation(location.copy(name = name))
            service.locationsDao.updateLocation(location.copy(name = name, postalCode = postalCode))
        }
        // The event is returned as received, whether or not local rows were written.
        return event
    }

}
