package app.firmware

class RefreshJob(
    private val viewModel: AuthViewModel
) : AsyncJob {

    override suspend fun execute() {
        // The result is discarded. SignInJob also runs this through signIn's trailing lambda.
        viewModel.locationsRepository.syncLocations()
    }
}
