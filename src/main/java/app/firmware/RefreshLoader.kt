package app.firmware

class RefreshLoader(private val viewModel: ApplianceViewModel, private val forceRefresh: Boolean) {
    suspend fun refresh() {
        // If setLock throws, refreshResult keeps its previous value.
        viewModel.refreshResult.value = viewModel.getRepository().setLock(forceRefresh)
    }
}
