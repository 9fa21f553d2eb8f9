package app.firmware

import app.account.FireplaceRepository
import app.account.LocationUsersRepository
import app.account.LocationUsersSync
import app.account.ApplianceSyncFlow
import kotlinx.coroutines.coroutineScope
import com.pelmevia.intellifire.android.data.Location

// Repository calls the jobs make, written as extensions.

suspend fun LocationUsersRepository.syncLocationUsers(location: Location) = LocationUsersSync(this, location).sync()
/** Renames a location and changes its postal code (a/modifylocation, then the local row). */
suspend fun FireplaceRepository.updateLocation(location: Location, name: String, postalCode: String) =
    app.account.LocationSyncCall(this, location, name, postalCode)()
suspend fun ApplianceSyncFlow.run() = coroutineScope { with(this@run) { this@coroutineScope.invoke() } }
