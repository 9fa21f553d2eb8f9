package app.firmware

import com.pelmevia.intellifire.android.data.Location

class RefreshAllJob(
    private val viewModel: LocationUsersViewModel,
    private val location: Location
) : AsyncJob {

    override suspend fun execute() {
        // The result is discarded, and nothing is published to usersLiveData here.
        viewModel.usersRepository.syncLocationUsers(
            location
        )
    }
}
