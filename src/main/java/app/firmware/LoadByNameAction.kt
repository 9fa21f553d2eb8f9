package app.firmware

class LoadByNameAction(
    private val viewModel: RefreshViewModel,
    private val name: String,
) {
    suspend fun run() {
        // The returned result replaces the previous value; name is passed unchanged.
        viewModel.result.value = viewModel.repository.fetchByName(name)
    }
}
