package app.firmware

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class PasswordResetAction(
    private val viewModel: AuthViewModel,
    private val email: String,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // The returned result replaces the previous value; the email is passed unchanged.
        viewModel.state.value = viewModel.repository.requestPasswordReset(email)
    }
}
