package app.firmware

class StartUpdateJob(
    private val viewModel: AuthViewModel,
    private val account: String,
    private val password: String,
    private val forceUpdate: Boolean
) : AsyncJob {

    override suspend fun execute() {
        viewModel.liveData.value =
            viewModel.repository.signIn(
                account,
                password,
                forceUpdate
            ) {
                // Runs a refresh on the same view model. When this runs depends on signIn.
                RefreshJob(viewModel).execute()
            }
    }
}
