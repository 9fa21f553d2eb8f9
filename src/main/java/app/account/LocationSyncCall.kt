package app.account

import app.appliances.BaseEvent
import app.appliances.ContentEvent
import com.pelmevia.intellifire.android.data.Location
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LocationSyncCall(private val service: FireplaceRepository, private val location: Location, private val primaryValue: String, private val secondaryValue: String) {

    suspend operator fun invoke(): BaseEvent {
        // The network request runs on the IO dispatcher; the local updates below stay on the
        // caller's context.
        val event = withContext(Dispatchers.IO) {
            LocationUpdateCall(service, location, primaryValue, secondaryValue).invoke()
        }
        // Local data changes only after the server accepted the update.
        if(event is ContentEvent) {
            service.locations.updateLocation(location.copy(name = primaryValue))
            service.locations.updateLocation(location.copy(name = primaryValue, postalCode = secondaryValue))
        }
        return event
    }

}
