/*
 * Asks the repository whether to show a rating prompt and posts the answer to reviewPrompt.
 */
package app.firmware

class CheckCompletionAction(
    private val viewModel: ApplianceViewModel,
) {
    suspend fun run() {
        val result = viewModel.reviewPrompt
        val repository = viewModel.getRepository()
        result.postValue(repository.shouldShowRating())
    }
}
