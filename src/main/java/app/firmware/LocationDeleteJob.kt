package app.firmware

import com.pelmevia.intellifire.android.data.Location

class LocationDeleteJob(
    private val viewModel: LocationViewModel,
    private val location: Location
) : AsyncJob {
    /**
     * Assigning value, unlike postValue, must happen on the main thread, so this job has to run
     * there.
     */
    override suspend fun execute() {
        viewModel.deleteState.value = viewModel.locationsRepository.deleteLocation(
            location.id
        )
    }
}

/** Deletes the location on the server and locally; the result goes to deleteState. */
suspend fun LocationViewModel.deleteLocation(location: Location) = LocationDeleteJob(this, location).execute()
