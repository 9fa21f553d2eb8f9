package app.appliances

import com.pelmevia.intellifire.android.data.Appliance
import com.pelmevia.intellifire.android.data.Location

/** The suspending queries of ApplianceDao, as Kotlin callers see them. */
abstract class ApplianceDaoBase {
    abstract suspend fun insert(appliance: Appliance)
    abstract suspend fun updateAppliance(appliance: Appliance)
    abstract suspend fun update(appliance: Appliance)
    abstract suspend fun delete(appliance: Appliance)
    abstract suspend fun deleteByLocation(locationId: String)
    abstract suspend fun findBySerial(serial: String): Appliance?
    abstract suspend fun getAppliancesByLocation(locationId: String): List<Appliance>
}

/** The suspending queries of LocationDao, as Kotlin callers see them. */
abstract class LocationDaoBase {
    abstract suspend fun insert(location: Location)
    abstract suspend fun update(location: Location)
    abstract suspend fun updateLocation(location: Location)
    abstract suspend fun delete(location: Location)
    abstract suspend fun deleteById(id: String)
    abstract suspend fun getLocations(): List<Location>
}

/** The suspending queries of LocationUserDao, as Kotlin callers see them. */
abstract class LocationUserDaoBase {
    abstract suspend fun getLocationUsers(locationId: String): List<LocationUser>
    abstract suspend fun addLocationUser(user: LocationUser)
    abstract suspend fun deleteLocationUser(user: LocationUser)
}
