package app.firmware

class FetchByIdAction(
    private val viewModel: ApplianceViewModel,
    private val pageIndex: Int,
) {
    suspend fun run() {
        // The fetched result for pageIndex replaces the whole state.
        viewModel.state.value = viewModel.getRepository().sendTemperature(pageIndex)
    }
}
