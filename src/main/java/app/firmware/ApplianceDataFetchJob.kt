package app.firmware

import com.pelmevia.intellifire.android.data.Location

class ApplianceDataFetchJob(
    private val viewModel: LocationViewModel,
    private val location: Location,
    private val account: String,
    private val password: String
) : AsyncJob {

    override suspend fun execute() {
        // The credentials are held until the job runs. The sync result replaces locationsLiveData,
        // which needs the main thread.
        viewModel.locationsLiveData.value =
            viewModel.locationsRepository.syncLocation(
                location, account, password
            )
    }
}

/** Renames the location and changes its postal code; the result goes to updateState. */
suspend fun LocationViewModel.updateLocation(location: Location, name: String, postalCode: String) =
    ApplianceDataFetchJob(this, location, name, postalCode).execute()
