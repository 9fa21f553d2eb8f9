package app.firmware

import com.pelmevia.intellifire.android.data.Location

class RemoveLocationUserJob(
    private val viewModel: LocationUsersViewModel,
    private val location: Location,
    private val email: String
) : AsyncJob {

    override suspend fun execute() {
        // The removal's result replaces usersLiveData. This needs the main thread.
        viewModel.usersLiveData.value =
            viewModel.usersRepository.removeLocationUser(
                location, email
            )
    }
}
