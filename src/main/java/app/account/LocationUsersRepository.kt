/*
 * Adds or removes a user email on a location's server-side list and keeps the local
 * LocationUserDao cache in step. Both methods call the API first and turn the outcome into a
 * BaseEvent. Only a ContentEvent then changes the cache, so a failed request leaves the cached
 * users as they were.
 */
package app.account

import app.appliances.BaseEvent
import app.appliances.ContentEvent
import app.appliances.ErrorEvent
import app.appliances.IntellifireApi
import app.appliances.LocationUser
import app.appliances.LocationUserDao
import com.pelmevia.intellifire.android.data.Location

class LocationUsersRepository (
    val retrofit:IntellifireApi,
    val locationUsersDao: LocationUserDao
    ) {

    /**
     * Adds email to the location on the server, then caches it.
     */
    suspend fun addLocationUser(location: Location,email: String): BaseEvent {
        var fetchEvent : BaseEvent = ContentEvent()

        try {
            val addLocationUserResult = retrofit.addLocationUser(
                location.id,
                userName = email
            )

            // isSuccessful on the raw response holds for codes 200 to 299. For example, a 404
            // reply takes the else branch and its code is stored in the ErrorEvent.
            if (addLocationUserResult.raw().isSuccessful) {
                fetchEvent = ContentEvent()
            } else {
                fetchEvent = ErrorEvent(
                    java.io.IOException(addLocationUserResult.errorBody().toString()),
                    addLocationUserResult.raw().code
                )
            }
        } catch (throwable: Exception) {
            // Network or parsing failures that throw land here with the fixed code 2 instead of an
            // HTTP status, and they skip the cache write below.
            fetchEvent = ErrorEvent(throwable, 2)
        }

        // The local entry is written only after the server has accepted the add.
        if (fetchEvent is ContentEvent ) {
            locationUsersDao.addLocationUser(
                LocationUser(
                    email,
                    location.id
                )
            )
        }

        return fetchEvent
    }

    /**
     * Removes email from the location on the server, then drops it from the cache.
     */
    suspend fun removeLocationUser(location: Location,email: String): BaseEvent {
        var fetchEvent : BaseEvent = ContentEvent()

        try {
            val requestResult = retrofit.removeLocationUser(
                location.id,
                userName = email
            )
            if (requestResult.raw().isSuccessful) {
                fetchEvent = ContentEvent()
            } else {
                fetchEvent = ErrorEvent(
                    java.io.IOException(requestResult.errorBody().toString()),
                    requestResult.raw().code)

            }
        } catch (throwable: Exception) {
            fetchEvent = ErrorEvent(throwable,2)
        }
        if (fetchEvent is ContentEvent ) {
            val cachedUsers = locationUsersDao.getLocationUsers(location.id)
            // Matching is by email. If the user isn't cached, nothing is deleted and the success
            // event is still returned.
            val user = cachedUsers.firstOrNull{it.email==email}
            if (user != null) {
                locationUsersDao.deleteLocationUser(user)
            }
        }

        return fetchEvent
    }
}
