/*
 * Keeps the local location and appliance tables in step with the remote fireplace service, and
 * adds per-location temperatures from a weather service. Each suspend method calls the network
 * first and reports the outcome as a BaseEvent: ContentEvent on success, ErrorEvent carrying the
 * throwable or HTTP code on failure, and ValueEvent carrying a newly registered location. Each
 * method writes to the database only after its first remote call succeeds. syncLocations takes the
 * longest path: it reconciles locations, then refreshes weather and appliances for every location
 * that still exists on the server.
 */
package app.account

import androidx.lifecycle.LiveData
import app.appliances.ApplianceDao
import app.appliances.IntellifireApi
import app.appliances.LocationDao
import app.appliances.WeatherApi
import app.appliances.ErrorEvent
import app.appliances.EmptyEvent
import app.appliances.ContentEvent
import app.appliances.ValueEvent
import app.appliances.BaseEvent
import com.pelmevia.intellifire.android.data.Appliance
import com.pelmevia.intellifire.android.data.Location
import com.pelmevia.intellifire.android.data.Weather
import kotlinx.coroutines.delay
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

class FireplaceRepository(
    val retrofit: IntellifireApi,
    val weatherRetrofit: WeatherApi,
    @JvmField val locationsDao: LocationDao,
    val appliancesDao: ApplianceDao
) {

    /**
     * Taken from the DAO once, at construction, so observers see every later insert, update or
     * delete made through locationsDao.
     */
    val locationsFlow: LiveData<List<Location>> = locationsDao.getLocationsFlow()

    /**
     * The server must answer with a 2xx status before any local row is removed. A non-2xx answer
     * gives an ErrorEvent carrying the HTTP code, and a thrown exception gives an ErrorEvent with
     * no code.
     */
    suspend fun deleteLocation(locationId: String): BaseEvent {
        val result: BaseEvent = try {
            val response = retrofit.deleteLocation(locationId)
            if (response.isSuccessful) ContentEvent() else ErrorEvent(IllegalStateException(), response.code())
        } catch (e: Throwable) {
            ErrorEvent(e)
        }
        if (result !is ContentEvent) {
            return result
        }
        // Appliances are removed first, so no appliance row is left pointing at a deleted
        // location.
        appliancesDao.deleteByLocation(locationId)
        locationsDao.deleteById(locationId)
        return result
    }

    /**
     * Polls for up to one minute. Every exception is swallowed as a null result, so the only
     * failure this method reports is the generic timeout error.
     */
    suspend fun registerLocation(authCookie: String, email: String, name: String, postalCode: String?): BaseEvent {
        val timeoutDuration = TimeUnit.MINUTES.toMillis(1)
        val startTime = System.currentTimeMillis()
        var location: Location?
        do {
            location = try {
                // A non-blank postal code selects the Wi-Fi registration call, and a null or blank
                // one selects the plain call.
                if (!postalCode.isNullOrBlank()) {
                    retrofit.addLocationWithWifi(authCookie, email, name, postalCode)
                } else {
                    retrofit.addLocation(authCookie, email, name)
                }
            } catch (e: Exception) {
                null
            }
            // The loop waits one second after each attempt and checks the one-minute budget only
            // after that wait, so the last attempt may begin shortly before the budget runs out.
            delay(TimeUnit.SECONDS.toMillis(1))
        } while (location == null && System.currentTimeMillis() - startTime < timeoutDuration)
        if (location != null) {
            locationsDao.insert(location)
        }
        return if (location != null) ValueEvent(location) else ErrorEvent(IllegalStateException("Could not register location"))
    }

    /**
     * Retries every two seconds for up to two minutes, but only while the host cannot be resolved
     * or the server answers 401. A null authCookie makes the !! throw inside the try, and the
     * catch then returns an ErrorEvent at once.
     */
    suspend fun refreshLocation(location: Location, authCookie: String?): BaseEvent {
        val timeoutDuration = TimeUnit.MINUTES.toMillis(2)
        val startTime = System.currentTimeMillis()
        // Placeholder so that a failing first call is treated as unauthorized and retried
        var response: Response<Void> = Response.error(401, "Initialization".toResponseBody(null))
        var retrying = true
        var shouldRetry: Boolean
        do {
            try {
                response = retrofit.addFireplace(location.id, authCookie!!)
                retrying = false
            } catch (e: Throwable) {
                if (e is UnknownHostException) {
                    retrying = true
                } else {
                    // Any other failure ends the call with its own error.
                    return ErrorEvent(e)
                }
            }
            // For example, a 401 at 30 s causes another attempt, while a 401 at 125 s ends the
            // loop with ErrorEvent(401). If the host is never resolved, the 401 placeholder stays
            // in response and is reported once time runs out.
            shouldRetry = retrying && System.currentTimeMillis() - startTime < timeoutDuration ||
                !response.isSuccessful && response.code() == 401 && System.currentTimeMillis() - startTime < timeoutDuration
            if (shouldRetry) {
                delay(TimeUnit.SECONDS.toMillis(2))
            }
        } while (shouldRetry)

        val result: BaseEvent =
            if (response.isSuccessful) ContentEvent() else ErrorEvent(IllegalStateException(), response.code())
        // The appliance sync runs only after a successful call, and its own result is dropped.
        if (result is ContentEvent) {
            syncAppliances(location)
        }
        return result
    }

    /**
     * The first pass adds and updates locations, and the second pass deletes stale ones and
     * refreshes the rest. Errors from the weather and appliance calls are ignored, so ContentEvent
     * is returned whenever the location fetch itself succeeded.
     */
    suspend fun syncLocations(): BaseEvent {
        var result: BaseEvent = EmptyEvent()
        val remoteLocations = try {
            retrofit.getLocations().locations
        } catch (e: Throwable) {
            result = ErrorEvent(e)
            listOf()
        }
        if (result is ErrorEvent) {
            return result
        }
        val localLocations = locationsDao.getLocations()
        remoteLocations.forEach { remoteLocation ->
            val localLocation = localLocations.find { localLocation ->
                localLocation.id == remoteLocation.id
            }
            if (localLocation == null) {
                locationsDao.insert(remoteLocation)
            } else {
                // The else-if changes at most one field per sync. If both the name and the postal
                // code changed, only the name is written now, and the postal code follows on the
                // next sync.
                if (localLocation.name != remoteLocation.name) {
                    locationsDao.update(localLocation.copy(name = remoteLocation.name))
                } else if (localLocation.postalCode != remoteLocation.postalCode) {
                    locationsDao.update(localLocation.copy(postalCode = remoteLocation.postalCode))
                }
            }
        }
        // The table is read again so that the rows inserted just above also get their weather and
        // appliances refreshed.
        locationsDao.getLocations().forEach { localLocation ->
            val remoteLocation = remoteLocations.find { remoteLocation ->
                remoteLocation.id == localLocation.id
            }
            if (remoteLocation == null) {
                locationsDao.delete(localLocation)
                appliancesDao.deleteByLocation(localLocation.id)
            } else {
                updateWeather(localLocation)
                syncAppliances(localLocation)
            }
        }
        return ContentEvent()
    }

    /**
     * Appliances are matched by serial. Power is copied only when a row is first inserted, and
     * later changes to it are never written.
     */
    suspend fun syncAppliances(location: Location): BaseEvent {
        var result: BaseEvent = EmptyEvent()
        val newAppliances = try {
            val response = retrofit.getFireplaces(location.id).fireplaces
            response.map { fireplace ->
                Appliance(
                    serial = fireplace.serial,
                    locationId = location.id,
                    name = fireplace.name,
                    apiKey = fireplace.apiKey,
                    brandCodename = fireplace.brand,
                    power = fireplace.power,
                )
            }
        } catch (e: Throwable) {
            result = ErrorEvent(e)
            listOf()
        }
        if (result is ErrorEvent) {
            return result
        }
        val localAppliances = appliancesDao.getAppliancesByLocation(location.id)
        newAppliances.forEach { newAppliance ->
            val localAppliance = localAppliances.find { localAppliance ->
                localAppliance.serial == newAppliance.serial
            }
            if (localAppliance == null) {
                appliancesDao.insert(newAppliance)
            } else {
                // The else-if updates at most one differing field per call, in the order name,
                // apiKey, brandCodename.
                if (localAppliance.name != newAppliance.name) {
                    appliancesDao.update(localAppliance.copy(name = newAppliance.name))
                } else if (localAppliance.apiKey != newAppliance.apiKey) {
                    appliancesDao.update(localAppliance.copy(apiKey = newAppliance.apiKey))
                } else if (localAppliance.brandCodename != newAppliance.brandCodename) {
                    appliancesDao.update(localAppliance.copy(brandCodename = newAppliance.brandCodename))
                }
            }
        }
        // The second read includes rows inserted above, and any serial missing from the remote
        // list is deleted.
        appliancesDao.getAppliancesByLocation(location.id).forEach { localAppliance ->
            val newAppliance = newAppliances.find { newAppliance ->
                newAppliance.serial == localAppliance.serial
            }
            if (newAppliance == null) {
                appliancesDao.delete(localAppliance)
            }
        }
        return ContentEvent()
    }

    fun getLocation(id: String): LiveData<Location?> {
        return locationsDao.getLocationFlow(id)
    }

    fun getAppliances(): LiveData<List<Appliance>> {
        return appliancesDao.getAppliancesFlow()
    }

    /**
     * The fetched location list is discarded. The call only stops the method when the service
     * cannot be reached. Per-location weather errors are then ignored.
     */
    suspend fun refreshWeather(): BaseEvent {
        var result: BaseEvent = EmptyEvent()
        try {
            retrofit.getLocations()
        } catch (e: Throwable) {
            result = ErrorEvent(e)
        }
        if (result is ErrorEvent) {
            return result
        }
        locationsDao.getLocations().forEach { location ->
            updateWeather(location)
        }
        return ContentEvent()
    }

    suspend fun updateWeather(location: Location): BaseEvent {
        val unit = TimeUnit.MILLISECONDS
        val updatedOn = location.temperatureUpdatedOn
        // The day test is covered by the minute test, so the real rule is that toMinutes must
        // exceed 1. Because toMinutes truncates, 90 s gives 1 and is skipped, while 120 s gives 2
        // and refreshes.
        if (unit.toDays(System.currentTimeMillis() - updatedOn) > 24 ||
            unit.toMinutes(System.currentTimeMillis() - updatedOn) > 1
        ) {
            val postalCode = location.postalCode
            if (isValidPostalCode(postalCode)) {
                var result: BaseEvent = ContentEvent()
                val weather: Weather? = try {
                    // A code shorter than five characters makes substring throw, and the catch
                    // below turns that into an ErrorEvent.
                    val zipCode = postalCode.substring(0, 5)
                    val positionalQueryUs = "${postalCode.substring(0, 5)},us"
                    val positionalQueryCa = "${postalCode.substring(0, 3)},ca"
                    // Five leading digits such as "12345" give the query "12345,us". Anything
                    // else, such as "A1B 2C3", uses the first three characters and gives "A1B,ca".
                    if (zipCode.toIntOrNull() == null) {
                        println("$positionalQueryCa is NOT a number")
                        weatherRetrofit.getWeather(positionalQueryCa)
                    } else {
                        println("$positionalQueryUs is a number")
                        weatherRetrofit.getWeather(positionalQueryUs)
                    }
                } catch (e: Throwable) {
                    result = ErrorEvent(e)
                    null
                }
                if (weather != null) {
                    // Saving the current time here is what makes the freshness check skip calls
                    // made shortly afterwards.
                    locationsDao.update(location.copy(temperature = weather.detailed.temperature, temperatureUpdatedOn = System.currentTimeMillis()))
                }
                return result
            }
        }
        // Reached when the stored temperature is still fresh or the postal code fails validation.
        return ContentEvent()
    }

}
