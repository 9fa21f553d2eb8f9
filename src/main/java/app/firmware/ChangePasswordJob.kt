/*
 * Changes the account password through the repository when run as a coroutine block, and publishes
 * the result to the view model's state.
 */
package app.firmware

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class ChangePasswordJob(private val viewModel: RepositoryViewModel, private val password: String, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        // If changePassword throws, the previous value is never replaced.
        viewModel.state.value = viewModel.repository.changePassword(password)
    }
}
