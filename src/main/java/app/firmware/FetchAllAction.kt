package app.firmware

class FetchAllAction(
    private val viewModel: LocationListViewModel,
) {
    suspend fun run() {
        // No empty event first, so the old result stays until syncLocations returns.
        viewModel.result.value = viewModel.repository.syncLocations()
    }
}
