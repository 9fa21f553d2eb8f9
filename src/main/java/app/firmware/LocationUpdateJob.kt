package app.firmware

import com.pelmevia.intellifire.android.data.Location

class LocationUpdateJob(
    private val viewModel: LocationViewModel,
    private val location: Location,
    private val name: String,
    private val postalCode: String
) : AsyncJob {

    override suspend fun execute() {
        // The new name and postal code are held until the job runs. The result replaces
        // updateState, which needs the main thread.
        viewModel.updateState.value =
            viewModel.locationsRepository.updateLocation(
                location, name, postalCode
            )
    }
}

/** Renames the location and changes its postal code; the result goes to updateState. */
suspend fun LocationViewModel.updateLocation(location: Location, name: String, postalCode: String) =
    LocationUpdateJob(this, location, name, postalCode).execute()
