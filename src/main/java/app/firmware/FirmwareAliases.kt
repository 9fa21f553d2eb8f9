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
