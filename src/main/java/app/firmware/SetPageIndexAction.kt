package app.firmware

class SetPageIndexAction(
    private val viewModel: ApplianceViewModel,
    private val pageIndex: Int,
) {
    suspend fun run() {
        // Stored before the lookup, so it stays updated even if setPower throws.
        viewModel.pageIndex = pageIndex
        viewModel.pageIndexState.value = viewModel.getRepository().setPower(pageIndex)
    }
}
