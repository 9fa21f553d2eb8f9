package app.firmware

import app.account.AccountRepository
import app.account.ApplianceRepository
import app.account.FireplaceRepository
import app.account.LocationUsersRepository
import app.account.LocationUsersSync
import app.account.ApplianceSyncFlow
import kotlinx.coroutines.coroutineScope
import com.pelmevia.intellifire.android.data.Location

// Names the jobs use for members that exist under other names.
typealias FirmwareTimerTask = TimeoutTask
typealias VerifyResultTask = TriggerUpdateTask
typealias RefreshViewModel = AuthViewModel

val ApplianceViewModel.repository: ApplianceRepository get() = applianceState
var FirmwareStatusViewModel.retryCount: Int
    get() = attempts
    set(value) { attempts = value }
fun FirmwareStatusViewModel.reset() = FirmwareStatusViewModel.reset(this)
val ApplianceRepository.Companion.targetVersion: String get() = ApplianceRepository.pinState
val AuthViewModel.result get() = state

suspend fun ApplianceRepository.startFirmwareUpdate() = verifyCredentials()
suspend fun ApplianceRepository.checkFirmware(checkStatus: Boolean) = fetchPinState(checkStatus)
/** Flame on (1) / off (0). */
suspend fun ApplianceRepository.fetchPinState(power: Int) = setPower(power)
suspend fun ApplianceRepository.setHeatLevel(fanSpeed: Int) = setHeat(fanSpeed)
/** SLE heater power level. */
suspend fun ApplianceRepository.getPowerLevel(level: Int) = setPower(level)
/** Thermostat set point. */
suspend fun ApplianceRepository.fetchById(setPoint: Int) = sendTemperature(setPoint)
suspend fun ApplianceRepository.setTimerMinutes(seconds: Int) = setTimer(seconds)
suspend fun AccountRepository.fetchByName(email: String) = verifySession(email)
suspend fun FireplaceRepository.fetchAll() = syncLocations()
suspend fun FireplaceRepository.reload() = refreshWeather()
suspend fun FireplaceRepository.refresh() = syncLocations()
/** Deletes the location on the server, then locally. */
suspend fun FireplaceRepository.fetchLocation(id: String) = verifyLocation(id)
suspend fun LocationUsersRepository.syncLocationUsers(location: Location) = LocationUsersSync(this, location).sync()
/** Renames a location and changes its postal code (a/modifylocation, then the local row). */
suspend fun FireplaceRepository.syncLocation(location: Location, name: String, postalCode: String) =
    app.account.LocationSyncCall(this, location, name, postalCode)()
suspend fun ApplianceSyncFlow.run() = coroutineScope { with(this@run) { this@coroutineScope.invoke() } }
