package app.firmware

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class LoadByNameAction(
    private val viewModel: AuthViewModel,
    private val name: String,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // The returned result replaces the previous value; name is passed unchanged.
        viewModel.state.value = viewModel.repository.requestPasswordReset(name)
    }
}
