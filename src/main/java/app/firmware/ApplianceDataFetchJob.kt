package app.firmware

import app.account.LocationSyncCall
import com.pelmevia.intellifire.android.data.Location

class ApplianceDataFetchJob(
    private val viewModel: LocationViewModel,
    private val location: Location,
    private val account: String,
    private val password: String
) : AsyncJob {

    override suspend fun execute() {
        // The credentials are held until the job runs. The sync result replaces updateState,
        // which needs the main thread.
        viewModel.updateState.value =
            LocationSyncCall(viewModel.locationsRepository,
                location, account, password
            )()
    }
}

/** Renames the location and changes its postal code; the result goes to updateState. */
suspend fun LocationViewModel.updateLocation(location: Location, name: String, postalCode: String) =
    ApplianceDataFetchJob(this, location, name, postalCode).execute()
