package app.account

import app.appliances.LocationUser
import com.pelmevia.intellifire.android.data.Location

class LocationUsersSync(
    private val repository: LocationUsersRepository,
    private val location: Location,
) {
    // Brings the cached users of the location in line with the server's list
    suspend fun sync(){
        var network: List<LocationUser> = emptyList()

        try {
            val response = repository.retrofit.getLocationUsers(location.id)
            network = response.locationUsers.map{
                LocationUser(it,location.id)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            // On any failure the method returns before touching the cache, so an outage never
            // empties the local user list.
            return
        }
        val cached = repository.locationUsersDao.getLocationUsers(locationId=location.id)
        for (cacheObject in cached) {
            if ( network.find{it.email == cacheObject.email } == null ) {
                repository.locationUsersDao.deleteLocationUser(cacheObject)
            }
        }
        // The list is read again after the deletions. Matching is by email only, so users already
        // cached are not added twice.
        val cached2 = repository.locationUsersDao.getLocationUsers(location.id)

        for (networkObject in network) {
            if ( cached2.find{
                    it.email == networkObject.email
                } == null) {
                repository.locationUsersDao.addLocationUser(networkObject)

            }
        }

    }
}
