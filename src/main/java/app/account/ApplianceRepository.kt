/*
 * Keeps one appliance, chosen by serial, in step between the local database and two remote routes,
 * and reports each outcome as a BaseEvent. Most setters read the stored row, build a changed copy
 * and hand two request lambdas to sendWithRetry. That method tries the device link in
 * networkMonitor first and the cloud API second, then writes or restores the row according to its
 * flags. requestWifiNetwork has to run before the device link can be used; until then
 * networkMonitor is null and only the second request is sent. checkFirmware parses a version file
 * into companion fields that checkFirmwareDownload reads, so it has to run first.
 */
package app.account

import android.content.Context
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.LiveData
import app.appliances.AccountSessionManager
import app.appliances.ApplianceDao
import app.appliances.ApplianceLongPollApi
import app.appliances.BaseEvent
import app.appliances.ContentEvent
import app.appliances.DeviceConnection
import app.appliances.EmptyEvent
import app.appliances.ErrorEvent
import app.appliances.IntellifireApi
import app.appliances.SettingsStore
import app.appliances.ValueEvent
import app.network.NetworkException
import app.ui.Brand
import app.util.toBoolean
import com.pelmevia.intellifire.android.data.Appliance
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import kotlinx.coroutines.isActive
import retrofit2.HttpException
import retrofit2.Response
import timber.log.Timber

/**
 * serial selects the row for every lookup through findBySerial and observeBySerial.
 * credentialsStore only supplies the cookie for the device link, and settings holds the session
 * counter used by shouldShowRating.
 */
class ApplianceRepository(
    val context: Context,
    val serial: String,
    val apiClient: IntellifireApi,
    val pollingClient: ApplianceLongPollApi,
    val appliancesDao: ApplianceDao,
    val credentialsStore: AccountSessionManager,
    @JvmField val settings: SettingsStore
) {
    /**
     * Stays null until requestWifiNetwork issues a network request. sendWithRetry skips the device
     * request while this is null or reports itself unavailable.
     */
    var networkMonitor: DeviceConnection? = null

    /**
     * Changes only the stored setpoint and sends no request. A missing row gives ErrorEvent;
     * otherwise the result is always ContentEvent.
     */
    suspend fun setTemperature(setPoint: Int): BaseEvent {
        val unwrappedAppliance = findBySerial() ?: return ErrorEvent()

        appliancesDao.updateAppliance(unwrappedAppliance.copy(temperatureSetPoint = setPoint))
        return ContentEvent()
    }

    suspend fun sendTemperature(setPoint: Int): BaseEvent {
        val unwrappedAppliance = findBySerial() ?:
            return ErrorEvent()
        val newAppliance = unwrappedAppliance.copy(temperatureSetPoint = setPoint)

        // The device route gets the bare setpoint, while the cloud route gets the whole changed
        // copy.
        val primaryValue: suspend () -> Response<*> =
            { SetThermostatSetpoint(this, setPoint)() }

        val secondaryValue: suspend () -> Response<*> =
            { SetApplianceState(this, newAppliance)() }

        // Only sends the value; the stored appliance is not touched
        val response = sendWithRetry(unwrappedAppliance, newAppliance, false, false,
            primaryValue, secondaryValue)

        return response
    }

    /**
     * Both branches use the default flags, so isThermostatOn is stored as 1 or 0 before any
     * request. It is restored when neither request yields a ContentEvent.
     */
    suspend fun setThermostat(on: Boolean): BaseEvent {
        val localAppliance = findBySerial()
            ?: return ErrorEvent()

        val updatedAppliance = localAppliance.copy(isThermostatOn = if (on) 1 else 0)

        // The branch follows the requested state, as the secondary calls do.
        return if (on) {
            val turnOn: suspend () -> Response<*> =
                { setSetpointSeventyTwo() }
            val turnOnRemote: suspend () -> Response<*> =
                { applySetpointSeventyTwo(updatedAppliance) }
            sendWithRetry(
                localAppliance,
                updatedAppliance,
                primaryValue = turnOn,
                secondaryValue = turnOnRemote
            )
        } else {
            val turnOff: suspend () -> Response<*> =
                { resetThermostatSetpoint() }
            val turnOffRemote: suspend () -> Response<*> =
                { setSetpointZero(updatedAppliance) }

            val turnOffResponse =
                sendWithRetry(
                    localAppliance,
                    updatedAppliance,
                    primaryValue = turnOff,
                    secondaryValue = turnOffRemote
                )

            turnOffResponse
        }
    }

    /**
     * The flag combinations in use: true/true stores updatedAppliance first and puts
     * persistedAppliance back when the result is not a ContentEvent; false/true stores
     * updatedAppliance only after a ContentEvent; false/false never writes. For example,
     * setPower(true) with no device link stores power 1, skips the primary and calls the cloud. If
     * that call fails, the old power 0 is stored again.
     */
    suspend fun sendWithRetry(
        persistedAppliance: Appliance,
        updatedAppliance: Appliance,
        promoteLocalBeforeRequest: Boolean = true,
        useFireplaceStateForErrorHandling: Boolean = true,
        primaryValue: (suspend () -> Response<*>)?,
        secondaryValue: suspend () -> Response<*>
    ): BaseEvent {
        if (promoteLocalBeforeRequest) {
            appliancesDao.updateAppliance(updatedAppliance)
        }

        // The primary request is only tried while the local connection is available
        val connection = networkMonitor
        // A null primary, a missing monitor or an unavailable one each give a plain ErrorEvent
        // here, which sends the call straight on to the secondary request.
        var result: BaseEvent =
            if (primaryValue == null || connection == null || !connection.isAvailable) {
                ErrorEvent()
            } else {
                try {
                    val response = primaryValue()
                    // A successful response becomes a ValueEvent with the body. Any other status
                    // becomes an ErrorEvent carrying the message and the HTTP code, and a thrown
                    // exception is logged and wrapped without a code.
                    if (response.isSuccessful) ValueEvent(response.body())
                    else ErrorEvent(IllegalStateException(response.message()), response.code())
                } catch (e: Exception) {
                    Timber.e(e)
                    ErrorEvent(e)
                }
            }

        // The secondary runs whenever the primary's outcome is not a ContentEvent, and its outcome
        // replaces the primary's entirely.
        if (result !is ContentEvent) {
            result = try {
                val response = secondaryValue()
                if (response.isSuccessful) ValueEvent(response.body())
                else ErrorEvent(IllegalStateException(response.message()), response.code())
            } catch (e: Exception) {
                Timber.e(e)
                ErrorEvent(e)
            }
        }

        // When promoteLocalBeforeRequest is true, useFireplaceStateForErrorHandling is never read.
        if (promoteLocalBeforeRequest) {
            if (result !is ContentEvent) {
                appliancesDao.updateAppliance(persistedAppliance)
            }
        } else {
            if (useFireplaceStateForErrorHandling) {
                if (result is ContentEvent) {
                    appliancesDao.updateAppliance(updatedAppliance)
                }
            }
        }

        return result
    }

    /**
     * A clean return from upgradeFirmware yields ContentEvent whatever it returned; any thrown
     * exception yields an ErrorEvent instead.
     */
    suspend fun startFirmwareUpdate(): BaseEvent {
        var result: BaseEvent = EmptyEvent()
        try {
            apiClient.upgradeFirmware(serial, 1)
        } catch (e: Exception) {
            // Exceptions other than IOException or NetworkException are logged and tagged with
            // code -2. I/O and network failures pass through untagged and unlogged.
            result = if (e !is IOException && e !is NetworkException) {
                Timber.e(e)
                ErrorEvent(e, -2)
            } else {
                ErrorEvent(e)
            }
        }
        return if (result !is ErrorEvent) ContentEvent() else result
    }

    /**
     * Returns false when the appliance is missing or reports any error, and in those cases the
     * session is not counted.
     */
    suspend fun shouldShowRating(): Boolean {
        var showRating = false

        findBySerial()?.also {
            if (it.errors.isEmpty()) {

                // Count the current session only once
                if (!settings.loaded) {
                    val current = settings.preferences.value.getInt("sessions_key", 0)
                    settings.preferences.value.edit()
                        .putInt("sessions_key", current + 1)
                        .apply()
                    settings.loaded = true
                }

                // The stored count is read again after the increment. For example, a stored 2
                // becomes 3 on a new session, and this check passes.
                if (settings.preferences.value.getInt("sessions_key", 0) >= 3) {
                    showRating = true
                }
            }
        }

        return showRating
    }

    /**
     * Uses the default flags, so power is stored as 1 or 0 before sending and restored if neither
     * request gives a ContentEvent.
     */
    suspend fun setPower(on: Boolean): BaseEvent {
        val unwrappedAppliance = findBySerial() ?:
            return ErrorEvent()
        val newAppliance = unwrappedAppliance.copy(power = if (on) 1 else 0)

        val primaryValue: suspend () -> Response<*> =
            { PowerStateRequest(this, if (on) 1 else 0)() }

        val secondaryValue: suspend () -> Response<*> =
            { ApplianceUpdateRequest(this, newAppliance)() }

        val response = sendWithRetry(unwrappedAppliance, newAppliance,
            primaryValue = primaryValue, secondaryValue = secondaryValue)

        return response
    }

    // The SimpliFire heater's power level (0, 1, 2), sent like the on/off power.
    suspend fun setPower(level: Int): BaseEvent {
        val unwrappedAppliance = findBySerial() ?:
            return ErrorEvent()
        // The level is stored and sent as given, with no range check here.
        val newAppliance = unwrappedAppliance.copy(power = level)

        return sendWithRetry(unwrappedAppliance, newAppliance,
            primaryValue = { PowerStateRequest(this, level)() }, secondaryValue = { ApplianceUpdateRequest(this, newAppliance)() })
    }

    suspend fun setAmbient(temperature: Int): BaseEvent {
        val unwrappedAppliance = findBySerial() ?:
            return ErrorEvent()
        val newAppliance = unwrappedAppliance.copy(temperatureAmbient = temperature)

        // The device gets the number as text under the "temperature" command, and the cloud gets
        // it through setRoomTemperature with the serial.
        val primaryValue: suspend () -> Response<*> =
            { networkMonitor!!.postCommand("temperature", temperature.toString()) }

        val secondaryValue: suspend () -> Response<*> =
            { apiClient.setRoomTemperature(newAppliance.serial, newAppliance.temperatureAmbient) }

        val response = sendWithRetry(unwrappedAppliance, newAppliance,
            primaryValue = primaryValue, secondaryValue = secondaryValue)

        return response
    }

    suspend fun setFlame(strength: Int): BaseEvent {
        val unwrappedAppliance = findBySerial() ?:
            return ErrorEvent()
        // Follows the same default-flag pattern: the new flameHeight is shown locally at once and
        // rolled back if neither route gives a ContentEvent.
        val newAppliance = unwrappedAppliance.copy(flameHeight = strength)

        val primaryValue: suspend () -> Response<*> =
            { sendFlameHeight(strength) }

        val secondaryValue: suspend () -> Response<*> =
            { applyFlameHeight(newAppliance) }

        val response = sendWithRetry(unwrappedAppliance, newAppliance,
            primaryValue = primaryValue, secondaryValue = secondaryValue)

        return response
    }

    suspend fun setLight(level: Int): BaseEvent {
        val unwrappedAppliance = findBySerial() ?:
            return ErrorEvent()
        // The light level is stored before sending and restored on failure, as in the other
        // default-flag setters.
        val newAppliance = unwrappedAppliance.copy(light = level)

        val primaryValue: suspend () -> Response<*> =
            { LightStateRequest(this, level)() }

        val secondary: suspend () -> Response<*> =
            { ApplianceStatusRequest(this, newAppliance)() }

        val response = sendWithRetry(unwrappedAppliance, newAppliance,
            primaryValue = primaryValue, secondaryValue = secondary)

        return response
    }

    suspend fun setTimer(seconds: Int): BaseEvent {
        val unwrappedAppliance = findBySerial() ?:
            return ErrorEvent()
        // timeRemaining is stored as the given number of seconds before either request is sent.
        val newAppliance = unwrappedAppliance.copy(timeRemaining = seconds)

        val primaryValue: suspend () -> Response<*> =
            { SetTimeRemaining(this, seconds)() }

        val secondaryValue: suspend () -> Response<*> =
            { ApplianceStatusFetch(this, newAppliance)() }

        val response = sendWithRetry(unwrappedAppliance, newAppliance,
            primaryValue = primaryValue, secondaryValue = secondaryValue)

        return response
    }

    // The cold-climate pilot: "pilot" on the device, else the cloud's pilot field.
    suspend fun setPilot(pilotOn: Boolean): BaseEvent {
        val unwrappedAppliance = findBySerial() ?:
            return ErrorEvent()
        // pilotOn maps to 1 or 0 in the stored row.
        val newAppliance = unwrappedAppliance.copy(pilot = if (pilotOn) 1 else 0)

        return sendWithRetry(unwrappedAppliance, newAppliance,
            primaryValue = { sendPilot(pilotOn) }, secondaryValue = { applyPilot(newAppliance) })
    }

    suspend fun setFanSpeed(fanSpeed: Int): BaseEvent {
        val unwrappedAppliance = findBySerial() ?:
            return ErrorEvent()
        // The device route gets the bare fanSpeed, and the cloud route gets the whole changed
        // copy.
        val newAppliance = unwrappedAppliance.copy(fanSpeed = fanSpeed)

        val setFanSpeed: suspend () -> Response<*> =
            { sendFanSpeed(fanSpeed) }

        val setFanMode: suspend () -> Response<*> =
            { applyFanSpeed(newAppliance) }

        val response = sendWithRetry(unwrappedAppliance, newAppliance,
            primaryValue = setFanSpeed, secondaryValue = setFanMode)

        return response
    }

    /**
     * No device request exists for the name, so primary is null and the cloud call always runs.
     * The new name shows locally at once and is rolled back if that call does not give a
     * ContentEvent.
     */
    suspend fun renameAppliance(deviceName: String): BaseEvent {
        val unwrappedAppliance = findBySerial() ?:
            return ErrorEvent()

        val renamedAppliance = unwrappedAppliance.copy(name = deviceName)

        val secondaryValue: suspend () -> Response<*> =
            { applyApplianceName(renamedAppliance) }

        val response = sendWithRetry(unwrappedAppliance, renamedAppliance,
            primaryValue = null, secondaryValue = secondaryValue)

        return response
    }

    suspend fun applyDeviceSettings(brand: Brand): BaseEvent {
        val initialAppliance = findBySerial() ?:
            return ErrorEvent()
        val updatedAppliance = initialAppliance.copy(brandCodename = brand.code)
        val settingsUpdate: suspend () -> Response<*> =
            { apiClient.setBrand(updatedAppliance.serial, updatedAppliance.brandCodename) }

        // promoteLocalBeforeRequest is false with the default useFireplaceStateForErrorHandling
        // true. brandCodename is therefore stored only after the cloud call gives a ContentEvent,
        // and the row is untouched on failure.
        val response = sendWithRetry(initialAppliance, updatedAppliance, promoteLocalBeforeRequest = false,
            primaryValue = null, secondaryValue = settingsUpdate)

        return response
    }

    /**
     * An exception gives ErrorEvent, with code -2 and a log entry for non-I/O, non-network ones,
     * and a null from the API returns the initial EmptyEvent. Otherwise the remote data is merged
     * into the stored row and ContentEvent is returned, even when no local row exists and nothing
     * is written.
     */
    suspend fun refreshAppliance(): BaseEvent {
        var result: BaseEvent = EmptyEvent()
        val remoteAppliance: Appliance? = try {
            apiClient.getAppliance(serial)
        } catch (e: Exception) {
            result = if (e !is IOException && e !is NetworkException) {
                Timber.e(e)
                ErrorEvent(e, -2)
            } else {
                ErrorEvent(e)
            }
            null
        }

        if (result is ErrorEvent || remoteAppliance == null) {
            return result
        }

        val appliance = findBySerial()
        if (appliance != null) {
            appliancesDao.updateAppliance(appliance.mergeWith(remoteAppliance))
        }
        return ContentEvent()
    }

    /**
     * The local row is deleted only when the cloud removal gives a ContentEvent; on any other
     * result it stays.
     */
    suspend fun removeAppliance(): BaseEvent {
        val appliance = findBySerial() ?:
            return ErrorEvent()
        val response: BaseEvent = try {
            val result = apiClient.removeFireplace(appliance.locationId, appliance.serial)
            if (result.isSuccessful) ValueEvent(result.body())
            else ErrorEvent(IllegalStateException(result.message()), result.code())
        } catch (e: Exception) {
            Timber.e(e)
            ErrorEvent(e)
        }

        if (response is ContentEvent) {
            appliancesDao.delete(appliance)
        }

        return response
    }

    /**
     * Depends on checkFirmware having filled versionFields and targetVersion. With empty versionFields, versionFields[0] throws
     * IndexOutOfBoundsException, which is returned as ErrorEvent with code -3.
     */
    suspend fun checkFirmwareDownload(): BaseEvent {
        return try {
            // A failed status returns ErrorEvent wrapping HttpException with that code.
            val response = apiClient.downloadFirmware(versionFields[0])
            if (!response.isSuccessful) {
                return ErrorEvent(HttpException(response), response.code())
            }
            // A missing body counts as no update rather than as an error.
            val body = response.body() ?: return ValueEvent(false)
            body.use {
                // The download must have the size listed in the version file
                if (it.contentLength().toString() != versionFields[2]) {
                    return ValueEvent(false)
                }
                val current = findBySerial()?.firmwareVersion ?: ""
                // This is a character-by-character string comparison, not a numeric one. For
                // example, "0x1A2B" >= "0x1A2B" is true, so an equal version gives false. A
                // missing appliance compares "" and only passes on an empty targetVersion.
                if (current >= targetVersion) {
                    return ValueEvent(false)
                }
                val device = findBySerial() ?: return ValueEvent(false)
                // An appliance whose first error code is 642 is never offered the update, while an
                // empty error list passes.
                if (device.errors.firstOrNull() == 642) {
                    return ValueEvent(false)
                }
                // The answer is true only when the stored firmwareVersion is non-blank, so an
                // appliance with no known version is never offered the update.
                val firmwareVersion = findBySerial()?.firmwareVersion
                if (!firmwareVersion.isNullOrBlank()) ValueEvent(true) else ValueEvent(false)
            }
        } catch (e: IOException) {
            // Code -2 marks I/O failures, and -3 marks runtime ones such as an index past the end
            // of versionFields.
            ErrorEvent(e, -2)
        } catch (e: RuntimeException) {
            ErrorEvent(e, -3)
        }
    }

    /**
     * Every lookup in this class goes through here with the constructor's serial.
     */
    suspend fun findBySerial(): Appliance? {
        return appliancesDao.findBySerial(serial)
    }

    /**
     * Returns the DAO's LiveData for the same serial, so observers see the rows written by the
     * methods above.
     */
    fun observeBySerial(): LiveData<Appliance?> {
        return appliancesDao.observeBySerial(serial)
    }

    /**
     * Shared by every repository instance. checkFirmware overwrites both, and checkFirmwareDownload reads
     * them.
     */
    companion object {
        /**
         * Holds the comma-split first line of the version file. Index 0 is passed to
         * downloadFirmware, and index 2 is compared with the download's content length.
         */
        var versionFields: List<String> = emptyList()
        /**
         * Index 1 of versionFields with "0x" in front, compared as a string with the stored
         * firmwareVersion.
         */
        var targetVersion = ""
    }

    /**
     * Does nothing when the appliance is missing or not configured. Otherwise it builds a
     * DeviceConnection from the stored IPv4 address and API key plus the session cookie, then asks
     * the system for a Wi-Fi network delivered to that monitor's callback.
     */
    suspend fun requestWifiNetwork() {
        val appliance = findBySerial()

        if (appliance == null || !appliance.isConfigured())
            return
        val cookie = credentialsStore.getUserCookie()
        val monitor = DeviceConnection(
            context,
            appliance.ipv4Address,
            appliance.apiKey,
            cookie
        )

        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .build()

        // A monitor still open from an earlier request is closed first, so its callback does not
        // stay registered.
        networkMonitor?.let { if (it.lifecycle.isActive) it.close() }
        // networkMonitor is set only after requestNetwork returns, so a throw from it leaves the
        // previous monitor in the field, already closed if it was active.
        monitor.connectivityManager.requestNetwork(request, monitor.connectivityCallback)
            .also { networkMonitor = monitor }
    }

    /**
     * Overwrites the shared versionFields and targetVersion before any comparison. With
     * checkDownload true, the decision is left wholly to checkFirmwareDownload.
     */
    suspend fun checkFirmware(checkDownload: Boolean): BaseEvent {
        return try {
            val response = apiClient.downloadLatestFirmware()
            if (!response.isSuccessful) {
                return ErrorEvent(HttpException(response), response.code())
            }

            // The first line of the version file holds comma separated values
            response.body()?.use { body ->
                BufferedReader(InputStreamReader(body.byteStream())).use { reader ->
                    versionFields = reader.lineSequence().first().split(',')
                    // For example, a first line "fw.bin,1A2B,1048576" gives three fields and
                    // targetVersion "0x1A2B". An empty file makes first() throw, and a line
                    // without a comma makes versionFields[1] throw; both end as ErrorEvent with
                    // code -3. A null body leaves the previous values in place.
                    targetVersion = "0x${versionFields[1]}"
                }
            }

            // checkFirmwareDownload downloads the file named in versionFields[0] and also checks its size, so it
            // needs the versionFields parsed above.
            if (checkDownload) {
                return checkFirmwareDownload()
            }

            // Without checkDownload, the same version, error-code and blank-version checks as in
            // checkFirmwareDownload decide the answer, but nothing is downloaded and no size is
            // compared.
            val current = findBySerial()?.firmwareVersion ?: ""
            if (current >= targetVersion) {
                return ValueEvent(false)
            }
            val appliance = findBySerial() ?: return ValueEvent(false)
            if (appliance.errors.firstOrNull() == 642) {
                return ValueEvent(false)
            }

            val firmwareVersion = findBySerial()?.firmwareVersion
            ValueEvent(!firmwareVersion.isNullOrBlank())
        } catch (e: IOException) {
            // I/O failures map to -2, and runtime failures, including the parsing errors above,
            // map to -3.
            ErrorEvent(e, -2)
        } catch (e: RuntimeException) {
            ErrorEvent(e, -3)
        }
    }
}
