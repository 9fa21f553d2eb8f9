package app.firmware

import com.pelmevia.intellifire.android.data.Location

class LocationApplianceFetchJob(
    private val viewModel: LocationUsersViewModel,
    private val location: Location,
    private val id: String
) : AsyncJob {

    override suspend fun execute() {
        // The user fetched for this location and id replaces usersLiveData. This needs the main
        // thread.
        viewModel.usersLiveData.value =
            viewModel.usersRepository.fetchLocationUserCached(
                location, id
            )
    }
}
